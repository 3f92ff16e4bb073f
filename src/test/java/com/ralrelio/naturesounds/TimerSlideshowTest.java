/*
 * Drives the player screen's sleep timer and slideshow the way a user would, through the timer and
 * slideshow buttons, the time picker and the notification's action, and checks that the screen and
 * MusicService stay in step. Each test opens the player, fetches the running service and advances
 * time with idle. The assertions read idle's argument as seconds: a 120 s timer shows 00:01:30
 * after idle(30). Volume is read from the service's player. It stays at 100 until the last minute,
 * then fades so that it is 50 with 30 s left. When the time runs out, the sound ends, the service
 * stops itself and the screen returns to paused.
 */
package com.ralrelio.naturesounds;

import static com.ralrelio.naturesounds.PlaybackSupport.idle;
import static com.ralrelio.naturesounds.PlaybackSupport.mediaPlayer;
import static com.ralrelio.naturesounds.PlaybackSupport.notificationAction;
import static com.ralrelio.naturesounds.PlaybackSupport.openPlayer;
import static com.ralrelio.naturesounds.PlaybackSupport.service;
import static com.ralrelio.naturesounds.PlaybackSupport.state;
import static com.ralrelio.naturesounds.PlaybackSupport.volume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import unnamed.TimePickerDialog;

/**
 * The application class is PlaybackSupport, whose static helpers these tests import.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlaybackSupport.class)
public class TimerSlideshowTest {

    /** Chooses a time in the picker that the timer or slideshow button opened and presses OK. */
    private static void pick(int hours, int minutes) {
        // The cast expects the newest dialog to be the picker that the click just opened. idle(0)
        // runs the OK handler's posted work without moving the clock.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.hourPicker.setValue(hours);
        picker.minutePicker.setValue(minutes);
        picker.findViewById(R.id.time_picker_ok).performClick();
        idle(0);
    }

    @Test
    public void aTwoMinuteTimerCountsDownFadesOverItsLastMinuteAndStopsThePlayback() {
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();
        MediaPlayer sound = mediaPlayer(service, 1);

        player.findViewById(R.id.btnTimer).performClick();
        pick(0, 2);
        assertEquals(player.getString(2131886556), ShadowToast.getTextOfLatestToast());
        assertTrue(player.timerToggle.isChecked());
        // Hours and minutes become seconds: pick(0, 2) gives 2 × 60 = 120.
        assertEquals(120, service.remainingSeconds);

        idle(30);
        assertEquals("00:01:30", player.timerText.getText().toString());
        // After 30 s, 90 s are left, which is before the last minute, so the volume is still full.
        assertEquals(100, volume(sound));
        idle(60);
        // After 90 s in all, 30 s are left, halfway through the 60 s fade, so the volume is 50.
        assertEquals(50, volume(sound));
        idle(29);
        // At 119 s the sound still plays. The next step of 3 s goes past the 120 s mark to reach
        // the end.
        assertEquals(State.STARTED, state(sound));
        idle(3);
        assertEquals(State.END, state(sound));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(player.isPaused);
        assertFalse(player.timerToggle.isChecked());
    }

    @Test
    public void turningTheTimerOffBringsTheVolumesBack() {
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();
        player.findViewById(R.id.btnTimer).performClick();
        pick(0, 2);
        idle(90);
        assertEquals(50, volume(mediaPlayer(service, 1)));

        // With the timer running, the button cancels it instead of opening a picker, so no pick
        // follows.
        player.findViewById(R.id.btnTimer).performClick();
        assertEquals(player.getString(2131886555), ShadowToast.getTextOfLatestToast());
        assertFalse(player.timerToggle.isChecked());
        assertEquals(0, service.remainingSeconds);
        assertEquals(100, volume(mediaPlayer(service, 1)));
        idle(60);
        // Sixty more seconds go past the time the timer would have ended, and the volume and
        // playback are untouched, so cancelling also stopped the fade.
        assertEquals(100, volume(mediaPlayer(service, 1)));
        assertEquals(State.STARTED, state(mediaPlayer(service, 1)));
    }

    @Test
    public void theNotifications15MinuteActionSetsTheTimerAndAgainClearsIt() throws Exception {
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();

        // A 15-minute timer is 15 × 60 = 900 seconds, and the first notification action switches
        // to its "on" icon.
        notificationAction("action6");
        assertEquals(900, service.remainingSeconds);
        Notification notification = PlaybackSupport.notification(service);
        assertEquals(R.drawable.icon_min15_on, notification.actions[0].getIcon().getResId());
        idle(10);
        // The service counts down on its own: 10 s later it holds 890.
        assertEquals(890, service.remainingSeconds);
        // The open screen follows the service's timer.
        assertTrue(player.timerToggle.isChecked());
        assertEquals("00:14:50", player.timerText.getText().toString());

        // The same action a second time clears the timer and restores the plain icon.
        notificationAction("action6");
        assertEquals(0, service.remainingSeconds);
        assertEquals(R.drawable.icon_min15, PlaybackSupport.notification(service).actions[0].getIcon().getResId());
        idle(1);
        // The screen's toggle is checked only after a further second has passed, not at once.
        assertFalse(player.timerToggle.isChecked());
    }

    @Test
    public void aTimerSetWhileStoppedReachesTheServiceWhenItConnectsAndAOneMinuteTimerFadesAtOnce() {
        ImagesActivity player = openPlayer(0, 2);
        player.findViewById(R.id.btnPlay).performClick();
        idle(2);
        // After pressing play and waiting two seconds, the screen is no longer bound to the
        // service.
        assertFalse(player.isBound);

        player.findViewById(R.id.btnTimer).performClick();
        pick(0, 1);
        MusicService service = service();
        assertTrue(player.isBound);
        // Picking a time while unbound binds the screen again, and the service holds the 60 s once
        // connected.
        assertEquals(60, service.remainingSeconds);
        // The screen leaves its stopped state.
        assertFalse(player.isPaused);
        assertEquals(View.GONE, player.findViewById(R.id.timeremaining).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnPlay).getVisibility());
        idle(30);
        // A one-minute timer is inside the fade window from the start, so after 30 s the volume is
        // already 50.
        assertEquals(50, volume(mediaPlayer(service, 1)));
        idle(31);
        assertTrue(player.isPaused);
        // At 61 s the timer has run out: the screen is paused and unbound.
        assertFalse(player.isBound);
    }

    @Test
    public void theSlideshowMovesToTheNextSoundEveryPeriodUntilItIsTurnedOff() {
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();

        player.findViewById(R.id.btnSlideshow).performClick();
        pick(0, 1);
        assertEquals(player.getString(2131886546), ShadowToast.getTextOfLatestToast());
        idle(30);
        // comparetext shows the time left in the current slideshow period.
        assertEquals("00:00:30", ((TextView) player.findViewById(R.id.comparetext)).getText().toString());
        assertEquals(2, service.currentIndex);
        idle(30);
        // Each full period moves the service on by one sound.
        assertEquals(3, service.currentIndex);
        assertEquals(3, service.player.getPlayer(1).sourceIndex);
        assertEquals(State.STARTED, state(mediaPlayer(service, 1)));
        // The service's first player, its playback and the screen's position all follow the new
        // index.
        assertEquals(3, player.position);

        player.findViewById(R.id.btnSlideshow).performClick();
        assertEquals(player.getString(2131886547), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.sleepCoatView).getVisibility());
        idle(120);
        // After the second click turns it off, 120 s pass and the index stays at 3.
        assertEquals(3, service.currentIndex);
    }
}
