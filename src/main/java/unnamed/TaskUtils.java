/*
 * Hands the callable to the executor and returns a PendingTask at once. The executor's thread
 * later settles that task with the callable's result or with the exception it threw.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs a callable on an executor and returns the task that completes with its result or error.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static PendingTask call(final Callable<?> callable, Executor executor) {
        final PendingTask task = new PendingTask();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    task.setError(e);
                    // The return keeps setResult from running after setError, so each task gets
                    // exactly one outcome.
                    return;
                }
                task.setResult(result);
            }
        });
        return task;
    }
}
