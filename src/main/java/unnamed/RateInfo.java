/*
 * Plain holder filled by ReminderUtils.loadRateInfo from shared preferences.
 */
package unnamed;

/**
 * What the exit dialog needs to know about rating: whether the user has rated the app, and how
 * many times the app has been started (runCnt).
 */
public final class RateInfo {
    public boolean alreadyRated;
    public int runCount;
}
