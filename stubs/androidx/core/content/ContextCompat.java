// Stand-in for androidx.core.content.ContextCompat (core, served only as an AAR): hands each call on
// to the framework's Context.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // flags: RECEIVER_VISIBLE_TO_INSTANT_APPS 1, RECEIVER_EXPORTED 2, RECEIVER_NOT_EXPORTED 4, the
    // framework's own values; before Android 13 the framework takes no export flags.
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // ContextCompat throws when neither export flag is given; this passes any flags through.
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }
}
