// Declaration of a task-bridge internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public interface ResultSink {
    void set(Object value);

    void cancel(Object reason);
}
