/*
 * Records the constructing thread and uses an atomic int to decide between cancellation and
 * completion. 0 means neither has happened, 1 is set by markCompleted, 2 holds while cancel
 * interrupts the thread, and 3 follows the interrupt. Whichever of cancel or markCompleted first
 * moves the state off 0 wins. The loser either returns or waits for the winner to finish.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class BlockingContinuation extends CancellationNode {
    public static final AtomicIntegerFieldUpdater STATE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(BlockingContinuation.class, "_state$volatile");
    public final Thread thread= Thread.currentThread();
    private volatile int _state$volatile;
    public DisposableHandle disposeHandle;

    public static void throwIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void cancel(Throwable cause) {
        AtomicIntegerFieldUpdater updater;
        int state;
        do {
            updater = STATE_UPDATER;
            state = updater.get(this);
            if (state != 0) {
                // A cancel that arrives after completion, or after an earlier cancel, does
                // nothing.
                if (state == 1 || state == 2 || state == 3) {
                    return;
                }

                throwIllegalState(state);
                throw null;
            }
        } while (!updater.compareAndSet(this, state, 2));

        this.thread.interrupt();
        updater.set(this, 3);
    }

    public final void markCompleted() {
       // While the state is 2 this loop spins until cancel has sent its interrupt and set 3. Only
       // then is the calling thread's interrupt status cleared, so the interrupt cannot land after
       // the clear.
       while(true) {
           AtomicIntegerFieldUpdater updater= STATE_UPDATER;
           int state=updater.get(this);
           if (state != 0) {
               if (state != 2) {
                   if (state == 3) {
                       Thread.interrupted();
                       return;
                   }

                   throwIllegalState(state);
                   throw null;
               }
           } else if (updater.compareAndSet(this, state, 1)) {
              DisposableHandle handle=this.disposeHandle;
              if (handle != null) {
                 handle.dispose();
              }

              return;
           }
       }
    }
}
