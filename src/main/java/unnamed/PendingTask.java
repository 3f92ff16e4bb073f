/*
 * State changes happen under the object's lock, and each setter completes the task at most once,
 * throwing IllegalStateException on a second call. Listeners are drained after the lock is
 * released, so they never run while this task is locked. Entries are taken with poll from a
 * concurrent queue, so each one is dispatched once even when several threads flush at the same
 * time.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The result of background work (the remote config calls): completes once, with a result, an error
 * or cancelled. Listeners wait in listenerQueue; flushIfComplete hands each to its executor once the
 * task is complete, so a listener added after completion runs too.
 */
public final class PendingTask {
    public final Queue<CompletionEntry> listenerQueue = new ConcurrentLinkedQueue<>();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception error;

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        // A cancelled or failed task is complete but not successful; an incomplete task is
        // neither.
        return complete && !canceled && error == null;
    }

    public final synchronized Exception getError() {
        return error;
    }

    public final synchronized Object getResult() {
        // Throws with the error as its cause when the task failed; before completion it returns
        // the still-null result.
        if (error != null) {
            throw new IllegalStateException("The task failed", error);
        }
        return result;
    }

    public final void setResult(Object result) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("The task is already complete");
            }
            this.result = result;
            complete = true;
        }
        flushIfComplete();
    }

    public final void setError(Exception error) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("The task is already complete");
            }
            this.error = error;
            complete = true;
        }
        flushIfComplete();
    }

    public final void flushIfComplete() {
        // Before completion, entries stay queued; the setter's own flush delivers them later.
        if (!isComplete()) {
            return;
        }
        CompletionEntry entry;
        while ((entry = listenerQueue.poll()) != null) {
            entry.dispatch(this);
        }
    }
}
