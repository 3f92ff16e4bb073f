/*
 * Callback interface that CompletionEntry invokes on the listener's executor once a task has
 * completed.
 */
package unnamed;

/**
 * Told when a PendingTask has completed, successfully, with an error or cancelled.
 */
public interface CompleteListener {
    void onTaskComplete(PendingTask task);
}
