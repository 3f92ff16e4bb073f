/*
 * A test application plus helpers for driving MusicService and ImagesActivity under Robolectric.
 * The overridden startForegroundService and getSystemService share the controller and startId
 * fields. The first start builds the service and registers it, and every start posts
 * onStartCommand with the next start id. settle runs before each start and each ActivityManager
 * lookup, and tears the service down once it has been asked to stop. The static helpers reach the
 * application through app() and read the service's MediaPlayers, their shadow state and volume,
 * its notification, and the broadcasts its notification actions send, idling the main looper after
 * each step.
 */
package com.ralrelio.naturesounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.PlayerWrapper;

/**
 * The test Application of the playback tests (@Config(application = PlaybackSupport.class)): it
 * plays the system's part for MusicService, which Robolectric only records. A start of the service
 * lists it as running (ServiceUtilities.MusicServiceRunning), hands its binder to bindService and
 * runs its onCreate and onStartCommand on the main looper (not through ServiceController, whose
 * calls run the looper in between); once it has stopped (stopSelf or stopService) the next look at
 * the running services destroys it. Every MediaPlayer source opens as a one-minute sound.
 */
public class PlaybackSupport extends OpenAdsApplication {
    /**
     * Null while no service is running. It is set on the first start and cleared by settle.
     */
    private ServiceController<MusicService> controller;
    /**
     * Counts starts over the application's whole life, so each onStartCommand gets a higher id
     * than the last, even across service instances.
     */
    private int startId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every source reports a 60000 ms duration and no preparation delay, so preparing
        // completes without waiting on the clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Override
    public ComponentName startForegroundService(Intent intent) {
        ComponentName name = super.startForegroundService(intent);
        // Settling first means a start after a stop builds a fresh service instead of reusing the
        // destroyed one.
        settle();
        if (controller == null) {
            ServiceController<MusicService> started = Robolectric.buildService(MusicService.class, intent);
            controller = started;
            ComponentName component = new ComponentName(this, MusicService.class);
            // Binds hand out the binder that onBind returned for the first start's intent. Later
            // starts keep that binder.
            shadowOf(this).setComponentNameAndServiceForBindService(component, started.get().onBind(intent));
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = component;
            // super.getSystemService bypasses this class's override, which would call settle
            // again.
            shadowOf((ActivityManager) super.getSystemService(ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
            // onCreate is posted before the onStartCommand below, so the looper runs them in that
            // order.
            new Handler(Looper.getMainLooper()).post(() -> started.get().onCreate());
        }
        MusicService service = controller.get();
        // The service is captured now, so the posted call reaches this instance even if controller
        // changes before the looper runs.
        new Handler(Looper.getMainLooper()).post(() -> service.onStartCommand(intent, 0, ++startId));
        return name;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.ACTIVITY_SERVICE.equals(name)) {
            settle();
        }
        return super.getSystemService(name);
    }

    /** A service that has stopped is destroyed and no longer running. */
    private void settle() {
        // getNextStoppedService consumes the recorded stop, so each stopService request is acted
        // on once.
        boolean stopRequested = shadowOf(this).getNextStoppedService() != null;
        if (controller != null && (stopRequested || shadowOf(controller.get()).isStoppedBySelf())) {
            controller.get().onDestroy();
            controller = null;
            // An empty list makes the service look not running to anyone who asks ActivityManager.
            shadowOf((ActivityManager) super.getSystemService(ACTIVITY_SERVICE)).setServices(new ArrayList<>());
        }
    }

    // ----- for the tests -----

    public static PlaybackSupport app() {
        return (PlaybackSupport) RuntimeEnvironment.getApplication();
    }

    /** The service the player started last (also after it has stopped). */
    public static MusicService service() {
        // Returns null once settle has torn the service down, which happens on the next start or
        // ActivityManager lookup.
        return app().controller == null ? null : app().controller.get();
    }

    /** Opens the player screen as MainActivity.openImagesScreen does (type 0 all sounds, 99 the selection). */
    public static ImagesActivity openPlayer(int type, int position) {
        // type goes in as a byte and position as mPosition. For example, openPlayer(0, 2) opens
        // sound 2 among all sounds.
        return openPlayer(new Intent(app(), ImagesActivity.class).putExtra("type", (byte) type).putExtra("mPosition", position));
    }

    public static ImagesActivity openPlayer(Intent intent) {
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
        // idle(0) runs the posted onCreate and onStartCommand of the service the screen started,
        // so service() is ready afterwards.
        idle(0);
        return activity;
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static MediaPlayer mediaPlayer(MusicService service, int slot) {
        // Follows slot, then resolver, then wrapper to the slot's current MediaPlayer; a null
        // wrapper means no player was created.
        PlayerWrapper wrapper = service.player.getPlayer(slot).resolver.wrapper;
        if (wrapper == null) {
            // PlayerWrapper closes the raw resource's descriptor, which Robolectric's interceptor
            // can do on Java 17 only with java.io opened to it.
            throw new AssertionError("slot " + slot + " has no MediaPlayer: surefire's argLine needs --add-opens java.base/java.io=ALL-UNNAMED");
        }
        return wrapper.mediaPlayer;
    }

    public static ShadowMediaPlayer.State state(MediaPlayer player) {
        // The shadow's state distinguishes PREPARED, STARTED, PAUSED and END, which the real
        // MediaPlayer does not expose.
        return shadowOf(player).getState();
    }

    /** The player's volume in percent. */
    public static int volume(MediaPlayer player) {
        // Reads the left channel only, a fraction from 0 to 1 scaled to percent and rounded. For
        // example, 0.32 gives 32.
        return Math.round(shadowOf(player).getLeftVolume() * 100);
    }

    /** The service's notification once its title (MetadataUpdateTask, on the service's executor) is in. */
    public static Notification notification(MusicService service) throws Exception {
        // Waits for an empty task on the service's executor, so the metadata task queued before it
        // has run if the executor runs tasks in order. Then idle runs whatever that task posted to
        // the main looper.
        service.executor.submit(() -> { }).get();
        idle(0);
        // 31071973 is the id the service posts its notification under.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(31071973);
    }

    /**
     * The broadcast of one of the notification's actions (action1 ... action6), sent as the action's
     * PendingIntent sends it. Not through the PendingIntent itself: registerControls changes one
     * Intent's action before each getBroadcast, which a device copies, but Robolectric keeps the
     * object, so there every action would send the last one set.
     */
    public static void notificationAction(String action) {
        // setPackage limits delivery to this application's receivers.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()));
        idle(0);
    }
}
