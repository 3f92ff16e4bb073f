// Declaration of a Volley internal type (request) named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class QueuedRequest {
    public EventLog eventLog;

    public static class EventLog {
        public void add(String name, long threadId) {
        }

        public void finish(String header) {
        }
    }
}
