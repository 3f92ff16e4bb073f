// Declaration of a media3 internal type (listener set) named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class ListenerQueue {
    public void queueEvent(int eventFlag, FirstFrameNotifier event) {
    }

    public void flushEvents() {
    }
}
