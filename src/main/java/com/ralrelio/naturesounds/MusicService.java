/*
 * Runs the app's sound mixer as a started, bindable foreground service with a sleep timer, a
 * fade-out, a media session and a notification carrying timer and track buttons. onStartCommand
 * builds the notification channel, the builder and a fresh media session, goes foreground, then
 * calls registerControls to add buttons and a receiver for their broadcasts. loadTrack reads the
 * sound setup for a position through SharedContext and either toggles the current players or
 * replaces them; moveToNext and moveToPrevious choose positions through isTrackPlayable. The timer
 * fields drive the fade maths in computeFadeRate, seekPlayer and loadTrack. Shutdown passes
 * through the atomic stopping flag: fadeOutAndStop fades the player, and teardown releases focus,
 * receiver, session and notification.
 */
package com.ralrelio.naturesounds;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;

import com.soldanor.catchexception.CatchException;
import com.soldanor.locale.LocaleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PlaybackController;
import unnamed.MediaUriResolver;
import unnamed.MetadataUpdateTask;
import unnamed.FadeEndListener;
import unnamed.TimerReceiver;
import unnamed.SessionCallback;
import unnamed.MusicBinder;
import unnamed.SharedContext;
import unnamed.TickRunnable;
import unnamed.PlayerHandle;
import unnamed.SoundRange;
import unnamed.PlayerWrapper;
import unnamed.BaseSoundsActivity;
import unnamed.PlayerEntry;

/**
 * Listens for audio focus itself, so onCreate passes this to requestAudioFocus and teardown passes
 * it to abandonAudioFocus.
 */
