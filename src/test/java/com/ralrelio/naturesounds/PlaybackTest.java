/*
 * Robolectric tests of sound playback under PlaybackSupport. Opening ImagesActivity starts
 * MusicService, whose slot MediaPlayers are checked for state, looping and volume. The tests then
 * drive the player's controls, mixer rows, notification actions, media session callbacks, audio
 * focus changes and hardware keys, and read back the effects. Settings are seeded through the
 * NSpreferences file, SelectionStore, AdFreeStatus and StandInBilling before the screen opens,
 * since the screen and service read them at start. The After method clears purchases so premium
 * does not carry into the next test. Media session commands are sent by reflection to the
 * session's callback stub, with a system caller's package and ids.
 */
package com.ralrelio.naturesounds;

import static com.ralrelio.naturesounds.PlaybackSupport.app;
import static com.ralrelio.naturesounds.PlaybackSupport.idle;
import static com.ralrelio.naturesounds.PlaybackSupport.mediaPlayer;
import static com.ralrelio.naturesounds.PlaybackSupport.notificationAction;
import static com.ralrelio.naturesounds.PlaybackSupport.openPlayer;
import static com.ralrelio.naturesounds.PlaybackSupport.service;
import static com.ralrelio.naturesounds.PlaybackSupport.state;
import static com.ralrelio.naturesounds.PlaybackSupport.volume;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.android.billingclient.api.StandInBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.HashSet;

import adfree.AdFreeStatus;
import unnamed.BaseSoundsActivity;
import unnamed.SelectionStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = PlaybackSupport.class)
public class PlaybackTest {

    @After
    public void clearPurchases() {
        // Runs after every test, also a failed one, so a purchase set by one test never reaches
        // another.
        StandInBilling.clearPurchasesForTest();
    }

    @Test
    public void openingThePlayerPlaysTheSoundWithItsEnabledLayersAndShowsTheNotification() throws Exception {
        // Keys take the form sound_Vol_slot and sound_Ply_slot for sound 2, with slot 0 the master
        // volume. Expected values: slot 1 is 50 × 80 % = 40, and slot 2 is 40 × 80 % = 32.
        app().getSharedPreferences("NSpreferences", 0).edit().putInt("2_Vol_0", 80).putInt("2_Vol_1", 50)
                .putBoolean("2_Ply_2", true).putInt("2_Vol_2", 40).apply();
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();

        // isBound shows the screen has bound to the service that openPlayer's idle created.
        assertTrue(player.isBound);
        assertEquals(2, service.currentIndex);
        // Slot 1 the picture's sound, slot 2 an enabled layer, slot 3 one that is off; the master
        // volume (slot 0, 80 %) scales the others.
        assertEquals(2, service.player.getPlayer(1).sourceIndex);
        assertEquals(State.STARTED, state(mediaPlayer(service, 1)));
        assertEquals(40, volume(mediaPlayer(service, 1)));
        assertEquals(State.STARTED, state(mediaPlayer(service, 2)));
        assertEquals(32, volume(mediaPlayer(service, 2)));
        // Slot 3 has no Ply flag, so its player is prepared but not started.
        assertEquals(State.PREPARED, state(mediaPlayer(service, 3)));
        assertTrue(mediaPlayer(service, 1).isLooping());

        Notification notification = PlaybackSupport.notification(service);
        assertEquals("NatureSoundChannel", notification.getChannelId());
        assertEquals("Ocean Waves", notification.extras.getString(Notification.EXTRA_TITLE));
        // A free user's notification carries only the three timer actions.
        assertArrayEquals(new String[] {"Timer15", "Timer30", "Timer60"}, titles(notification));
    }

    @Test
    public void btnPlayStopsThePlaybackAndTheStoppedScreenStartsItAgain() {
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();
        MediaPlayer playing = mediaPlayer(service, 1);

        // On a playing screen, btnPlay stops playback. Two seconds pass before the player is
        // released (END) and the service has stopped itself.
        player.findViewById(R.id.btnPlay).performClick();
        idle(2);
        assertTrue(player.isPaused);
        assertFalse(player.isBound);
        assertEquals(State.END, state(playing));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The stopped screen shows the time-remaining view, which serves as the start button used
        // next.
        assertEquals(View.VISIBLE, player.findViewById(R.id.timeremaining).getVisibility());

        player.findViewById(R.id.timeremaining).performClick();
        idle(1);
        assertFalse(player.isPaused);
        assertTrue(player.isBound);
        // settle destroyed the stopped service, so the restart built a new instance.
        assertNotSame(service, service());
        assertEquals(State.STARTED, state(mediaPlayer(service(), 1)));
    }

