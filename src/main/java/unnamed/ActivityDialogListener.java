/*
 * Closes the exit dialog passed in, then finishes the main screen, so the user leaves without
 * rating now.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ralrelio.naturesounds.MainActivity;

/**
 * kind 2: the exit dialog's "later" button: the user leaves now and rates later; the dialog closes
 * and the main screen finishes.
 */
public final class ActivityDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ActivityDialogListener(MainActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog's window is gone before the activity that owns it
        // finishes.
        dialog.dismiss();
        activity.finish();
    }
}
