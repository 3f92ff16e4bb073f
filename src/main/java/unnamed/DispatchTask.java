/*
 * Runnable that either runs its owner directly or, for kind 0, first re-posts itself as kind 1
 * onto the owner's executor.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final TaskOwner owner;

    public DispatchTask(TaskOwner owner, int kind) {
    	this.kind = kind;
    	this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Hand the work over to the owner's executor as kind 1
                this.owner.executor.execute(new DispatchTask(this.owner, 1));
                return;
            case 1:
                // Any kind other than 0 runs the owner on the current thread.
                this.owner.run();
                return;
            default:
                this.owner.run();
                return;
        }
    }
}
