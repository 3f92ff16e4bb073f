/*
 * Opens the player screen the way the app reaches it and keeps every object involved for the tests
 * to inspect. open stores the selection and builds a fresh main screen; openFrom clicks its
 * button, takes the intent the main screen started for a result, and builds ImagesActivity from it
 * step by step, registering MusicService between the activity's creation and its start. The static
 * helpers step the main looper's clock, and shown and shownPage read the carousel's first visible
 * page.
 */
package com.ralrelio.naturesounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import unnamed.ImageViewHolder;
import unnamed.SelectionStore;

/**
 * Opens the player screen as the program does: the main screen's button (bPlay: the stored
 * selection, type 99; bStop: all sounds, type 0), the started intent, and MusicService started and
 * bound as the screen asks for it.
 */
final class PlayerSupport {
    /**
     * All filled by openFrom; service stays null when the player started no service, and started
     * is the intent a test passes back to main with receiveResult.
     */
    MainActivity main;
    ActivityController<ImagesActivity> controller;
    ImagesActivity player;
    MusicService service;
    Intent started;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    ImagesActivity open(int buttonId, List<Integer> selection) {
        // The selection is saved before MainActivity is built, so it is in place when the main
        // screen's buttons use it.
        SelectionStore.saveSelectedSounds(RuntimeEnvironment.getApplication(), selection);
        return openFrom(Robolectric.buildActivity(MainActivity.class).setup().get(), buttonId);
    }

    ImagesActivity openFrom(MainActivity main, int buttonId) {
        Application app = RuntimeEnvironment.getApplication();
        this.main = main;
        // A phone has been up a while: the main screen drops taps in its first seconds.
        idleFor(6000);
        main.findViewById(buttonId).performClick();
        // Two simulated seconds let the click's posted work run before the started intent is
        // fetched.
        idleFor(2000);
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        // Only create runs here: the service the screen starts must be built and registered before
        // the remaining lifecycle steps.
        controller = Robolectric.buildActivity(ImagesActivity.class, started).create();
        player = controller.get();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        if (serviceIntent != null) {
            // startCommand(0, 1) delivers the start with no flags and start id 1.
            service = Robolectric.buildService(MusicService.class, serviceIntent).create().startCommand(0, 1).get();
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, MusicService.class);
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            // Listing the service as running and mapping its component to its own binder lets the
            // screen find it running and bind to this very instance.
            shadowOf(am).setServices(Collections.singletonList(info));
            shadowOf(app).setComponentNameAndServiceForBindService(info.service, service.onBind(serviceIntent));
        }
        controller.start().postCreate(null).resume().visible();
        idle();
        return player;
    }

    /** Runs the main looper until done holds (work on other threads posts back to it). */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 600 times with 50 ms sleeps, about 30 s; on timeout it returns quietly and
        // the caller's next assertion fails.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The carousel's page on show. */
    static ImageViewHolder shown(ImagesActivity player) {
        RecyclerView recycler = player.findViewById(R.id.recycler_view);
        // With one page filling the carousel, the first visible item is the page on show.
        int first = ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
        return (ImageViewHolder) recycler.findViewHolderForAdapterPosition(first);
    }

    static int shownPage(ImagesActivity player) {
        RecyclerView recycler = player.findViewById(R.id.recycler_view);
        return ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
