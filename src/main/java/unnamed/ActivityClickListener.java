/*
 * One click listener class serves several buttons of the exit dialog, with the kind picking the
 * action. After the action, the dialog the activity holds is closed if there is one.
 */
package unnamed;

import android.view.View;

import com.ralrelio.naturesounds.MainActivity;

/**
 * The exit dialog's buttons (MainActivity.onBackPressed); each closes the dialog, which the activity
 * keeps in its dialog field. kind 0: rate (the rate button when the app is not yet rated) and kind
 * 1: the same from the stars image: marks the app rated and opens its store page. kind 2: the rate
 * button of the short form (already rated, or too few starts): opens the rate page. kind 3: the close
 * button.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                // Marked as rated before the store opens, so the short form is used from then on
                // even if the user does not rate.
                ReminderUtils.markRated(activity.hostActivity);
                MainActivity.openWebLink(activity, activity.getPackageName());
                break;
            case 2:
                activity.openRatePage();
                break;
            // Kind 3 and any other value only close the dialog.
            default:
                break;
        }
        // Checked because the activity's field may not hold a dialog.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
