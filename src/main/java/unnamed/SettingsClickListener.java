package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.util.Utilities;

/**
 * The positive button of the set-as list's permission explanations: kind 0 the storage permission
 * (below API 29), kind 1 the contacts permissions (with storage below API 29). The system asks for
 * them (request 23, ImagesActivity.onRequestPermissionsResult); once the user chose "don't ask
 * again" the app's settings open instead (ActivityResultHandler 0 and 2 on return).
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final ImagesActivity activity;
    public final int kind;

    public SettingsClickListener(ImagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImagesActivity activity = this.activity;
        String[] permissions;
        String asked;
        if (this.kind == 0) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            asked = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            asked = Manifest.permission.READ_CONTACTS;
        } else {
            permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
            asked = Manifest.permission.READ_CONTACTS;
        }
        if (Utilities.neverAskAgainSelected(activity, asked)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            if (this.kind == 0) {
                activity.permissionLauncher.launch(intent);
            } else {
                activity.ringtoneLauncher.launch(intent);
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 23);
        }
    }
}
