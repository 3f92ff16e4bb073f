/*
 * Stores a chosen language and country in private preferences and pushes the resulting locale into
 * Resources configurations. setLanguage writes the pair first and then updates both the given
 * context and the application context. The updateConfig variants serve attachBaseContext and
 * configuration changes. Every path builds the locale through toLocale, which reads the stored
 * country back, so the preferences must be written before a config update for a new country to be
 * picked up.
 */
package com.soldanor.locale;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The language the user chose for the app, stored in the library's preferences, and its
 * application to a context's configuration. An empty language means the system's.
 */
public final class LocaleManager {

    private static final String PREFS = "libUtilPrefs";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private LocaleManager() {
    }

    /** The chosen language code, or "" for the system's. */
    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, "");
    }

    /** The country stored with the chosen language, or "". */
    public static String getCountry(Context context) {
        return prefs(context).getString(KEY_COUNTRY, "");
    }

    /**
     * Stores the chosen language and country and applies them to the resources of the context and
     * of the application; screens started afterwards take them in attachBaseContext.
     */
    public static void setLanguage(Context context, String lang, String country) {
        // commit writes to storage before returning, and the updateConfig calls below read the
        // country back through toLocale, so the pair is stored first.
        prefs(context).edit()
                .putString(KEY_LANGUAGE, lang)
                .putString(KEY_COUNTRY, country)
                .commit();
        // Both contexts are updated because an activity's resources and the application's are
        // separate. Updating only one would leave the other showing the old language.
        updateConfig(context, lang);
        updateConfig(context.getApplicationContext(), lang);
    }

    /** Drops the stored choice, so the app follows the system's language again. */
    public static void setSystemLanguage(Context context) {
        // Empty strings make toLocale fall back to the system locale and make getLanguage return
        // "" again.
        setLanguage(context, "", "");
    }

    /** The country of the system's locale (upper case, e.g. "DE"), whatever the app's language is. */
    public static String getSystemCountry(Context context) {
        return getSystemLocale().getCountry();
    }

    /**
     * Puts the locale of lang (the system's when lang is empty) into the context's resources and
     * returns the context, for attachBaseContext. The resources are changed in place rather than
     * through a configuration context, so the calls that restore the language later (after an ad
     * or a configuration change) act on the same resources.
     */
    public static Context updateConfig(Context context, String lang) {
        Resources res = context.getResources();
        // Works on a copy so the live configuration is not changed before updateConfiguration
        // applies the whole new one.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(toLocale(context, lang));
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    /**
     * Keeps the stored language in a configuration the system has just changed (which carries the
     * system's locale) and applies it to the context's resources.
     */
    public static void updateConfig(Context context, Configuration newConfig) {
        Configuration config = new Configuration(newConfig);
        // The stored language wins over the incoming locale. With nothing stored, toLocale returns
        // the system locale, which the new configuration already carries.
        config.setLocale(toLocale(context, getLanguage(context)));
        Resources res = context.getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** Lays the activity's window out right to left for languages written that way. */
    public static void setLayoutDirection(Activity activity, String lang) {
        // An empty lang takes the system locale's direction; for example, Arabic or Hebrew give
        // right to left and English gives left to right.
        activity.getWindow().getDecorView()
                .setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(toLocale(activity, lang)));
    }

    private static Locale toLocale(Context context, String lang) {
        if (lang == null || lang.isEmpty()) {
            return getSystemLocale();
        }
        // The stored country belongs to the stored language only.
        String country = lang.equals(getLanguage(context)) ? getCountry(context) : "";
        // Example: with "pt"/"BR" stored, lang "pt" gives pt_BR, but lang "es" gives plain es,
        // because BR was stored with pt.
        return new Locale(lang, country);
    }

    private static Locale getSystemLocale() {
        // The first entry of the device's locale list, which is the user's top preferred language.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences prefs(Context context) {
        // Every method here uses this file name, so it must stay the same for earlier choices to
        // be read back.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
