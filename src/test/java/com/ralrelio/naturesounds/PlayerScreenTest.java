/*
 * Drives the player screen through PlayerSupport, which opens it from the main screen with a given
 * stored selection, then clicks its buttons, sends key and touch events and steps the main
 * looper's clock. Each test checks what the user would see (the carousel page, its picture, button
 * states) against the player's fields, the bound MusicService and the stored data. The helpers
 * click and tap always idle a simulated second afterwards, so scrolls and fades finish before the
 * next assertion reads the screen.
 */
package com.ralrelio.naturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;
import java.util.Collections;

import unnamed.ImageViewHolder;
import unnamed.SelectionStore;

/** The player screen (issue 10), opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    /**
     * Clicks the view and then runs the looper for a simulated second, long enough for the
     * carousel to settle on its new page before the caller reads it.
     */
    private static void click(ImagesActivity player, int id) {
        player.findViewById(id).performClick();
        PlayerSupport.idleFor(1000);
    }

    /** The page on show holds the picture of the sound at position, which the service plays. */
    private static void assertShows(PlayerSupport s, int position, int page) {
        // Five views of one state are checked together (player position, service index, carousel
        // page, page image, mixer slot), so a step that moves only one of them fails here.
        assertEquals(position, s.player.position);
        assertEquals(position, s.service.currentIndex);
        assertEquals(page, PlayerSupport.shownPage(s.player));
        // The expected drawable is looked up by the sound's resource name at this position, then
        // compared with the resource the shown image was created from.
        int picture = s.player.getResources().getIdentifier((String) s.player.soundResourceNames.get(position), "drawable", s.player.getPackageName());
        assertEquals(picture, shadowOf(PlayerSupport.shown(s.player).image.getDrawable()).getCreatedFromResId());
        // Mixer slot 1 must follow the picture on show as well.
        assertEquals(position, s.player.slots.getSoundId(1));
    }

    @Test
    public void selectionOfThreeOpensOnTheFirstAndGoesRoundTheShorterWay() {
        PlayerSupport s = new PlayerSupport();
        // bPlay opens on the stored selection, so the player steps only through positions 3, 5 and
        // 9.
        s.open(R.id.bPlay, Arrays.asList(3, 5, 9));
        // The start page is read rather than assumed, and later pages are checked as offsets from
        // it; start - 1 being reachable shows there is room before it.
        int start = PlayerSupport.shownPage(s.player);
        assertShows(s, 3, start);
        // Before the first comes the last: one page back, not two pages on.
        click(s.player, R.id.SlideShowPrev);
        assertShows(s, 9, start - 1);
        click(s.player, R.id.SlideShowNext);
        assertShows(s, 3, start);
        click(s.player, R.id.SlideShowNext);
        assertShows(s, 5, start + 1);
        click(s.player, R.id.SlideShowNext);
        assertShows(s, 9, start + 2);
        // After the last comes the first: one page on.
        click(s.player, R.id.SlideShowNext);
        // The page keeps moving on rather than jumping back: start + 3 shows sound 3 again as
        // start did, so pages map onto the selection by their offset modulo 3.
        assertShows(s, 3, start + 3);
    }

    @Test
    public void favouriteTogglesAndIsStored() {
        PlayerSupport s = new PlayerSupport();
        // bStop with an empty stored selection opens on all sounds, starting at position 0.
        s.open(R.id.bStop, Collections.<Integer>emptyList());
        ImagesActivity player = s.player;
        View favourite = player.findViewById(R.id.btnFavorite);
        assertEquals(0, player.position);
        assertFalse(favourite.isSelected());
        click(player, R.id.btnFavorite);
        assertTrue(favourite.isSelected());
        // The favourite is written straight away: the store holds position 0 as soon as the button
        // is clicked.
        assertEquals(Arrays.asList(0), SelectionStore.loadSelectedSounds(player));
        // Moving to another sound and back shows the button's state is set per sound on each move,
        // not simply kept on the button.
        click(player, R.id.SlideShowNext);
        assertFalse(favourite.isSelected());
        click(player, R.id.SlideShowPrev);
        assertTrue(favourite.isSelected());
        click(player, R.id.btnFavorite);
        assertFalse(favourite.isSelected());
        // The second click removes the entry, leaving an empty list rather than null.
        assertEquals(Collections.emptyList(), SelectionStore.loadSelectedSounds(player));
    }

    @Test
    public void backReturnsThePlayerVolumeToTheMainScreen() {
        PlayerSupport s = new PlayerSupport();
        // The master volume of the first sound, as the mixer stores it.
        RuntimeEnvironment.getApplication().getSharedPreferences("NSpreferences", 0).edit().putInt("0_Vol_0", 40).apply();
        // The preference was written before open, so both screens start from 40 rather than a
        // default.
        s.open(R.id.bStop, Collections.<Integer>emptyList());
        ImagesActivity player = s.player;
        // Only the ACTION_DOWN of Back is sent; the screen must finish and set its result on that
        // alone.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals(40, shadowOf(player).getResultIntent().getIntExtra("playerVolume", -1));
        // The result is handed back by hand to the main screen with the intent it started, and the
        // main screen's volume control must take up the 40.
        shadowOf(s.main).receiveResult(s.started, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals(40, s.main.mVolumeControl.getPlayerVolume(0));
    }

    @Test
    public void tapBelowTheControlsHidesAndShowsThem() {
        PlayerSupport s = new PlayerSupport();
        s.open(R.id.bStop, Collections.<Integer>emptyList());
        ImagesActivity player = s.player;
        View play = player.findViewById(R.id.btnPlay);
        View mixer = player.findViewById(R.id.btnMixer);
        // Finds the mixer button on screen and taps 10 pixels under its bottom edge, the area
        // where a tap toggles the controls.
        int[] at = new int[2];
        mixer.getLocationOnScreen(at);
        float below = at[1] + mixer.getHeight() + 10;
        tap(player, below);
        // Hiding uses INVISIBLE for the play button but GONE for the volume controls; the second
        // tap brings both back to VISIBLE.
        assertEquals(View.INVISIBLE, play.getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.volumecontrols).getVisibility());
        tap(player, below);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.volumecontrols).getVisibility());
        // A tap on the picture above the mixer button leaves them.
        tap(player, at[1] - 5);
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void zoomPausesWithTheScreen() {
        // Frames come as the clock goes (not all at once), so the slow zoom can be seen under way.
        ShadowChoreographer.setPaused(true);
        PlayerSupport s = new PlayerSupport();
        s.open(R.id.bStop, Collections.<Integer>emptyList());
        // 120 frames of 16 ms run about 1.9 s of clock, enough for the zoom to be under way yet,
        // by the asserted range, still below a scale of 1.2.
        for (int frame = 0; frame < 120; frame++) {
            PlayerSupport.idleFor(16);
        }
        ImageViewHolder page = PlayerSupport.shown(s.player);
        float zoomed = page.image.getScaleX();
        assertTrue("zoom " + zoomed, zoomed > 1.0f && zoomed < 1.2f);
        // Pausing the activity through its controller must set the shown page's zoom paused flag.
        s.controller.pause();
        assertTrue(page.zoom.paused);
        // Another 1.9 s of frames must leave the scale within 0.001 of where it stopped.
        for (int frame = 0; frame < 120; frame++) {
            PlayerSupport.idleFor(16);
        }
        assertEquals(zoomed, page.image.getScaleX(), 0.001f);
    }

    /**
     * Sends a down and an up 50 ms apart at x 100 and the given y, a short tap rather than a drag,
     * then idles a second so any fade completes.
     */
    private static void tap(ImagesActivity player, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y, 0);
        player.dispatchTouchEvent(down);
        player.dispatchTouchEvent(up);
        PlayerSupport.idleFor(1000);
    }
}
