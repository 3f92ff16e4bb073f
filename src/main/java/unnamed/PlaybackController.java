/*
 * Keeps the players in a list guarded by synchronizing on the list itself. addPlayer,
 * adjustVolume, pause and resume work on that list, and fadeOut empties it. A layer plays while
 * its wrapper holds a handle: resume creates a PlayerHandle, which starts the MediaPlayer, and
 * pause stops that handle and clears it. fadeOut copies and clears the list at once, then steps
 * the copied players' volumes down on the main looper and releases them at the end.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The players of the sound set that MusicService plays, one PlayerEntry per SoundSlot (index 0 the
 * master slot, 1 the main sound, 2 and up the extra mixer sounds); volumes are in percent (0-100).
 */
public final class PlaybackController {
    /** A fade out takes FADE_STEPS steps of FADE_STEP_MS each. */
    public static final int FADE_STEPS = 10;
    /**
     * With 10 steps, the last step comes about 900 ms after fadeOut, because the first step is
     * posted without delay.
     */
    public static final long FADE_STEP_MS = 100L;

    public final ArrayList<PlayerEntry> players = new ArrayList<PlayerEntry>();
    /**
     * Main-looper handler that drives the fade steps, so they run on the main thread whichever
     * thread calls fadeOut.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Run once the players of the next fadeOut have stopped. */
    public Runnable finishListener = null;

    public PlaybackController(final Context context) {
    }

    public PlayerEntry getPlayer(final int index) {
        // Unlike adjustVolume, this neither locks nor checks bounds; an index outside 0..size-1
        // throws IndexOutOfBoundsException.
        return players.get(index);
    }

    /**
     * Adds a player; it starts with the next resume when it is enabled.
     */
    public void addPlayer(final MediaUriResolver resolver, final float volume, final int sourceIndex, final boolean enabled) {
        // Seeks before the entry is added, so the first resume starts at startPosition; an
        // unloaded source is added without seeking.
        if (resolver.isLoaded() && resolver.startPosition > 0) {
            resolver.wrapper.mediaPlayer.seekTo(resolver.startPosition);
        }
        synchronized (players) {
            players.add(new PlayerEntry(resolver, volume, sourceIndex, enabled));
        }
    }

    /**
     * Sets a player's volume; an index without a player changes nothing.
     */
    public void adjustVolume(final int index, final float volume) {
        synchronized (players) {
            if (index < 0 || index >= players.size()) return;
            final PlayerEntry entry = players.get(index);
            entry.volume = volume;
            // The stored volume changes even when no MediaPlayer can take it.
            if (entry.resolver != null && entry.resolver.isLoaded()) {
                entry.resolver.wrapper.setVolume(volume);
            }
        }
    }

    /**
     * Pauses every playing player where it is.
     */
    public void pause() {
        synchronized (players) {
            for (final PlayerEntry entry : players) {
                if (entry.resolver != null && entry.resolver.isLoaded()) {
                    final PlayerWrapper wrapper = entry.resolver.wrapper;
                    // Only a playing wrapper holds a handle; clearing it marks the wrapper as not
                    // playing, so a later resume restarts it.
                    if (wrapper.handle != null) {
                        wrapper.handle.stop(false);
                        wrapper.handle = null;
                    }
                }
            }
        }
    }

    /**
     * Starts every enabled player that is not playing, at its volume.
     */
    public void resume() {
        synchronized (players) {
            for (final PlayerEntry entry : players) {
                // isPlaying only tests for a handle, so a paused wrapper is restarted, while a
                // playing one keeps its handle and is not started twice.
                if (entry.enabled && entry.resolver != null && entry.resolver.isLoaded()
                        && !entry.resolver.wrapper.isPlaying()) {
                    // Making the handle sets the volume and starts the MediaPlayer.
                    entry.resolver.wrapper.handle = new PlayerHandle(entry.resolver.wrapper, entry.volume);
                }
            }
        }
    }

    /**
     * Takes every player out of the list (players added afterwards start a new set), lowers their
     * volumes to zero over FADE_STEPS steps, or at once when immediate, releases them, and then runs
     * the finishListener set at the time of the call.
     */
    public void fadeOut(final boolean immediate) {
        final ArrayList<PlayerEntry> leaving;
        synchronized (players) {
            // The copy lets the fade work on its own entries while new players go into the cleared
            // list.
            leaving = new ArrayList<PlayerEntry>(players);
            players.clear();
        }
        final Runnable listener = finishListener;
        if (immediate) {
            // When immediate, the players are released on the calling thread, and the listener
            // runs before fadeOut returns.
            release(leaving);
            if (listener != null) listener.run();
            return;
        }
        handler.post(new Runnable() {
            // Counts the runs of this runnable, which reposts itself until step reaches
            // FADE_STEPS.
            int step = 0;

            @Override
            public void run() {
                step++;
                for (final PlayerEntry entry : leaving) {
                    if (entry.resolver != null && entry.resolver.isLoaded()) {
                        // Volume falls linearly from each entry's stored volume: with 80, step 1
                        // gives 80*9/10 = 72, step 5 gives 40 and step 10 gives 0.
                        entry.resolver.wrapper.setVolume(entry.volume * (FADE_STEPS - step) / FADE_STEPS);
                    }
                }
                if (step < FADE_STEPS) {
                    handler.postDelayed(this, FADE_STEP_MS);
                    return;
                }
                // Release comes only after the volume has reached zero, and the listener runs only
                // after release.
                release(leaving);
                if (listener != null) listener.run();
            }
        });
    }

    private static void release(final ArrayList<PlayerEntry> entries) {
        for (final PlayerEntry entry : entries) {
            if (entry.resolver != null) {
                entry.resolver.release();
            }
        }
    }
}
