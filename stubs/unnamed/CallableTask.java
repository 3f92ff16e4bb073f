// Declaration of a scheduler-library internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {
    public CallableTask(Callable callable) {
    }

    @Override
    public void run() {
    }
}
