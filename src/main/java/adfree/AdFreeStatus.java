/*
 * Keeps the premium flag in a private shared-preferences file and reads it fresh on each call, so
 * it is false until something writes it.
 */
package adfree;

import android.content.Context;

/**
 * The stored premium state: true once a premium purchase has been recorded with setAdFree.
 */
public final class AdFreeStatus {

    private static final String PREFS = "NSpreferences";
    private static final String KEY = "adFree";

    private AdFreeStatus() {
    }

    public static boolean isAdFree(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setAdFree(Context context, boolean adFree) {
        // commit waits for the write to reach disk, so the flag is kept even if the process ends
        // right after this call.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, adFree).commit();
    }
}
