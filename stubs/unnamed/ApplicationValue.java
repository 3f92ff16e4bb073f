// Declaration of a library-internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.app.Application;

public final class ApplicationValue {
    public ApplicationValue(Application application) {
    }
}
