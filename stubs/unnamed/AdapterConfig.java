// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.os.Bundle;

public final class AdapterConfig {
    public AdapterConfig(String name, boolean flag, boolean flag2, boolean flag3, Bundle data) {
    }
}
