/*
 * Steps that drive the sound picker under Robolectric. They launch MainActivity with the launcher
 * intent and advance the clock past its posted startup work. They then open the picker dialog and
 * lay it out at a fixed 480×800 size, so its RecyclerView binds rows. thumb maps a sound to a grid
 * row and column through SoundAdapter.COLUMNS, scrolls to the row and lays out again before
 * reading the holder. followToPlayer takes the intent MainActivity started for result, builds
 * ImagesActivity from it and reads the sound indices of its carousel.
 */
package com.ralrelio.naturesounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageItem;
import unnamed.PickerContentView;
import unnamed.SoundAdapter;
import unnamed.SoundItem;

/** Shared steps of PickerTest and AdsPremiumTest: start the app, use the picker, follow into the player. */
final class PickerSupport {

    private PickerSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs everything that becomes due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Names MainActivity directly instead of resolving the launcher activity through the package
     * manager as MainSupport.start does.
     */
    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
    }

    /** The main screen as the launcher starts it, after its posted steps (consent, config, ready step) ran. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // A phone's clock has run for longer than the 5 s tap window since boot; Robolectric's starts at 0.
        idleFor(5000);
        return main;
    }

    /** Taps the select button and returns the picker dialog, laid out at a phone size. */
    static Dialog openPicker(MainActivity main) {
        main.findViewById(R.id.bSelectSound).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a measure and layout pass, the dialog's RecyclerView has no size and creates no
        // view holders, so thumb would find none.
        layout(dialog);
        return dialog;
    }

    static void layout(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    static SoundItem item(MainActivity main, int sound) {
        // Walks the picker adapter's items and matches on the sound index, not on the item's
        // position in the list.
        for (SoundItem item : main.soundPicker.adapter.items) {
            if (item.index == sound) {
                return item;
            }
        }
        throw new AssertionError("sound " + sound + " is not in the picker");
    }

    /** The thumbnail of a sound in the open picker, scrolled into view. */
    static View thumb(MainActivity main, Dialog dialog, int sound) {
        PickerContentView picker = (PickerContentView) main.soundPicker;
        // The position in the item list can differ from the sound index. For example, with three
        // columns, position 7 lies in row 2, column 1.
        int position = picker.adapter.items.indexOf(item(main, sound));
        int row = position / SoundAdapter.COLUMNS;
        // The adapter is row-based: each adapter position is one row holding COLUMNS thumbs, so
        // the scroll and the holder lookup both use the row number.
        picker.recyclerView.scrollToPosition(row);
        // Lays out again so the scrolled-to row is bound. findViewHolderForAdapterPosition returns
        // null for a row that has no holder.
        layout(dialog);
        SoundAdapter.RowHolder holder = (SoundAdapter.RowHolder) picker.recyclerView.findViewHolderForAdapterPosition(row);
        return holder.thumbs[position % SoundAdapter.COLUMNS];
    }

    /** The player screen built from the intent the main screen started, and the sounds it shows. */
    static List<Integer> followToPlayer(Activity from) {
        // Throws NullPointerException if nothing was started for result.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        if (!ImagesActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent());
        }
        // Only create() runs, so the player is neither started nor resumed. That is enough to read
        // the carousel built from the intent.
        ImagesActivity player = Robolectric.buildActivity(ImagesActivity.class, next).create().get();
        List<Integer> shown = new ArrayList<>();
        for (Object item : player.carousel.items) {
            shown.add(((ImageItem) item).index);
        }
        return shown;
    }
}
