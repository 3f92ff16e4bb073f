// Declaration of a scheduler-library internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledHandle {
    public ScheduledHandle(CallableTask task, ScheduledFuture scheduled) {
    }

    public void addListener(Runnable listener, Executor executor) {
    }
}
