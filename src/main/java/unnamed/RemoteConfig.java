package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The remote config (Firebase Remote Config) as the main screen uses it. No config server answers
 * here: every key has its default (false, 0), and a fetch completes successfully without new values,
 * so the listeners waiting on it run.
 */
public final class RemoteConfig {
    public final Executor executor = DefaultExecutors.defaultExecutor;

    /**
     * Sets the minimum interval between two fetches; with no server to fetch from it changes
     * nothing.
     */
    public final void setSettings(SeekHelper settings) {
    }

    /** Makes the values of the last fetch the active ones; there are none besides the defaults. */
    public final void prepare() {
    }

    public final boolean getBoolean(String key) {
        return false;
    }

    public final long getLong(String key) {
        return 0L;
    }

    /** Fetches the values from the server; completes with false: nothing new was fetched. */
    public final PendingTask fetchTask() {
        return TaskUtils.call(new Callable<Object>() {
            @Override
            public Object call() {
                return Boolean.FALSE;
            }
        }, executor);
    }
}
