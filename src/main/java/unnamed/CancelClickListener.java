/*
 * Dialog button listener that dismisses the dialog it was pressed in and does nothing more; the
 * kind passed in is not kept, so every kind behaves alike.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A button that only closes its dialog, leaving everything as it was: kinds 0 and 1 the player's
 * permission explanations, 3 the language dialog's cancel, 4 the terms dialog's OK.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