    @Test
    public void aSlotsSwitchAndVolumeBarReachThePlayer() {
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();
        player.findViewById(R.id.btnMixer).performClick();
        // getOptionResId(2) gives the mixer row of slot 2. Its player is prepared but silent until
        // toggled.
        View row = player.findViewById(ImagesActivity.getOptionResId(2));
        assertEquals(State.PREPARED, state(mediaPlayer(service, 2)));

        // With no preference seeded here, the toggle starts slot 2 at 50.
        row.findViewById(R.id.btnSoundToggle).performClick();
        assertEquals(State.STARTED, state(mediaPlayer(service, 2)));
        assertEquals(50, volume(mediaPlayer(service, 2)));

        SeekBar bar = row.findViewById(R.id.sound_levelseekbar);
        // One D-pad step moves the bar from 50 to 55. The new level is both applied to the player
        // and saved under 2_Vol_2.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(55, volume(mediaPlayer(service, 2)));
        assertEquals(55, app().getSharedPreferences("NSpreferences", 0).getInt("2_Vol_2", 0));

        // The select button puts another extra sound into the slot (AddSoundsChoiceDialog).
        row.findViewById(R.id.btnSoundSelect).performClick();
        GridView choices = ShadowDialog.getLatestDialog().findViewById(R.id.add_sounds_list);
        AddSoundsChoiceDialog.AdditionalSoundsListAdapter adapter = (AddSoundsChoiceDialog.AdditionalSoundsListAdapter) choices.getAdapter();
        int last = adapter.getCount() - 1;
        // getView with a null convertView builds a new row whose click picks the last offered
        // sound. availablePositions maps that row to its sound index.
        adapter.getView(last, null, choices).performClick();
        idle(1);
        assertEquals(adapter.availablePositions.get(last), service.player.getPlayer(2).sourceIndex);
        assertEquals(State.STARTED, state(mediaPlayer(service, 2)));
        // The new source keeps the slot's volume of 55 and plays at once.
        assertEquals(55, volume(mediaPlayer(service, 2)));

        row.findViewById(R.id.btnSoundToggle).performClick();
        // Toggling slot 2 off pauses only that slot, while slot 1 keeps playing.
        assertEquals(State.PAUSED, state(mediaPlayer(service, 2)));
        assertEquals(State.STARTED, state(mediaPlayer(service, 1)));
    }

    @Test
    public void nextPreviousAndStopFromTheNotificationAndTheSessionGoRoundTheSelection() throws Exception {
        // Premium users' notification carries previous, stop and next.
        AdFreeStatus.setAdFree(app(), true);
        // Selection 2, 5, 7 with type 99 makes next and previous go round these sounds, starting
        // at 2.
        SelectionStore.saveSelectedSounds(app(), Arrays.asList(2, 5, 7));
        ImagesActivity player = openPlayer(99, 2);
        MusicService service = service();
        // Premium drops Timer15 and adds Previous, Stop and Next. Below, action3 acts as Next and
        // action2 as Stop.
        assertArrayEquals(new String[] {"Timer30", "Timer60", "Previous", "Stop", "Next"},
                titles(PlaybackSupport.notification(service)));
        MediaPlayer first = mediaPlayer(service, 1);

        notificationAction("action3");
        assertEquals(5, service.currentIndex);
        assertEquals(5, service.player.getPlayer(1).sourceIndex);
        // The switch puts a new MediaPlayer into slot 1 at once. The old one reaches END only
        // after a second of clock.
        assertEquals(State.STARTED, state(mediaPlayer(service, 1)));
        idle(1);
        assertEquals(State.END, state(first));
        // The screen follows the service to sound 5.
        assertEquals(5, player.position);

        // The media session's skip buttons, as the system hands them to the session.
        Object sessionBinder = ReflectionHelpers.getField(service.mediaSession.getMediaSession(), "mCbStub");
        // Previous from 5 goes to 2, then from 2 wraps round to the last selected sound, 7.
        session(sessionBinder, "onPrevious");
        assertEquals(2, service.currentIndex);
        session(sessionBinder, "onPrevious");
        assertEquals(7, service.currentIndex);
        assertEquals(State.STARTED, state(mediaPlayer(service, 1)));

        MediaPlayer last = mediaPlayer(service, 1);
        // action2 stops as btnPlay does: after two seconds the player is released and the service
        // has stopped itself.
        notificationAction("action2");
        idle(2);
        assertEquals(State.END, state(last));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(player.isPaused);
    }

