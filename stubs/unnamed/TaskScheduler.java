// Declaration of a scheduler-library internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class TaskScheduler {
    public ScheduledExecutorService executor;
}
