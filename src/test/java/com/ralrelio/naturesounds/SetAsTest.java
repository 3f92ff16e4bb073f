/*
 * Exercises the player's set-as list, opened with btnSave, whose five entries are picked by index:
 * 0 makes the mix the default ringtone, 2 gives it to a picked contact, and 4 sets the picture as
 * wallpaper. Ringtone choices mix the playing sounds in the background, tracked by
 * ffmpegSessionId, which is nonzero while a mix runs; the tests poll it back to zero through
 * PlayerSupport.waitFor. Permissions gate each path: contacts permissions for the contact choice,
 * the write-settings app-op for the default ringtone, and no list at all on a locked picture.
 * WallpaperRecorder replaces WallpaperManager.setBitmap in the wallpaper test and keeps the
 * bitmap.
 */
package com.ralrelio.naturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

/** The player's set-as list (issue 13): the mix as ringtone or a contact's ringtone, the picture as wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SetAsTest {

    /** The player on the first sound (rain) with a second sound switched on in the mixer. */
    private static ImagesActivity openWithTwoSoundsPlaying() {
        // bStop with no stored selection opens on position 0, whose sound sits in mixer slot 1.
        ImagesActivity player = new PlayerSupport().open(R.id.bStop, Collections.<Integer>emptyList());
        // Option 2's toggle switches its sound into slot 2, so two slots are active and the mix
        // has two inputs.
        player.findViewById(ImagesActivity.getOptionResId(2)).findViewById(R.id.btnSoundToggle).performClick();
        PlayerSupport.idle();
        assertTrue(player.slots.isActive(1) && player.slots.isActive(2));
        return player;
    }

    /** Opens the set-as list with btnSave and picks one of its choices. */
    private static void choose(ImagesActivity player, int choice) {
        player.findViewById(R.id.btnSave).performClick();
        PlayerSupport.idle();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The list must hold five entries before one is clicked; choice indexes are positions in
        // that list.
        assertEquals(5, list.getListView().getCount());
        shadowOf(list).clickOnItem(choice);
        PlayerSupport.idle();
    }

    private static void waitForMix(ImagesActivity player) throws InterruptedException {
        // A nonzero session id right after choosing proves a mix was started; the wait then runs
        // the looper until it is cleared.
        assertTrue(player.ffmpegSessionId != 0);
        PlayerSupport.waitFor(() -> player.ffmpegSessionId == 0);
    }

    @Test
    public void ringtoneIsTheMixOfThePlayingSoundsSavedAndSetAsDefault() throws Exception {
        ImagesActivity player = openWithTwoSoundsPlaying();
        choose(player, 0);
        waitForMix(player);

        Uri saved = player.ringtoneUri;
        assertNotNull(saved);
        // The saved entry is read back from the content resolver: named after the first sound's
        // file and marked as a ringtone.
        try (Cursor row = player.getContentResolver().query(saved, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("rain.ogg", row.getString(row.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
        }
        // AudioFileIO reads from a File, so the content is copied out to a temporary .ogg first.
        File copy = File.createTempFile("saved", ".ogg");
        try (InputStream in = player.getContentResolver().openInputStream(saved)) {
            Files.write(copy.toPath(), in.readAllBytes());
        }
        AudioFile audio = AudioFileIO.read(copy);
        // A 25 second track and a title built from the first sound's name show the mix was written
        // and tagged.
        assertEquals(25, audio.getAudioHeader().getTrackLength());
        assertEquals("Nature Sounds: Rain", audio.getTag().getFirst(FieldKey.TITLE));
        assertEquals(saved, RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
        assertEquals(player.getString(R.string.set_successfully), ShadowToast.getTextOfLatestToast());
        // The copies of the sounds went once mixed.
        String[] left = player.getFilesDir().list();
        assertEquals(1, left.length);
        assertEquals("MergedNatureSounds_0.ogg", left[0]);
    }

    @Test
    public void contactRingtoneNeedsTheContactsPermissionsAndGoesToThePickedContact() throws Exception {
        ImagesActivity player = openWithTwoSoundsPlaying();
        choose(player, 2);
        // Without the contacts permissions the explanation shows and nothing is mixed.
        assertEquals(0, player.ffmpegSessionId);
        assertTrue(player.dialog.isShowing());
        assertEquals(player.getString(R.string.contacts_permission_info),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        player.dialog.dismiss();

        // After the explanation is dismissed, both contacts permissions are granted and the same
        // choice is repeated.
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        choose(player, 2);
        waitForMix(player);
        assertNotNull(player.ringtoneUri);
        // Once mixed, the player asks for a contact with ACTION_PICK; the result is handed back
        // with the URI of contact 5.
        Intent pick = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5");
        shadowOf(player).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The last update statement on the resolver is the one the result caused; it must target
        // that contact and set its custom ringtone to the saved mix.
        ShadowContentResolver.UpdateStatement update = shadowOf(player.getContentResolver()).getUpdateStatements()
                .get(shadowOf(player.getContentResolver()).getUpdateStatements().size() - 1);
        assertEquals(contact, update.getUri());
        assertEquals(player.ringtoneUri.toString(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // The contact path leaves the default ringtone unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * Keeps the wallpaper set. Robolectric's own ShadowWallpaperManager names a class that SDK 35
     * lacks (android.app.wallpaper.WallpaperDescription), so WallpaperManager cannot load with it.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperRecorder {
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            // Keeps an immutable copy rather than the passed bitmap, and returns 1 to the caller
            // as the nonzero result.
            wallpaper = fullImage.copy(fullImage.getConfig(), false);
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperRecorder.class)
    public void wallpaperIsThePictureAtTheWallpapersSize() throws Exception {
        // The static field outlives a test, so it is cleared before this one.
        WallpaperRecorder.wallpaper = null;
        ImagesActivity player = new PlayerSupport().open(R.id.bStop, Collections.<Integer>emptyList());
        choose(player, 4);
        // The toast is awaited as the sign that the wallpaper work has finished.
        PlayerSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The task ends the loading it started.
        assertNull(player.loadingDialog);
        WallpaperManager wallpapers = WallpaperManager.getInstance(player);
        Bitmap set = WallpaperRecorder.wallpaper;
        assertNotNull(set);
        // The expected size is the wallpaper manager's desired minimum, or the screen metrics when
        // that reports 0 or less.
        int width = wallpapers.getDesiredMinimumWidth() > 0 ? wallpapers.getDesiredMinimumWidth() : player.metrics.widthPixels;
        int height = wallpapers.getDesiredMinimumHeight() > 0 ? wallpapers.getDesiredMinimumHeight() : player.metrics.heightPixels;
        assertEquals(width, set.getWidth());
        assertEquals(height, set.getHeight());
        assertEquals(player.getString(R.string.set_successfully), ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the loading one, and its text is the wait label.
        assertEquals(player.getString(R.string.label_wait),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressText)).getText().toString());
    }

    @Test
    public void saveOnALockedPictureOpensNoSetAsList() {
        ImagesActivity player = new PlayerSupport().open(R.id.bStop, Collections.<Integer>emptyList());
        // Going back from position 0 wraps to the last sound, 37, which the test expects to be
        // locked; the player then reports isPaused.
        player.findViewById(R.id.SlideShowPrev).performClick();
        PlayerSupport.idleFor(1000);
        assertEquals(37, player.position);
        assertTrue(player.isPaused);
        player.findViewById(R.id.btnSave).performClick();
        PlayerSupport.idle();
        // No alert dialog at all is shown on a locked picture.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedWriteSettingsShowsTheExplanationInstead() throws Exception {
        ImagesActivity player = openWithTwoSoundsPlaying();
        AppOpsManager ops = player.getSystemService(AppOpsManager.class);
        // Setting the write-settings app-op to MODE_ERRORED for this app makes
        // Settings.System.canWrite false, as asserted next.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Settings.System.canWrite(player));
        choose(player, 0);
        // Refused, the ringtone path starts no mix and shows the write_settings_ringtone
        // explanation instead.
        assertEquals(0, player.ffmpegSessionId);
        assertEquals(player.getString(R.string.write_settings_ringtone),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Its positive button sends the user to the system's write-settings screen, and nothing
        // has been saved as ringtone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PlayerSupport.idle();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(player).getNextStartedActivityForResult().intent.getAction());
        assertNull(player.ringtoneUri);
    }
}
