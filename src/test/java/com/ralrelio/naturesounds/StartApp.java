/*
 * Boots the app under Robolectric and finds the launcher activity by asking the package manager,
 * as a home screen would. It drives that activity to a resumed, visible state and hands it to
 * show, which lays the window out at a fixed 480 by 800, draws it into a PNG and passes the
 * content view to print. print walks the view tree depth first and uses safeName for ids. Native
 * graphics mode is set so that Canvas drawing produces real pixels.
 */
package com.ralrelio.naturesounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: runs the app as a phone would (the manifest's Application, then its launcher
 * activity), saves a screenshot to target/screen-main.png and prints what the screen holds; then
 * opens the player screen from it the same way and saves target/screen-player.png.
 * An example run, not a test: README names the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // With no launcher activity declared, the run prints a note and ends as a passing test
        // rather than failing.
        if (found.isEmpty()) {
            System.out.println("No launcher activity in the manifest yet.");
            return;
        }
        // Only the first match is used; with several launcher activities, the package manager's
        // order decides which one starts.
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the intent explicit, so getIntent in the activity sees the launcher
        // action and category. setup takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(app, name)).setup().visible().get();
        // Draining the main looper runs work the activity posted while starting, so it shows in
        // the screenshot and the printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launcher activity started: " + name);
        show(activity, "target/screen-main.png");

        // The player screen, as the main screen opens it: "All sounds" (bStop), then the started intent.
        Activity player = new PlayerSupport().openFrom((MainActivity) activity, R.id.bStop);
        System.out.println("Player screen started: " + player.getClass().getName());
        show(player, "target/screen-player.png");
    }

    /** Saves a screenshot of the activity and prints what its screen holds. */
    private static void show(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the bitmap's size, whatever size it asks for, so
        // the drawing fills the 480 by 800 image exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(path);
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        // The printout starts at android.R.id.content, which skips the decor's own frames and
        // shows only the activity's layout.
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print no id part. A view with id bStop prints as its class name
        // followed by " #bStop".
        String id = view.getId() == View.NO_ID ? "" : " #" + safeName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // INVISIBLE and GONE both print as "(hidden)".
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces, so a grandchild of the content view prints four spaces
            // in.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * An id with no resource entry, such as one made at runtime, makes getResourceEntryName throw
     * Resources.NotFoundException, a RuntimeException. The raw number is printed instead.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
