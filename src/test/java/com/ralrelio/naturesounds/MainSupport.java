/*
 * Helpers that drive MainActivity the way a user would under Robolectric. start() finds the
 * manifest's launcher activity and builds it with that same intent. openMenu() clicks the settings
 * button and takes the newest AlertDialog. clickMenuItem() finds that dialog's row by its icon
 * resource. Each step drains the main looper afterwards, so posted work has run before the caller
 * asserts. installViewer registers an extra activity in the shadow package manager, so VIEW
 * intents for a scheme resolve during a test.
 */
package com.ralrelio.naturesounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.MenuItemModel;

/** Starts the main screen as the launcher does and reaches its options menu. */
final class MainSupport {

    private MainSupport() {
    }

    /**
     * Runs every task already due on the paused main looper. Without it, posted UI work would not
     * have happened yet when the caller checks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The manifest's launcher activity, started with the launcher's intent. */
    static ActivityController<MainActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving through the package manager checks that the manifest really declares a
        // launcher activity. found.get(0) throws if none does, and the first match is used if
        // several do.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible in that order before the
        // looper is drained.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle();
        return controller;
    }

    /** Opens the options menu with the menu button and returns it. */
    static AlertDialog openMenu(MainActivity activity) {
        activity.findViewById(R.id.bSettings).performClick();
        idle();
        // If the click showed no dialog, this returns whichever AlertDialog was shown last, or
        // null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the menu's item that has this icon. */
    static void clickMenuItem(AlertDialog menu, int iconRes) {
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their icon resource, not by position or label, and the first
            // item with that icon is the one clicked.
            if (((MenuItemModel) list.getAdapter().getItem(i)).iconRes == iconRes) {
                shadowOf(menu).clickOnItem(i);
                idle();
                return;
            }
        }
        // Reaching here means no row of the adapter carries the requested icon.
        throw new AssertionError("no menu item with icon " + iconRes);
    }

    /** An app that opens VIEW intents of this scheme (and host, when given). */
    static void installViewer(String scheme, String host) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        if (host != null) {
            // A null port lets the authority match any port. Without a host, the filter matches
            // the scheme alone.
            filter.addDataAuthority(host, null);
        }
        // Package and class are both derived from the scheme, so a second call with the same
        // scheme reuses the component and only adds another filter.
        android.content.ComponentName viewer = new android.content.ComponentName("viewer." + scheme, "viewer." + scheme + ".View");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }
}