public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Zero in two roles: "no timer" for the timer and fade fields, and "not selected" for entries
     * of selectedFlags.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Both PendingIntent.getActivity calls use this one request code, so cancelling the old
     * PendingIntent and building a new one always refers to the same notification tap target.
     */
    public final int requestCode = 1000;
    /**
     * Created in onCreate, so the focus handler and loadTrack, which use it without a null check,
     * rely on onCreate having run first.
     */
    public PlaybackController player = null;
    public Intent broadcastIntent;
    /**
     * Queried in isTrackPlayable for the set of installed feature modules that hold some of the
     * sounds.
     */
    public SplitInstallManager unlockedSounds;

    // Define a flag to keep track of the previous button click
    public boolean previousTriggered = false;
    public boolean nextTriggered = false;
    /**
     * Raw list whose entries are unboxed to int and indexed by the same positions as
     * resourceNames; the counting loops look for the value 1, while isTrackPlayable only rejects
     * DEFAULT_FLAG. teardown empties it.
     */
    public final ArrayList selectedFlags = new ArrayList();
    /**
     * Stays -1 until loadTrack first stores a position.
     */
    public int currentIndex = -1;
    /**
     * Filled in onCreate from R.array.sound_files; a position selects both the drawable name and
     * the raw sound name.
     */
    public ArrayList resourceNames;
    /**
     * Opens ImagesActivity; loadTrack rewrites its "mPosition" extra so a tap on the notification
     * shows the current sound.
     */
    public Intent activityIntent;

    public AudioManager audioManager;
    public NotificationCompat.Builder notificationBuilder;
    public PendingIntent contentIntent;
    public NotificationManager notificationManager;
    // Binder given to clients
    public final MusicBinder binder = new MusicBinder(this);



    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the service, the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * First posted one second after onCreate and removed in onDestroy.
     */
    public final TickRunnable tickRunnable = new TickRunnable(18, this);

    /**
     * Seconds left on the sleep timer, where 0 means no timer; timerSeconds keeps the value the
     * timer was set to, so their difference is the elapsed time.
     */
    public int remainingSeconds = DEFAULT_FLAG;
    public int timerSeconds = DEFAULT_FLAG;
    public int slideshowRemaining = DEFAULT_FLAG;
    public int slideshowSeconds = DEFAULT_FLAG;
    // Set by the player screen while it is bound and in the foreground: the tick broadcasts to it.
    public boolean activityInForeground = false;
    /**
     * Volume change per second during the fade: 0 when no fade is running, negative otherwise.
     * Together with fadeStartSeconds it gives the offset (fadeStartSeconds - remainingSeconds) *
     * fadeRate; with rate -1 and a start at 60 s, 20 s later the offset is -20.
     */
    public float fadeRate = DEFAULT_FLAG;
    public int fadeStartSeconds = DEFAULT_FLAG;

    public int unusedLimit = DEFAULT_FLAG;

    public MediaSessionCompat mediaSession = null;
    /**
     * One background thread, so each MetadataUpdateTask runs after the one before it; onDestroy
     * shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * getAndSet in fadeOutAndStop lets only the first caller start a shutdown; registerControls,
     * selectTrack and onStartCommand do nothing while it is true.
     */
    public final AtomicBoolean stopping = new AtomicBoolean(false); //true when shutting down player

    /**
     * Set by a transient focus loss and cleared on focus gain; while set, selectTrack loads a
     * sound but does not resume playback.
     */
    public boolean pausedByFocus = false;
    /**
     * Set on a permanent focus loss so that updatePlaybackState reports paused even while the
     * session is still active.
     */
    public boolean focusRevoked = false;

    /**
     * Read from the start extras; it chooses between the premium button set (two timers plus
     * previous, stop, next) and the free set (three timers).
     */
    public boolean premiumPurchased = false;
    public MediaMetadataCompat.Builder metadataBuilder = null;

    /**
     * updatePlaybackState pushes metadataBuilder to the session only while this is true, then
     * clears it.
     */
    public boolean metadataDirty = false;

    public TimerReceiver timerReceiver = null;
    /**
     * Kept next to timerReceiver so unregisterTimerReceiver only calls unregisterReceiver for a
     * receiver this service registered.
     */
    public boolean receiverRegistered = false;
    public boolean statusFlag = false;


    /**
     * Splits seconds into hours, minutes and seconds; 3725 gives 62 total minutes, so "01:02:05".
     * Hours are not wrapped at 24, and %02d only sets a minimum width.
     */
    public static String formatTime(int time) {
        int totalMinutes = time / 60;
        int hours = totalMinutes / 60;
        int min = totalMinutes % 60;
        int second = time % 60;
        return String.format("%02d:%02d:%02d", hours, min, second);
    }

    /**
     * addAction appends to the builder, so a caller that reuses a builder must clear its actions
     * first, as setTimer does; onStartCommand starts from a new builder.
     */
    public final void registerControls() {
        if (stopping.get()) return;

        // One Intent is reused for every button; each PendingIntent gets its own request code and
        // its own action, so the system keeps them apart.
        Intent intent = new Intent();
        final IntentFilter customFilter = new IntentFilter();

        if (premiumPurchased) {
            // Postaviti listener i za notification dugmice
            intent.setAction("action5");
            // A package makes the broadcast explicit to this app, which the not-exported receiver
            // needs in order to receive it.
            intent.setPackage(getPackageName());
            PendingIntent pendingBTime30Min = PendingIntent.getBroadcast(this, 10001, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            intent.setAction("action4");
            intent.setPackage(getPackageName());
            PendingIntent pendingBTime60Min = PendingIntent.getBroadcast(this, 10002, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            intent.setAction("action1");
            intent.setPackage(getPackageName());
            PendingIntent pendingPlayPrevious = PendingIntent.getBroadcast(this, 10003, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            intent.setAction("action2");
            // The package set above is still on the reused Intent, so Stop and Next target this
            // app as well.
            PendingIntent pendingStop = PendingIntent.getBroadcast(this, 10004, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            intent.setAction("action3");
            PendingIntent pendingPlayNext = PendingIntent.getBroadcast(this, 10005, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Expanded Action Buttons
            notificationBuilder.addAction(
                    timerSeconds == 1800 ? R.drawable.icon_min30_on : R.drawable.icon_min30,
                    "Timer30",
                    pendingBTime30Min);

            notificationBuilder.addAction(
                    timerSeconds == 3600 ? R.drawable.icon_min60_on : R.drawable.icon_min60,
                    "Timer60",
                    pendingBTime60Min);

            notificationBuilder.addAction(R.drawable.exo_icon_previous, "Previous", pendingPlayPrevious);
            notificationBuilder.addAction(R.drawable.exo_icon_stop, "Stop", pendingStop);
            notificationBuilder.addAction(R.drawable.exo_icon_next, "Next", pendingPlayNext);

            final MediaStyle style = new MediaStyle();
            style.setMediaSession(mediaSession != null ? mediaSession.getSessionToken() : null);
            // Compact-view indices count the actions in the order they were added, so 2, 3, 4 are
            // previous, stop and next.
            style.setShowActionsInCompactView(2, 3, 4);
            notificationBuilder.setStyle(style);

            // The filter lists the same actions as the PendingIntents above, so every button's
            // broadcast reaches timerReceiver.
            customFilter.addAction("action5");
            customFilter.addAction("action4");
            customFilter.addAction("action1");
            customFilter.addAction("action2");
            customFilter.addAction("action3");
        } else {
            // Postaviti listener i za notification dugmice
            intent.setAction("action6");
            intent.setPackage(getPackageName());
            PendingIntent pendingBTime15Min = PendingIntent.getBroadcast(this, 10001, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            intent.setAction("action5");
            intent.setPackage(getPackageName());
            PendingIntent pendingBTime30Min = PendingIntent.getBroadcast(this, 10002, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            intent.setAction("action4");
            intent.setPackage(getPackageName());
            PendingIntent pendingBTime60Min = PendingIntent.getBroadcast(this, 10003, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Expanded Action Buttons
            notificationBuilder.addAction(
            timerSeconds == 900 ? R.drawable.icon_min15_on : R.drawable.icon_min15,
                    "Timer15", pendingBTime15Min);

            notificationBuilder.addAction(
            timerSeconds == 1800 ? R.drawable.icon_min30_on : R.drawable.icon_min30,
                    "Timer30", pendingBTime30Min);

            notificationBuilder.addAction(
            timerSeconds == 3600 ? R.drawable.icon_min60_on : R.drawable.icon_min60,
                    "Timer60", pendingBTime60Min);

            final MediaStyle style = new MediaStyle();
            style.setMediaSession(mediaSession != null ? mediaSession.getSessionToken() : null);
            // In the free set only three actions exist, so 0, 1, 2 are the 15, 30 and 60 minute
            // timers.
            style.setShowActionsInCompactView(0, 1, 2);
            notificationBuilder.setStyle(style);

            customFilter.addAction("action6");
            customFilter.addAction("action5");
            customFilter.addAction("action4");
        }

        // Only the first call after a start registers the receiver. Each start drops the earlier
        // one first (onStartCommand), so the filter follows the premium flag that start brings.
        if (timerReceiver == null) {
            timerReceiver = new TimerReceiver(4, this);
            // Register broadcast receiver
            ContextCompat.registerReceiver(this, timerReceiver, customFilter, Context.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // Pushes the rebuilt notification under the foreground id so the new buttons appear.
        updateNotification();
    }

    /**
     * Wraps the base context in the saved locale, so getString calls in the service return text in
     * the chosen language.
     */
    @Override
    public final void attachBaseContext(Context base) {
        // locale set
        super.attachBaseContext(LocaleManager.updateConfig(base, LocaleManager.getLanguage(base)));
    }

    /**
     * The first caller wins; later calls, including the one from onDestroy, return at once.
     * Whatever happens once the fade ends is left to the FadeEndListener set as the player's
     * finishListener, and the immediate flag is passed through to fadeOut.
     */
    public final void fadeOutAndStop(boolean immediate) {
        if (stopping.getAndSet(true)) return;
        if (player != null){
            player.finishListener = new FadeEndListener(10, this);
            player.fadeOut(immediate);
        } else {
            teardown();
        }
    }

    /**
     * Releases everything tied to playback in turn, then stops the service. Nulling
     * notificationManager makes any later updateNotification a no-op.
     */
    public final void teardown() {
        if (audioManager != null) audioManager.abandonAudioFocus(this);
        unregisterTimerReceiver();
        // --- Clean up Media Session ---
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }

        // --- Dismiss Notification ---
        if (notificationManager != null) {
            // Q and earlier clear all of the app's notifications; later versions cancel only the
            // foreground id.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                notificationManager.cancelAll();
            } else {
                notificationManager.cancel(31071973);
            }
            notificationManager = null;
        }
        selectedFlags.clear();

        stopForeground(true);
        stopSelf();
    }

    /**
     * Finds the loudest player and spreads its volume over the remaining seconds so it reaches
     * zero when the timer does. With loaded volumes 40 and 80 and 40 s left, 80 / -40 gives -2 per
     * second. Volumes are truncated to int first.
     */
    public final float computeFadeRate() {
        // Prepare for fade out
        final ArrayList<PlayerEntry> players = player.players;
        int maxLoaded = 0, maxUnloaded = 0;

        for(int i = 0; i < players.size(); i++){
            if(players.get(i).resolver != null) {
                int volume = (int) players.get(i).volume;
                if (players.get(i).resolver.isLoaded()) {
                    maxLoaded = Math.max(maxLoaded, volume);
                } else {
                    maxUnloaded = Math.max(maxUnloaded, volume);
                }
            }
        }
        // Loaded players take priority; the loudest unloaded player counts only when the loaded
        // maximum is 0.
        int maxVolume = (maxLoaded == 0) ? maxUnloaded : maxLoaded;
        float fadeRate = (float) maxVolume/ -remainingSeconds; // per-second decrement

        // A rate of exactly 0 would read as "no fade" in seekPlayer and setTimer, so a tiny
        // negative rate keeps the fade marked as running.
        if (fadeRate == 0) {
            fadeRate = -0.0001f; // handle case when maxVolume == 0
        }

        return fadeRate;
    }

    public final String getTimerText() {
        return remainingSeconds != 0 ? getString(R.string.time_remaining) + " " + formatTime(remainingSeconds) : getString(R.string.never_stop);
    }

    /**
     * A position is playable only if its drawable exists, its module (when it falls in a module
     * range) is installed and either premium or the sound's own switch allows it, its raw file
     * exists, and its flag is not DEFAULT_FLAG. Positions outside every range skip the module
     * check.
     */
    public final boolean isTrackPlayable(int position) {
        // Check icon and music file availability
        int imageId = FeaturesDownloadActivity.getResourceId(this, (String) resourceNames.get(position), "drawable");
        if (imageId != 0){
            boolean available = true;
            for (SoundRange range: BaseSoundsActivity.SOUND_MODULE_RANGES) {
                if (position >= range.start && position <= range.end) {
                    available = unlockedSounds.getInstalledModules().contains(range.moduleName) && (premiumPurchased || BaseSoundsActivity.isSoundEnabled(getApplicationContext(), position));
                    break;
                }
            }
            int rawId = available ? BaseSoundsActivity.getRawResourceId(getApplicationContext(), (String) resourceNames.get(position)) : 0;
            // rawId is forced to 0 when the module check failed, which makes the result false
            // without a raw lookup.
            return rawId != 0 && (int) selectedFlags.get(position) != DEFAULT_FLAG;
        }
        return false;
    }

    /**
     * Points the notification at the new position, then rebuilds the players for it and refreshes
     * metadata and playback state.
     */
    public final void loadTrack(int index) {
        currentIndex = index;
        activityIntent.removeExtra("mPosition");
        activityIntent.putExtra("mPosition", currentIndex);
        // Cancelling the existing PendingIntent ensures the next getActivity call creates a new
        // one that carries the updated "mPosition" extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        pendingIntent.cancel();

        contentIntent = PendingIntent.getActivity(this, requestCode, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        updateNotification();

        SharedContext context = new SharedContext(this);
        context.load(currentIndex);

        boolean playerChanged = false;
        // Stops at the first sound whose id differs from the player's source. With fewer players
        // than sounds it breaks without setting the flag, and the size test below still sends that
        // case to the replace branch.
        for (int i = 0; i < context.sounds.size(); i++) {
            // check whether the sources of the players have changed
            if (player.players.size() < context.sounds.size()) {
                break;
            } else if (player.getPlayer(i).sourceIndex != context.get(i).soundId) {
                playerChanged = true;
                break;
            }
        }

        // Players are reused only when the counts match, none of the sources changed, and the
        // second player's source equals the requested index (or there are at most one player). For
        // example three sounds over three players with the same ids only switches players on or
        // off.
        if (player.players.size() == context.sounds.size() && (player.players.size() <= 1 || player.getPlayer(1).sourceIndex == index) && !playerChanged) {
            // same sources, only update which players are enabled
            for (int i = 0; i < context.sounds.size(); i++) {
                if (player.getPlayer(i).enabled != context.get(i).playing) {
                    // A sound marked playing that is not playable still ends up disabled.
                    player.getPlayer(i).enabled = context.get(i).playing && context.isPlayable(i);
                    if (!player.getPlayer(i).enabled) {
                        // disabled: stop the loaded players that are no longer enabled
                        synchronized (player.players) {
                            for (int j = 0; j < player.players.size(); j++) {
                                PlayerEntry entry = player.players.get(j);
                                if (entry != null) {
                                    MediaUriResolver resolver = entry.resolver;
                                    if (!entry.enabled && resolver != null && resolver.isLoaded()) {
                                        PlayerWrapper wrapper = resolver.wrapper;
                                        if (wrapper != null && wrapper.isPlaying()) {
                                            PlayerHandle handle = wrapper.handle;
                                            if (handle != null) {
                                                handle.stop(false);
                                                // Clearing the handle after stop keeps the same
                                                // handle from being stopped a second time on a later
                                                // pass.
                                                wrapper.handle = null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            //completely different, replace
            player.fadeOut(false);
            // Brings new players in at the volume the fade has already reached. With a start at 50
            // s, 30 s left and rate -1.2, the offset is -24; with no fade the rate is 0 and
            // nothing is subtracted.
            float toSubtract = (fadeStartSeconds - remainingSeconds) * fadeRate;

            for (int i = 0; i < context.sounds.size(); i++) {
                // The sum is truncated to int and clamped at 0, so a deep fade never produces a
                // negative volume.
                int volume = (int)(context.volumeAt(i) + toSubtract);
                if (volume < 0) volume = 0;
                MediaUriResolver resolver = new MediaUriResolver(0, false);
                resolver.wrapper = null;
                // If the wrapper cannot be built, the error is logged and the player is still
                // added with a null wrapper.
                try {
                    resolver.wrapper = new PlayerWrapper(getApplicationContext(), context.get(i).resId);
                } catch (Exception e) {
                    CatchException.logException(e);
                }
                player.addPlayer(resolver, volume, context.get(i).soundId, context.get(i).playing && context.isPlayable(i));
            }
        }
        updateMetadata();
        // Elapsed timer time in milliseconds plus one: with a 1800 s timer and 1200 s left this is
        // 600001; with no timer it is 1.
        updatePlaybackState((timerSeconds - remainingSeconds) * 1000 + 1L);
    }

    /**
     * Returns false when fewer than two flags equal 1, or when a full round finds no playable
     * track; otherwise currentIndex points at the next playable one.
     */
    public final boolean moveToNext() {
        if (selectedFlags == null)
            return false;

        // Check if there is more than one selected track
        byte selectedFlagTrue = 0;
        for (int i = 0; i < selectedFlags.size(); i++) {
            if ((int) selectedFlags.get(i) == 1)
                selectedFlagTrue++;
        }
        if (selectedFlagTrue <= 1)
            return false;

        final int startIndex = currentIndex;
        // Wraps past the end: with 5 entries, index 4 goes to 0, and the starting -1 also goes to
        // 0.
        currentIndex = (currentIndex + 1) % selectedFlags.size();
        // Skip the tracks that are set to 0 flag in a loop; after one full round nothing can play
        // and the index stays as it was.
        int skipped = 0;
        while (!isTrackPlayable(currentIndex)) {
            // Counts every probe, so the loop ends after at most one pass over the list.
            if (++skipped >= selectedFlags.size()) {
                currentIndex = startIndex;
                return false;
            }
            currentIndex = (currentIndex + 1) % selectedFlags.size();
        }

        // Update the flag to indicate that the next button was clicked
        nextTriggered = true;
        return true;

    }

    /**
     * Mirrors moveToNext in the other direction but returns nothing; currentIndex is left
     * unchanged when no other track can play.
     */
    public final void moveToPrevious() {
        if (selectedFlags == null)
            return;

        // Check if there is more than one selected track
        byte selectedFlagTrue = 0;
        for (int i = 0; i < selectedFlags.size(); i++) {
            if ((int) selectedFlags.get(i) == 1)
                selectedFlagTrue++;
        }
        if (selectedFlagTrue <= 1)
            return;



        // Move to the previous track and loop back to the last track if necessary
        final int startIndex = currentIndex;
        // Index 0 wraps round to the last entry.
        if (currentIndex == 0)
            currentIndex = (selectedFlags.size() - 1);
        else {
            currentIndex = (currentIndex -1) % selectedFlags.size();
        }

        // Skip the tracks that are set to 0 flag in a loop; after one full round nothing can play
        // and the index stays as it was.
        int skipped = 0;
        while (!isTrackPlayable(currentIndex)) {
            if (++skipped >= selectedFlags.size()) {
                currentIndex = startIndex;
                return;
            }
            if (currentIndex == 0)
                currentIndex = (selectedFlags.size() - 1);
            else
                currentIndex = (currentIndex -1) % selectedFlags.size();
        }
        // Update the flag to indicate that the previous button was clicked
        previousTriggered = true;
    }

    /**
     * Loads the sound even while focus is paused, but resumes only when not paused by focus;
     * activating the session first makes updatePlaybackState report playing.
     */
    public final void selectTrack(int position) {
        if (!stopping.get()) {
            loadTrack(position);
            if (!pausedByFocus) {
                if (mediaSession != null){
                    mediaSession.setActive(true);
                }
                player.resume();
            }
        }
    }

    /**
     * Uses the foreground id, so it replaces the foreground notification instead of adding a
     * second one; failures are logged and not thrown.
     */
    public final void updateNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.notify(31071973, notificationBuilder.build());
            }
        } catch (Exception e) {
            CatchException.logException(e);
        }
    }

    /**
     * Stores the new timer and decides the fade, then rebuilds the buttons so the highlighted
     * timer icon follows the new value.
     */
    public final void setTimer(int value) {
        remainingSeconds = value;
        timerSeconds = value;

        // Zero means no timer. Above 60 s there is no fade yet. At 60 s or below the fade starts at
        // once.
        if (remainingSeconds == 0) {
            fadeRate = 0;
        } else if (remainingSeconds > 60) {
            fadeRate = 0.0f;
        } else if (remainingSeconds <= 60) {
            if (player != null){
                // Prepare for fade out
                fadeRate = computeFadeRate();
                fadeStartSeconds = remainingSeconds;
            }
        }
        updateMetadata();
        notificationBuilder.clearActions();
        registerControls();
    }

    /**
     * Applies the user's volume minus the fade already applied: with a start at 60 s, 30 s left
     * and rate -1, setting 70 gives 40. During the last minute the rate is then recomputed from
     * the new volumes.
     */
    public final void seekPlayer(int index, int value) {
        float toSubtract = (fadeStartSeconds - remainingSeconds) * fadeRate;
        player.adjustVolume(index, value + toSubtract);

        // fadeRate != 0 means a fade is running, which is why computeFadeRate never returns
        // exactly 0.
        if (remainingSeconds < 60 && fadeRate != 0.0f) {
            fadeRate = computeFadeRate();
            fadeStartSeconds = remainingSeconds;
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered; it
     * is ignored, and finally resets both fields so registerControls can register again.
     */
    public final void unregisterTimerReceiver() {
        // Unregister broadcast receiver
        if (receiverRegistered && timerReceiver != null) {
            try {
                unregisterReceiver(timerReceiver);
            } catch (IllegalArgumentException e) {
            } finally {
                    receiverRegistered = false;
                    timerReceiver = null;
                }
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Gain resumes, a permanent loss fades and stops the service, and both transient losses
        // pause and deactivate the session.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                pausedByFocus = false;
                if (mediaSession != null) {
                    mediaSession.setActive(true);
                }
                player.resume();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: fade out and stop the service
                focusRevoked = true;
                fadeOutAndStop(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time: pause playback
                pausedByFocus = true;
                if (mediaSession != null) {
                    mediaSession.setActive(false);
                }
                player.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, probably a notification
                // arrived on the device: pause playback
                pausedByFocus = true;
                if (mediaSession != null) {
                    mediaSession.setActive(false);
                }
                player.pause();
                break;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // locale set
        LocaleManager.updateConfig(this, newConfig);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        player = new PlaybackController(getApplicationContext());

        broadcastIntent = new Intent("com.ralrelio.naturesound.broadcast");
        unlockedSounds = SplitInstallManagerFactory.create(this);

        // Removing first keeps a single pending tick even if it was already posted.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 1000);

        // audioFocus - music player
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // get the resource names of the sounds
        String[] soundFiles = getResources().getStringArray(R.array.sound_files);
        // Copies into a resizable ArrayList, since Arrays.asList returns a fixed-size list.
        resourceNames = new ArrayList(Arrays.asList(soundFiles));

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tickRunnable);
        unregisterTimerReceiver();
        fadeOutAndStop(true);
        executor.shutdown();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || stopping.get()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        // Without extras the previous premium value is kept.
        if (extras != null) {
            premiumPurchased = extras.getBoolean("isPremiumPurchased", false);
        }

        // Notification Channel ID passed as a parameter
        String NOTIFICATION_CHANNEL_ID = "NatureSoundChannel";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "MusicService";
            // Low importance, with sound, lights and vibration off, keeps this ongoing
            // notification silent on O and later.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            chan.setDescription("");
            chan.setSound(null, null);
            chan.enableLights(false);
            chan.enableVibration(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) chan.setAllowBubbles(false);
            notificationManager.createNotificationChannel(chan);
        }

        activityIntent = new Intent(this, ImagesActivity.class);
        activityIntent.putExtra("fromNotifi",true);
        // Starts at position 0 until loadTrack writes the real one.
        activityIntent.putExtra("mPosition", DEFAULT_FLAG);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activityIntent.putExtra(Settings.EXTRA_CHANNEL_ID, NOTIFICATION_CHANNEL_ID);
            activityIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        }

        // Cancels any content intent left from a previous start before building the one the
        // notification uses.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        pendingIntent.cancel();
        contentIntent = PendingIntent.getActivity(this, requestCode, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Create the Notification
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(getTimerText());
        notificationBuilder.setTicker("Loading...");
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentIntent(contentIntent);
        // Priority only applies before O; on later versions the channel importance decides.
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        // Set the Notification category
        notificationBuilder.setCategory(Notification.CATEGORY_TRANSPORT);
        notificationBuilder.setSmallIcon(R.drawable.music);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131689472));
        } else {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_priority_high_white_24dp));
        }

        // --- Setup Media Session ---
        // A repeated start replaces the session of the previous one, which is released first.
        if (mediaSession != null) mediaSession.release();
        mediaSession = new MediaSessionCompat(this, "MusicService");
        // Clear the media button receiver
        mediaSession.setMediaButtonReceiver(null);
        // Set the callback to handle actions
        mediaSession.setCallback(new SessionCallback(this), new Handler());

        // This style has no compact actions yet; registerControls replaces it with one that has
        // them.
        final MediaStyle style = new MediaStyle();
        style.setMediaSession(mediaSession.getSessionToken());
        notificationBuilder.setStyle(style);
        // --- END Media Session Setup ---

        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);

        // Start Foreground Service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                startForeground(31071973, notificationBuilder.build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } catch (IllegalArgumentException e) {
                // Fallback to call without service type if invalid
                startForeground(31071973, notificationBuilder.build());
            }
        } else {
            startForeground(31071973, notificationBuilder.build());
        }

        unregisterTimerReceiver();
        registerControls();

        // The system will not recreate the service on its own after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Sets the duration on a builder reused across calls, then hands the remaining metadata work
     * to MetadataUpdateTask on the single background thread, with a handler for the main looper.
     */
    public final void updateMetadata() {
        if (mediaSession == null) return;

        if (metadataBuilder == null)
            metadataBuilder = new MediaMetadataCompat.Builder();

        // Without a timer the duration is 1 ms
        long totalDuration = (timerSeconds == 0) ? 1 : timerSeconds * 1000;
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, totalDuration);

        // executor service request
        Handler mainHandler = new Handler(Looper.getMainLooper());
        MetadataUpdateTask task = new MetadataUpdateTask(17, this, mainHandler);
        executor.execute(task);
    }

    /**
     * Refreshes the notification text, then publishes state, actions and any pending metadata to
     * the session; without a session only the notification is refreshed.
     */
    public final void updatePlaybackState(long positionInSeconds) {
    	//UPDATE NOTIFICATION
         notificationBuilder.setContentText(getTimerText());

         if (mediaSession == null) {
            updateNotification();
            return;
        }

        final ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<PlaybackStateCompat.CustomAction>();
        // Seeking is always offered; premium adds play/pause and skipping.
        long actions = PlaybackStateCompat.ACTION_SEEK_TO;
        if (premiumPurchased) {
            actions |= PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

            // Set Actions
            customActions.add(new PlaybackStateCompat.CustomAction.Builder("action5", "Timer30", timerSeconds == 1800 ? R.drawable.icon_min30_on : R.drawable.icon_min30).build());
            customActions.add(new PlaybackStateCompat.CustomAction.Builder("action4", "Timer60", timerSeconds == 3600 ? R.drawable.icon_min60_on : R.drawable.icon_min60).build());
        } else {
            // Set Actions
            customActions.add(new PlaybackStateCompat.CustomAction.Builder("action5", "Timer30", (timerSeconds == 1800) ? R.drawable.icon_min30_on : R.drawable.icon_min30).build());
            customActions.add(new PlaybackStateCompat.CustomAction.Builder("action4", "Timer60", timerSeconds == 3600 ? R.drawable.icon_min60_on : R.drawable.icon_min60).build());
            customActions.add(new PlaybackStateCompat.CustomAction.Builder("action6", "Timer15", timerSeconds == 900 ? R.drawable.icon_min15_on : R.drawable.icon_min15).build());
        }
        // Reports playing only while the session is active and focus was not taken away for good.
        int playbackState = mediaSession.isActive() && !focusRevoked ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        // Update the playback state
        long updateTime = SystemClock.elapsedRealtime();
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setState(playbackState, positionInSeconds, 1.0f, updateTime)
                .setActions(actions);
        for (PlaybackStateCompat.CustomAction action : customActions) {
            stateBuilder.addCustomAction(action);
        }
        PlaybackStateCompat state = stateBuilder.build();
        // Pass the state on to the session and its controllers
        mediaSession.setPlaybackState(state);

        //update metadata only when it has been marked as changed
        if (metadataBuilder != null && metadataDirty) {
            try {
                mediaSession.setMetadata(metadataBuilder.build());
            }
            catch(Exception e){
                CatchException.logException(e);
            }
            metadataDirty = false;
        }
        // Posts the notification so the new timer text appears.
        updateNotification();
    }
}
