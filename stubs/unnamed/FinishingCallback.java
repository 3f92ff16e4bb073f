// Declaration of a library-internal type named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

import android.app.Activity;

public class FinishingCallback {
    public int state;
    public Activity activity;
}
