// Declaration of a task-bridge internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public interface CanceledListener {
    void onCanceled();
}
