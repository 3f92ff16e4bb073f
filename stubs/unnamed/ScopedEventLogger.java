// Declaration of a Firebase internal type (analytics logger) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.os.Bundle;

public class ScopedEventLogger implements EventLogger {
    public void logEvent(String origin, String name, Bundle params) {
    }
}
