// Declaration of an ads-SDK internal type named by DialogClickListener's library kinds; the program never runs it.
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {
    public static void launch(Context context, Intent intent) {
    }
}
