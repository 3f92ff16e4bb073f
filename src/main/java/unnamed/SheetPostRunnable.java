package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runs after the reminder sheet has been laid out: shows or hides the sheet's time and weekday
 * panel and lays the sheet out again at its new height.
 */
public final class SheetPostRunnable implements Runnable {
    public final AlarmSettingsDialog dialog;
    public final View sheet;
    public final int visibility;

    public SheetPostRunnable(AlarmSettingsDialog dialog, View sheet, BottomSheetBehavior behaviour, int visibility) {
        this.dialog = dialog;
        this.sheet = sheet;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        dialog.setPanelVisibility(visibility);
        sheet.requestLayout();
    }
}
