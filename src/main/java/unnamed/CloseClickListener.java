/*
 * Click listener that holds the about dialog and dismisses it when its close button is tapped; the
 * kind is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * kind 0: the about dialog's close button.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
