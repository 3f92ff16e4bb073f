/*
 * Shows an app open ad when the whole app returns to the foreground, unless the ad-free status or
 * the stored user setting turns ads off. Activity callbacks track the activity in front, the
 * screen orientation and whether an ad's own AdActivity was started. Process lifecycle events then
 * decide at ON_START whether to ask the inner manager to show its cached ad. The manager keeps at
 * most one loaded ad, drops it after four hours or an orientation change, and starts loading the
 * next one after each show or miss.
 */
package com.ralrelio.naturesounds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import adfree.AdFreeStatus;
import base.BaseApplication;

public class OpenAdsApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private AppOpenAdManager adManager;
    private Activity currentActivity;
    private boolean personalizedAdsAllowed, appOpenAdsEnabled;
    /**
     * Set when an AdActivity starts; it keeps the next foreground event from stacking an app open
     * ad on top of another ad's screen.
     */
    private boolean adActivityOpened = false;
    /**
     * Holds the orientation seen at the last tracked activity start, so a rotation can be detected
     * at the next one.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onCreate() {
        super.onCreate();

        // Activity tracking is registered even for ad-free users, but only non-ad-free users get
        // the process observer, so for them no foreground event ever tries to show an ad.
        registerActivityLifecycleCallbacks(this);
        if (!AdFreeStatus.isAdFree(getApplicationContext())) {
            personalizedAdsAllowed = AdUtils.isPersonalizedAdsAllowed(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            appOpenAdsEnabled = isAppOpenAdsEnabled();
            
        } else {
            appOpenAdsEnabled = false;
        }
        // Created last, yet it must exist before any activity starts, because onActivityStarted
        // reads adManager.showingAd unconditionally.
        adManager = new AppOpenAdManager();
    }

    private boolean isAppOpenAdsEnabled() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("NSpreferences",
                Context.MODE_PRIVATE);
        // A missing key reads as false, so app open ads stay off until setAppOpenAdsEnabled stores
        // true.
        return preferences.getBoolean("appOpenAdsControl", false);
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnAdClosedListener {
        void onAdClosed();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While the app open ad is showing, its own AdActivity starts; returning here keeps
        // currentActivity, the orientation and the ad-activity flag pointing at the app's screens.
        if (adManager.showingAd) {
            return;
        }

        // Compares against the orientation of the last activity start, which starts as portrait.
        // On a mismatch the cached ad is dropped and reloaded.
        if (appOpenAdsEnabled && orientation != getResources().getConfiguration().orientation) {
            adManager.resetAd(activity);
        }
        orientation = getResources().getConfiguration().orientation;

        // The |= keeps the flag true once set, even when ordinary activities start afterwards in
        // the same foreground session.
        adActivityOpened |= isAdActivity(activity);

        currentActivity = activity;
    }

    /**
     * Compares simple class names only, so any class named AdActivity matches and a subclass with
     * another name does not.
     */
    private boolean isAdActivity(Activity activity) {
        return activity.getClass().getSimpleName()
                .equals(AdActivity.class.getSimpleName());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onMoveToBackground() {
        // Leaving for the background from an ad screen (for example, tapping through an ad to a
        // browser) keeps the flag, so the return to the app shows no app open ad.
        if (!isAdActivity(currentActivity)) {
            adActivityOpened = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        if (appOpenAdsEnabled) {
            if (!adActivityOpened) {
                adManager.showAdIfAvailable(currentActivity);
            }
        }
        // Cleared on every foreground event, so the suppression covers only one return to the app.
        adActivityOpened = false;
    }

    /**
     * Internal class that loads and shows app open ads.
     */
    private class AppOpenAdManager {

        /**
         * The single cached ad; it stays set during display and is cleared only on dismissal,
         * failure to show, or resetAd.
         */
        private AppOpenAd appOpenAd = null;
        private boolean loadingAd = false;
        private boolean showingAd = false;
        /**
         * Milliseconds since the epoch at the last successful load; 0 means nothing has loaded.
         */
        private long loadTime = 0;

        /* Constructor */
        public AppOpenAdManager() {
        }

        public void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (loadingAd || isAdAvailable()) {
                return;
            }
            // Set before the asynchronous load so repeated calls return early until a callback
            // clears it.
            loadingAd = true;

            AppOpenAd.load(
                    context, context.getString(R.string.APP_OPEN_AD_UNIT_ID)
                    , AdUtils.buildAdRequest(personalizedAdsAllowed)
                    , new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            loadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loadingAd = false;
                            // Starts the four-hour freshness window checked by isAdAvailable.
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }
                    });
        }

        /* Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // Four hours is 14,400,000 ms; an ad loaded three hours ago (10,800,000 ms) still
            // counts as available.
            return appOpenAd != null && isLoadedWithinHours(4);
        }

        /**
         * Clears the cache and the loading guard together so that loadAd does not return early,
         * then starts a fresh load at once.
         */
        public void resetAd(Context context) {
            loadingAd = false;
            appOpenAd = null;
            loadTime = 0;
            loadAd(context);
        }

        public void showAdIfAvailable(final Activity activity) {


            // Passes a listener that does nothing, since a foreground show needs no follow-up when
            // the ad closes.
            showAd(activity, new OnAdClosedListener() {
                @Override
                public void onAdClosed() {

                }
            });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        public void showAd(Activity activity, final OnAdClosedListener onAdClosedListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (showingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener is called right away so a caller waiting for the ad to close is not
                // left waiting when there is nothing to show.
                onAdClosedListener.onAdClosed();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            // Both the dismiss and failure paths free the ad, clear showingAd, notify the caller
            // and preload a replacement, so the next foreground event can find an ad ready.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                /** Called when fullscreen content is dismissed. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    showingAd = false;

                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                    onAdClosedListener.onAdClosed();
                    loadAd(activity);
                }

                /** Called when fullscreen content fails to show. */
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    showingAd = false;

                    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                    onAdClosedListener.onAdClosed();
                    loadAd(activity);
                }

                /** Called when fullscreen content is shown. */
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            });
            // Set before show() so the AdActivity start it triggers is ignored by
            // onActivityStarted and a second showAd call returns early.
            showingAd = true;
            appOpenAd.show(activity);
        }

        /**
         * Utility method to check if ad was loaded less than n hours ago.
         */
        private boolean isLoadedWithinHours(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            // Strict comparison: an ad exactly four hours old is already stale.
            return dateDifference < (numMilliSecondsPerHour * numHours);
        }

    }

    public void setAppOpenAdsEnabled(Activity activity, boolean enable) {
        appOpenAdsEnabled = enable;
        if (enable) {
            // Enabling preloads an ad so it can be shown at the next foreground event; disabling
            // leaves any cached ad in place but stops it from being shown.
            adManager.loadAd(activity);
        }
        saveAppOpenAdsEnabled(enable);
    }

    private void saveAppOpenAdsEnabled(boolean enable) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("NSpreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("appOpenAdsControl", enable);
        // apply() writes in the background; isAppOpenAdsEnabled reads this same file and key at
        // the next app start.
        editor.apply();
    }
}
