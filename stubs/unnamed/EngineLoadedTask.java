// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import java.util.ArrayList;

public final class EngineLoadedTask implements Runnable {
    public EngineLoadedTask(JsEngine engine, EngineCallback callback, EngineSettings settings, ArrayList latencies, long startTime, int kind) {
    }

    @Override
    public void run() {
    }
}
