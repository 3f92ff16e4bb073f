/*
 * Pairs a completion listener with its executor and guards each call with a cancelled flag, so a
 * listener whose activity has stopped is skipped.
 */
package unnamed;

/**
 * A listener of a PendingTask with the executor it runs on. A cancelled entry (its activity has
 * stopped) is not called.
 */
public final class CompletionEntry {
    public final ListenerExecutor executor;
    public final CompleteListener listener;
    /**
     * Volatile so that a cancel made on one thread is seen on the executor's thread.
     */
    public volatile boolean cancelled;

    public CompletionEntry(ListenerExecutor executor, CompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final void dispatch(final PendingTask task) {
        if (cancelled) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again on the executor's thread, because cancel may come after the call
                // was handed over but before it runs.
                if (!cancelled) {
                    listener.onTaskComplete(task);
                }
            }
        });
    }
}
