// Declaration of an ads-SDK internal type named by DialogClickListener's library kinds; the program never runs it.
package unnamed;

import android.content.Context;

public class ShareTarget {
    public Context context;
}
