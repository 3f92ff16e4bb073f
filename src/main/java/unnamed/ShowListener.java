package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * The reminder sheet is showing: it notes whether its window's status bar is drawn light, which it
 * restores when it stops.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final AlarmSettingsDialog dialog;

    public ShowListener(AlarmSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            dialog.lightBars = controller != null
                    && (controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.lightBars = (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        }
    }
}
