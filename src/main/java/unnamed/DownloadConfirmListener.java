/*
 * Click listener that carries a sound index and a module name to
 * BaseSoundsActivity.requestModuleDownload.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The download dialog's yes button: closes the dialog and asks for the sound's module.
 */
public final class DownloadConfirmListener implements View.OnClickListener {
    public final BaseSoundsActivity activity;
    public final Dialog dialog;
    public final String moduleName;
    public final int sound;

    public DownloadConfirmListener(final BaseSoundsActivity activity, final Dialog dialog, final String moduleName, final int sound) {
        this.activity = activity;
        this.dialog = dialog;
        this.moduleName = moduleName;
        this.sound = sound;
    }

    @Override
    public void onClick(final View view) {
        // The dialog closes first; the request then goes out with the values fixed when the
        // listener was built.
        dialog.dismiss();
        activity.requestModuleDownload(sound, moduleName);
    }
}
