// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.os.Handler;

public final class AdThreads {
    public static Handler uiHandler;
}