    @Test
    public void aSecondStartWithPremiumReleasesTheEarlierSessionAndHearsTheSkipButtons() {
        SelectionStore.saveSelectedSounds(app(), Arrays.asList(2, 5, 7));
        openPlayer(99, 2);
        MusicService service = service();
        // The first start's session stub is kept so it can be called after the second start.
        Object firstSession = ReflectionHelpers.getField(service.mediaSession.getMediaSession(), "mCbStub");

        // Premium bought, the player opened again: the running service is started a second time.
        AdFreeStatus.setAdFree(app(), true);
        openPlayer(99, 2);
        // The second open starts the running service again rather than building a new one.
        assertSame(service, service());
        // onNext on the first session's stub leaves the sound at 2, because that session was
        // released. The notification's Next (action3) still moves to 5.
        session(firstSession, "onNext");
        assertEquals(2, service.currentIndex);
        notificationAction("action3");
        assertEquals(5, service.currentIndex);
    }

    @Test
    public void nextWithNoSoundTheServiceCanPlayKeepsTheSound() {
        // Marks every sound module installed, so sounds 24 and 30 are not blocked by a missing
        // module.
        app().getSharedPreferences("splitinstall_standin", 0).edit()
                .putStringSet("installed_modules", new HashSet<>(BaseSoundsActivity.SOUND_MODULE_NAMES)).commit();
        SelectionStore.saveSelectedSounds(app(), Arrays.asList(24, 30));
        // Premium arrives from billing after the screen has started on a locked sound (stopped);
        // play then starts the service with the unpaid state of the screen's start, so in the
        // service's eyes no selected sound can play.
        StandInBilling.setPurchasedForTest("remove_ads");
        ImagesActivity player = openPlayer(99, 24);
        // The screen started stopped on locked sound 24, while billing already reports premium.
        assertTrue(player.isPaused && player.billing.premium);
        player.findViewById(R.id.timeremaining).performClick();
        idle(1);
        MusicService service = service();
        // Starting from the time-remaining view plays sound 24 even though the service holds the
        // unpaid state.
        assertEquals(24, service.currentIndex);

        session(ReflectionHelpers.getField(service.mediaSession.getMediaSession(), "mCbStub"), "onNext");
        // No selected sound counts as playable for the service, so onNext leaves sound 24 in
        // place.
        assertEquals(24, service.currentIndex);
    }

    @Test
    public void aShortFocusLossPausesAndTheGainResumes() {
        ImagesActivity player = openPlayer(0, 2);
        MusicService service = service();
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The listener of the service's last focus request, called directly as the system would.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        // A transient loss pauses slot 1, and the following gain starts it again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(State.PAUSED, state(mediaPlayer(service, 1)));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(State.STARTED, state(mediaPlayer(service, 1)));

        // Lost for good: the service fades out and stops, and the screen shows it stopped.
        MediaPlayer sound = mediaPlayer(service, 1);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        idle(2);
        assertEquals(State.END, state(sound));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(player.isPaused);
    }

    @Test
    public void theVolumeKeysMoveTheMusicStreamAndBackHandsTheMasterVolumeToTheMainScreen() {
        // Master volume 70 for sound 2 is what the main screen must get back after Back.
        app().getSharedPreferences("NSpreferences", 0).edit().putInt("2_Vol_0", 70).apply();
        // MainActivity is built without the launcher intent. openImagesScreen records its intent,
        // which then builds the player.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openImagesScreen(0, 2);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        ImagesActivity player = openPlayer(opened.intent);
        // Robolectric keeps the stream volumes per AudioManager: the screen's own.
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Starts the music stream at 5, so one press up and one down can be checked as 6 and then
        // 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // onKeyDown returns true, so the screen consumes the volume keys itself.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        MediaPlayer sound = mediaPlayer(service(), 1);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back finishes the screen, and two seconds later the sound's player has been released.
        assertTrue(player.isFinishing());
        idle(2);
        assertEquals(State.END, state(sound));
        // Hands the player's result code and intent to MainActivity as onActivityResult would,
        // which must set its master volume to 70.
        shadowOf(main).receiveResult(opened.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals(70, main.mVolumeControl.getPlayerVolume(0));
    }

    private static String[] titles(Notification notification) {
        // Lists the action titles in order, so tests can compare the notification's buttons as one
        // array.
        return Arrays.stream(notification.actions).map(a -> a.title.toString()).toArray(String[]::new);
    }

    private static void session(Object sessionBinder, String command) {
        // Calls the session's callback binder the way the system does, with the
        // com.android.systemui package and pid and uid 1000, then idles so the posted command
        // runs.
        ReflectionHelpers.callInstanceMethod(sessionBinder, command, ClassParameter.from(String.class, "com.android.systemui"),
                ClassParameter.from(int.class, 1000), ClassParameter.from(int.class, 1000));
        idle(0);
    }
}
