/*
 * Robolectric tests of the sound picker on MainActivity. Selecting thumbnails stores the choice
 * through SelectionStore, and Play opens ImagesActivity with it; Play with nothing selected only
 * shows a toast. Locked sounds unlock in pairs once the reward dialog's yes button is clicked and
 * their module installs. Each test begins with startMain so the startup work has run, and follows
 * clicks with an idle so posted work is done before asserting.
 */
package com.ralrelio.naturesounds;

import static com.ralrelio.naturesounds.PickerSupport.followToPlayer;
import static com.ralrelio.naturesounds.PickerSupport.idle;
import static com.ralrelio.naturesounds.PickerSupport.idleFor;
import static com.ralrelio.naturesounds.PickerSupport.item;
import static com.ralrelio.naturesounds.PickerSupport.openPicker;
import static com.ralrelio.naturesounds.PickerSupport.startMain;
import static com.ralrelio.naturesounds.PickerSupport.thumb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.SelectionStore;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Test
    public void twoSelectedSoundsAreStoredAndPlayed() {
        MainActivity main = startMain();
        Dialog picker = openPicker(main);
        View forestBirds = thumb(main, picker, 3);
        // The thumb's parent holds the label as its second child; this checks that sound index 3
        // is shown as Forest Birds.
        assertEquals("Forest Birds", ((TextView) ((ViewGroup) forestBirds.getParent()).getChildAt(1)).getText().toString());
        forestBirds.performClick();
        thumb(main, picker, 7).performClick();
        picker.dismiss();
        idle();
        // The selection is stored in tap order: 3, then 7.
        assertEquals(Arrays.asList(3, 7), SelectionStore.loadSelectedSounds(main));

        main.findViewById(R.id.bPlay).performClick();
        // Advancing a second covers any delayed step between the tap and the start of
        // ImagesActivity.
        idleFor(1000);
        assertEquals(Arrays.asList(3, 7), followToPlayer(main));
    }

    @Test
    public void playWithoutSelectionAsksForOne() {
        MainActivity main = startMain();
        main.findViewById(R.id.bPlay).performClick();
        idleFor(1000);
        assertEquals(main.getString(R.string.no_sound_selected), ShadowToast.getTextOfLatestToast());
        // Null means no activity was started at all, only the toast was shown.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void lockedPairUnlocksAfterTheRewardAndItsModuleInstalls() {
        MainActivity main = startMain();
        Dialog picker = openPicker(main);
        assertFalse(item(main, 24).enabled);
        // A tap on a disabled item does not select it. Instead it opens the dialog whose yes
        // button is clicked next.
        thumb(main, picker, 24).performClick();
        assertFalse(main.selectedIndices.contains(24));

        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        idle();
        // Unlocking 24 also unlocks 25 but not 26, so sounds unlock in pairs.
        assertTrue(item(main, 24).enabled && item(main, 24).available);
        assertTrue(item(main, 25).enabled && item(main, 25).available);
        assertFalse(item(main, 26).enabled || item(main, 26).available);
        thumb(main, picker, 24).performClick();
        assertTrue(main.selectedIndices.contains(24));
    }

    @Test
    public void aPairOfAnInstalledModuleStillUnlocksAfterItsVideo() {
        MainActivity main = startMain();
        Dialog picker = openPicker(main);
        // Unlocks three pairs so their modules get installed before a fresh MainActivity is
        // started.
        for (int sound : new int[] {24, 30, 36}) {
            thumb(main, picker, sound).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
            idle();
        }

        // The new screen reads its state again. As the test's name says, sound 26 belongs to a
        // module the earlier unlocks installed, and the check is that its pair still unlocks once
        // the video is accepted.
        MainActivity next = startMain();
        picker = openPicker(next);
        thumb(next, picker, 26).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        idle();
        assertTrue(item(next, 26).enabled && item(next, 26).available);
    }

    @Test
    public void failedModuleInstallShowsItsError() {
        MainActivity main = startMain();
        Dialog picker = openPicker(main);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the module install fails, which should raise the internet error
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        thumb(main, picker, 30).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        idle();
        assertEquals(main.getString(R.string.internet_connection_error), ShadowToast.getTextOfLatestToast());
        // The failed sound stays unavailable, so it cannot be selected.
        assertFalse(item(main, 30).available);
    }
}
