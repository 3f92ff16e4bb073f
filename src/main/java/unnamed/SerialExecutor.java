/*
 * Runs tasks one at a time on a delegate Executor: execute queues each runnable inside a
 * ScheduledTask and starts the queue only when no task is active, and scheduleNext moves the next
 * queued task into active and hands it over.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque tasks;
    /**
     * Volatile and null while idle; execute tests it under the lock to decide whether to start the
     * queue.
     */
    public volatile Runnable active;
    public final Object lock;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public final boolean hasPending() {
        boolean isEmpty;
        synchronized (this.lock) {
            isEmpty = this.tasks.isEmpty();
        }
        return !isEmpty;
    }

    /**
     * On an empty queue this sets active to null, so the next execute starts work at once.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            this.active = runnable;
            if (runnable != null) {
                this.delegate.execute(runnable);
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new ScheduledTask(9, this, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
