// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.os.Bundle;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;

public class SignalCollector {
    public SignalRequest request;
    public ExtrasHolder extrasHolder;
    public AdapterRegistry adapterRegistry;
    public String adUnitId;
    public AdExecutor executor;

    public void collectSignals(List tasks, Map adapters) {
    }

    public Object createSignalTask(String adapterName, List adapters, Bundle extras, boolean flag, boolean flag2) {
        return null;
    }

    public static class SignalRequest {
        public String format;
        public JSONArray rtbAdapters;
        public AdRequestInfo adRequest;
    }

    public static class AdRequestInfo {
        public Bundle networkExtras;
    }
}
