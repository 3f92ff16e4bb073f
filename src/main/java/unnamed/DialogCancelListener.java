/*
 * Dialog button that cancels rather than merely dismisses, so the dialog's cancel listener, if
 * any, runs before it closes; the kind is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The negative button of the player's WRITE_SETTINGS explanation (kind 2): the dialog is
 * cancelled and nothing is saved.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
