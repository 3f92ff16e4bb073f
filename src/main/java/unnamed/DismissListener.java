/*
 * One class serves two roles, picked by what target holds. As a bottom sheet callback it casts
 * target to AlarmSettingsDialog; as a dismiss listener it casts target to MainActivity. Each
 * instance must therefore be registered only for the role its target fits.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralrelio.naturesounds.MainActivity;

/**
 * Dismissal of the main screen's dialogs and state of the reminder sheet. On the reminder sheet
 * (target an AlarmSettingsDialog), kind 0 is the sheet's own callback: a sheet dragged away cancels
 * the dialog; kind 1 follows the sheet while its panel is resized: a hidden sheet closes the dialog.
 * As a dismiss listener of the main screen (target the MainActivity), the banner comes back; kind 1
 * (exit dialog) also forgets the dialog, kind 3 (reminder sheet) forgets the sheet, kind 4 (options
 * menu) does nothing more.
 */
public final class DismissListener extends BottomSheetBehavior.BottomSheetCallback implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Only the hidden state matters; dragging, settling and expanding pass through.
        if (newState != BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }
        AlarmSettingsDialog dialog = (AlarmSettingsDialog) target;
        if (kind == 0) {
            // cancel also fires the dialog's cancel listener before closing, while dismiss only
            // closes it.
            dialog.cancel();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity activity = (MainActivity) target;
        // A field is cleared only while it still holds this dialog, so a newer dialog stored there
        // in the meantime is kept.
        if (kind == 1 && activity.dialog == dialogInterface) {
            activity.dialog = null;
        } else if (kind == 3 && activity.alarmDialog == dialogInterface) {
            activity.alarmDialog = null;
        }
        // The banner returns for every kind, kind 4 included.
        activity.restoreAdMobBanner();
    }
}
