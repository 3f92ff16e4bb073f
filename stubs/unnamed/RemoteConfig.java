// Stand-in for the remote-config client (Firebase Remote Config, which the app's code inlined under
// invented names) and its server, which cannot be had here. The server is a small store that only a
// test's own call fills (setValueForTest); a fetch takes its values, and prepare (activate) makes the
// last fetched values the ones the getters answer, as the real client does: what one start fetches,
// the next start reads. Keys that are not set answer the client's defaults (false, 0).
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RemoteConfig {
    /** The server's values; filled only by tests. */
    private static final Map<String, Object> SERVER = new HashMap<>();
    /** The values of the last fetch, which the client keeps on the device. */
    private static final Map<String, Object> FETCHED = new HashMap<>();

    private final Map<String, Object> active = new HashMap<>();
    public final Executor executor = DefaultExecutors.defaultExecutor;

    /** For tests only: the server answers value (a Boolean or a Long) for key from now on. */
    public static void setValueForTest(String key, Object value) {
        SERVER.put(key, value);
    }

    /** For tests only: the server and the device hold no values any more. */
    public static void clearValuesForTest() {
        SERVER.clear();
        FETCHED.clear();
    }

    /** Sets the minimum interval between two fetches; the stand-in fetches whenever asked. */
    public final void setSettings(RemoteConfigSettings settings) {
    }

    /** Makes the values of the last fetch the active ones. */
    public final void prepare() {
        // Unlike the real activate, which answers through a Task completed later, this swaps the
        // values at once on the caller's thread.
        active.clear();
        active.putAll(FETCHED);
    }

    public final boolean getBoolean(String key) {
        Object value = active.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public final long getLong(String key) {
        Object value = active.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    /** Fetches the server's values; they become active at the next prepare. */
    public final PendingTask fetchTask() {
        // The real fetch reaches the server and can fail; this one only copies SERVER and never
        // throws.
        return TaskUtils.call(new Callable<Object>() {
            @Override
            public Object call() {
                FETCHED.clear();
                FETCHED.putAll(SERVER);
                return null;
            }
        }, executor);
    }
}
