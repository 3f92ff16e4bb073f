/*
 * Two public fields a caller fills, the inflated layout and its dialog; both start null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Kind 6: the player's loading dialog (layout dialog_loading) while the sounds are mixed or the
 * wallpaper is set: its view and the dialog showing it.
 */
public final class LoadingDialog {
    public View layout;
    public Dialog dialog;

    public LoadingDialog(int kind) {
    }
}
