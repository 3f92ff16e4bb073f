/*
 * Static helpers over the NSpreferences file plus two permission checks; the private constructor
 * keeps the class from being instantiated. loadRateInfo and markRated share PREFS and KEY_RATED,
 * so the flag markRated writes is the one the next loadRateInfo reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrelio.naturesounds.ReminderBroadcastReceiver;
import com.ralrelio.naturesounds.util.Utilities;

/**
 * Small helpers of the main screen: the rating state, whether the language can be chosen and
 * whether the daily reminder may be on.
 */
public final class ReminderUtils {
    public static final String PREFS = "NSpreferences";
    public static final String KEY_RATED = "alreadyRated";
    public static final String KEY_RUN_COUNT = "runCnt";

    private ReminderUtils() {
    }

    public static RateInfo loadRateInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        RateInfo info = new RateInfo();
        info.alreadyRated = prefs.getBoolean(KEY_RATED, false);
        // Missing keys read as not rated and a run count of 0.
        info.runCount = prefs.getInt(KEY_RUN_COUNT, 0);
        return info;
    }

    /** The user has gone to rate the app; the exit dialog stops asking. */
    public static void markRated(Context context) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a loadRateInfo right after already sees true.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply();
    }

    /** True when the app offers no choice of language (fewer than two languages). */
    public static boolean hasFixedLanguage(Context context) {
        // Builds a new LanguageSource on every call and counts its langList: one entry gives true,
        // two give false.
        return new LanguageSource().langList.size() < 2;
    }

    /** The reminder can be on: notifications are allowed and exact alarms may be scheduled. */
    public static boolean isAlarmAllowed(Context context) {
        // Both checks must pass, and the second is skipped when notifications are not allowed.
        return Utilities.isPostNotificationAllowed(context) && ReminderBroadcastReceiver.canSchedule(context);
    }

    /** Throws a NullPointerException when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
