/*
 * Runs when a player-screen dialog closes. The pickers first refresh the timer UI. The screen's
 * dialog field is then cleared only if it still holds this dialog, and the banner returns only
 * when no dialog is showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralrelio.naturesounds.ImagesActivity;

/**
 * The player screen's dialogs closing, by kind: 0 the sleep timer picker, 1 the slideshow picker
 * (both bring the timer and slideshow buttons back in line with what is set), 2 and 3 the storage
 * and contacts explanations, 4 the WRITE_SETTINGS explanation, 5 the set-as list. The screen lets
 * go of the dialog and shows its banner again when no other dialog took its place.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ImagesActivity activity;
    public final int kind;

    public DialogDismissListener(ImagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ImagesActivity activity = this.activity;
        if (this.kind == 0 || this.kind == 1) {
            activity.updateTimerUi();
        }
        // A newer dialog may already be in activity.dialog when this one's dismiss arrives;
        // clearing by identity keeps that newer one.
        if (activity.dialog == dialogInterface) {
            activity.dialog = null;
        }
        // If the newer dialog is still up, the banner stays hidden behind it.
        if (activity.dialog == null || !activity.dialog.isShowing()) {
            activity.restoreAdMobBanner();
        }
    }
}
