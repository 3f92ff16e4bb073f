/*
 * Cancels one piece of work by its id: WorkRunnable.cancel runs after workDatabase.c() and before
 * j(), g() sits in a finally so it runs even if cancel throws, and WorkCleanup.cleanup runs only
 * after that bracket closes, using the manager's processor, database and scheduler.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class CancelWorkRunnable extends WorkRunnable {
    public final WorkManagerImpl workManagerImpl;
    public final UUID workId;

    public CancelWorkRunnable(WorkManagerImpl workManagerImpl, UUID workId) {
        super();
        this.workManagerImpl = workManagerImpl;
        this.workId = workId;
    }

    @Override
    public final void runInternal() {
        WorkManagerImpl workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        workDatabase.c();
        try {
            WorkRunnable.cancel(workManagerImpl, this.workId.toString());
            workDatabase.j();
        } finally {
            workDatabase.g();
        }
        WorkCleanup.cleanup(workManagerImpl.processor, workManagerImpl.workDatabase, workManagerImpl.scheduler);
    }
}
