/*
 * Implements OnDismissListener with an empty body, so closing the picker triggers no action here.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The reminder's time picker closed; the chosen time has already reached the sheet through the
 * picker's listener, so there is nothing more to do.
 */
public final class PickerDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
