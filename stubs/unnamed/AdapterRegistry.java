// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.util.Map;

public class AdapterRegistry {
    public Map adaptersFor(String adUnitId, String format) {
        return null;
    }

    public Map cachedAdaptersFor(String adUnitId, String format) {
        return null;
    }

    public Map allAdapters() {
        return null;
    }
}
