/*
 * On dismiss, the activity's dialog field is cleared only while it still holds the dismissed
 * dialog, so a dialog opened since is kept. The banner is restored in every case.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralrelio.naturesounds.MainActivity;

/**
 * kind 0: the about dialog closed: the screen forgets it and the banner comes back.
 */
public final class PolicyDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public PolicyDismissListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (activity.dialog == dialogInterface) {
            activity.dialog = null;
        }
        activity.restoreAdMobBanner();
    }
}
