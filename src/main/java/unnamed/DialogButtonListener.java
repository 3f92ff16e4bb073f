/*
 * One class serves both listener interfaces. The View click closes a custom dialog, first opening
 * the other apps for kind 1. The DialogInterface click builds the WRITE_SETTINGS intent for this
 * app's package and launches it through the player screen's settingsLauncher, so the result
 * returns to that screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.MainActivity;

/**
 * Buttons of three dialogs. kind 0: the module download dialog's "no" (BaseSoundsActivity
 * .showInstallDialog): closes it. kind 1: the exit dialog's other-apps button: opens the maker's
 * other apps and closes the dialog. kind 2: the positive button of the player's WRITE_SETTINGS
 * explanation: opens the system screen where the app may be allowed to modify system settings.
 */
public final class DialogButtonListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final ImagesActivity imagesActivity;

    /**
     * The activity is not stored; this form equals the (dialog, kind) constructor.
     */
    public DialogButtonListener(BaseSoundsActivity activity, Dialog dialog, int kind) {
        this(dialog, kind);
    }

    public DialogButtonListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.imagesActivity = null;
    }

    /**
     * This form leaves dialog null, so it only suits the DialogInterface click, which reads
     * imagesActivity; the View click needs one of the dialog-based forms.
     */
    public DialogButtonListener(ImagesActivity imagesActivity, int kind) {
        this.kind = kind;
        this.dialog = null;
        this.imagesActivity = imagesActivity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            // The dialog's owner is the main screen (onBackPressed sets it before showing).
            ((MainActivity) dialog.getOwnerActivity()).openOtherApps();
        }
        dialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI points the settings screen at this app rather than at the general list
        // of apps.
        intent.setData(Uri.parse("package:" + imagesActivity.getPackageName()));
        imagesActivity.settingsLauncher.launch(intent);
    }
}
