/*
 * Static helpers that share a preferences file with AdFreeStatus. The permission helpers keep two
 * booleans per permission, keyed by a prefix plus the permission name, and neverAskAgainSelected
 * compares them with the system's current rationale answer. The banner and dialog helpers read the
 * display metrics and night mode at the moment of the call.
 */
package com.ralrelio.naturesounds.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The app's helpers for the fixed banner's size, the notification permission prompt and themed
 * alert dialogs.
 */
public final class Utilities {

    /**
     * Same file name as in AdFreeStatus, so the keys here must not clash with its flag.
     */
    private static final String PREFS = "NSpreferences";
    /** Prefixes of the per-permission keys. */
    private static final String SHOULD_SHOW_PREFIX = "shouldShowRationale_";
    /**
     * Each key is a prefix plus the full permission string, for example
     * dontShowPermissionRequest_android.permission.POST_NOTIFICATIONS, so every permission has its
     * own pair.
     */
    private static final String DONT_SHOW_PREFIX = "dontShowPermissionRequest_";

    private Utilities() {
    }

    /**
     * Gives a fixed banner the larger standard size that fits the screen's width: the 728 x 90 dp
     * leaderboard on wide screens, else the 320 x 50 dp banner.
     */
    public static void fitBannerAds(Activity activity, AdView adView) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width in dp, truncated: 1080 px at density 2.625 gives 411 dp and the 320 x 50 banner;
        // 1600 px at density 2.0 gives 800 dp and 728 x 90.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(widthDp >= 728 ? new AdSize(728, 90) : AdSize.BANNER);
    }

    /** Notifications need the runtime permission from API 33; below it they are allowed. */
    public static boolean isPostNotificationAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /** Records that the system asked for a rationale for the permission (the user refused once). */
    public static void setShouldShowStatus(Context context, String permission) {
        // Only true is ever written here; apply writes in the background, but the value can be
        // read back at once.
        prefs(context).edit().putBoolean(SHOULD_SHOW_PREFIX + permission, true).apply();
    }

    /** Records that the user has been through the app's own request for the permission. */
    public static void setDontShowPermissionRequest(Context context, String permission) {
        prefs(context).edit().putBoolean(DONT_SHOW_PREFIX + permission, true).apply();
    }

    /**
     * True when the user chose "don't ask again": the system asked for a rationale before
     * (setShouldShowStatus) and no longer does, so it will not show its request any more.
     */
    public static boolean neverAskAgainSelected(Activity activity, String permission) {
        boolean shouldShowBefore = prefs(activity).getBoolean(SHOULD_SHOW_PREFIX + permission, false);
        boolean shouldShowNow = activity.shouldShowRequestPermissionRationale(permission);
        // Example: before true and now false gives true. Before false gives false whatever the
        // system says, so the choice is not detected until setShouldShowStatus has been called for
        // this permission.
        return shouldShowBefore && !shouldShowNow;
    }

    /** An alert dialog builder in the dark or light alert theme, as the system's night mode is. */
    public static AlertDialog.Builder createThemedAlertDialog(Activity activity) {
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Any other night-mode value, including undefined, gets the light theme.
        int theme = nightMode == Configuration.UI_MODE_NIGHT_YES
                ? android.R.style.Theme_Material_Dialog_Alert
                : android.R.style.Theme_Material_Light_Dialog_Alert;
        return new AlertDialog.Builder(activity, theme);
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
