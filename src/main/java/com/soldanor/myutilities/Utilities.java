/*
 * Static helpers for screens. checkAndPrepareLanguage reads the choice LocaleManager stored, marks
 * it in a LanguageSource and reapplies it when the caller's pair differs. restart rebuilds a
 * screen so that new resources take effect. The remaining helpers each answer one question from a
 * system service or from the application flags.
 */
package com.soldanor.myutilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.soldanor.locale.LocaleManager;

import java.util.List;

import unnamed.LanguageSource;

/**
 * The maker's helpers: language selection, battery optimisation, network, debug build and
 * restarting a screen.
 */
public final class Utilities {

    /** A language code and country code pair. */
    public static final class LocaleHolder {
        public final String lang;
        public final String country;

        public LocaleHolder(String lang, String country) {
            this.lang = lang;
            this.country = country;
        }
    }

    private Utilities() {
    }

    /**
     * Marks in source the offered language that is in use (the stored one, or the system's when
     * none is stored; -1 when it is not offered), brings the activity's resources to the stored
     * language when lang and country differ from it, and returns the stored language and country.
     */
    public static LocaleHolder checkAndPrepareLanguage(Activity activity, LanguageSource source,
                                                      String lang, String country) {
        String storedLang = LocaleManager.getLanguage(activity);
        String storedCountry = LocaleManager.getCountry(activity);

        // With nothing stored, the system's primary language is compared, so a device set to "de"
        // marks the German entry even though no choice was made.
        String inUse = storedLang.isEmpty()
                ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()
                : storedLang;
        // Reset first, so a language missing from the list leaves -1 rather than an earlier
        // selection.
        source.selectedItem = -1;
        List<LanguagesBase> langList = source.langList;
        for (int i = 0; i < langList.size(); i++) {
            // Only the language is compared and the first match wins, so in a list holding en-US
            // and en-GB whichever comes first is marked.
            if (langList.get(i).langListLocale.getLanguage().equals(inUse)) {
                source.selectedItem = i;
                break;
            }
        }

        // Example: with "fr"/"" stored and the caller passing "en"/"", the activity's resources
        // switch to French; an equal pair skips the update.
        if (!storedLang.equals(lang) || !storedCountry.equals(country)) {
            LocaleManager.updateConfig(activity, storedLang);
        }
        // Returning the stored pair lets a caller compare against it on a later call.
        return new LocaleHolder(storedLang, storedCountry);
    }

    /** True while the system may restrict the app in the background (the app is not exempted). */
    public static boolean checkIfBatteryOptimizationsIsOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not optimised.
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isDebugable(Context context) {
        // FLAG_DEBUGGABLE follows the manifest's debuggable attribute, which is on for debug
        // builds.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Restarts the activity so that it is built again with the current language: recreated in
     * place, or, with newTask, started again as the only screen of a fresh task.
     */
    public static void restart(Activity activity, boolean newTask) {
        if (newTask) {
            Intent intent = new Intent(activity, activity.getClass());
            // CLEAR_TASK removes every screen of the task so the new instance is alone; it takes
            // effect only together with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // recreate keeps the task and back stack and runs the activity's lifecycle again, so
            // attachBaseContext picks up the stored language.
            activity.recreate();
        }
    }
}
