// Declaration of a Firebase internal type (analytics event listener) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.os.Bundle;

public interface BundleListener {
    void onEvent(Bundle bundle);
}
