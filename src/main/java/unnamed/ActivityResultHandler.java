/*
 * One callback class covers the player screen's activity result launchers, with the kind choosing
 * the branch. Permission branches check the permission again on return instead of reading the
 * result object, then resume the interrupted set-as or show a message. The contact branch writes
 * the ringtone URI kept on the activity into the picked contact.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.R;
import com.soldanor.catchexception.CatchException;

/**
 * The player screen's four activity results, by kind: 0 back from the app's settings after the
 * storage permission was asked for there, 1 the contact picked for the saved ringtone (its
 * CUSTOM_RINGTONE is set), 2 back from the app's settings after the contacts permissions, 3 back
 * from the screen that lets the app modify system settings. With the permission granted the
 * set-as goes on where it stopped.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final ImagesActivity activity;
    public final int kind;

    public ActivityResultHandler(ImagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ImagesActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The result is ignored, since returning from settings does not say what the user
                // changed, so the permission is checked anew.
                if (activity.hasStoragePermission()) {
                    activity.setAsRingtone();
                } else {
                    // Every refused-permission branch here shows this same message resource.
                    activity.showMessage(2131886477, BaseActivity.TOAST_TYPE_INFO);
                }
                return;
            case 1: {
                // The picker returns the picked contact's content URI, or null when the user backs
                // out.
                Uri contactUri = (Uri) result;
                // Nothing is written when the pick was cancelled or no ringtone has been saved.
                if (contactUri == null || activity.ringtoneUri == null) {
                    return;
                }
                try {
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, activity.ringtoneUri.toString());
                    // A failure, such as a SecurityException for a missing contacts permission, is
                    // caught, logged and reported as a save error.
                    activity.getContentResolver().update(contactUri, values, null, null);
                    activity.showMessage(activity.getSaveLabel(), BaseActivity.TOAST_TYPE_SUCCESS);
                } catch (Exception e) {
                    CatchException.logException(e);
                    activity.showMessage(R.string.TITLE_ERROR_SAVE, BaseActivity.TOAST_TYPE_ERROR);
                }
                return;
            }
            case 2:
                // Storage and both contacts permissions must all be held; any one refused falls
                // through to the message.
                if (activity.hasStoragePermission()
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // Resumes with the item position kept on the activity.
                    activity.mergeAndSetRingtone(activity.position);
                } else {
                    activity.showMessage(2131886477, BaseActivity.TOAST_TYPE_INFO);
                }
                return;
            // Covers kind 3 and any other value.
            default:
                // canWrite reports the WRITE_SETTINGS grant, which is given on that settings
                // screen rather than through a runtime prompt.
                if (Settings.System.canWrite(activity)) {
                    activity.mergeAndSetRingtone(activity.position);
                } else {
                    activity.showMessage(2131886477, BaseActivity.TOAST_TYPE_INFO);
                }
                return;
        }
    }
}
