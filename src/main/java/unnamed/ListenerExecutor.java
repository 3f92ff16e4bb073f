/*
 * Implements Executor by posting each command to a Handler on the main looper, so commands run one
 * at a time, in posting order, on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs task listeners on the main thread, after the current message.
 */
public final class ListenerExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
