/*
 * Shows a full-screen ad and runs the action set with setOnPassed once the ad has been watched.
 * The ad objects and the reward live in the activity's fields, which show reads and clears.
 * mSwitchRewardedToInterstitial decides which ad is used. Each close or failure asks the activity
 * to load the next ad and re-applies its language through LocaleManager.
 */
package com.ralrelio.naturesounds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.soldanor.locale.LocaleManager;

/**
 * The rewarded-ad gate in front of a module download: the rewarded ad (or, when remote config
 * switches rewarded ads to interstitials, the interstitial loaded in its place) must be watched
 * before the action runs. With no ad loaded the user is told so and nothing unlocks.
 */
public final class DownloadGate {
    private Runnable onPassed;

    public void setOnPassed(Runnable onPassed) {
        this.onPassed = onPassed;
    }

    public void show(final BaseActivity activity) {
        // Captured now, so a later setOnPassed does not change what this showing unlocks.
        final Runnable action = onPassed;
        if (!activity.mSwitchRewardedToInterstitial && activity.mRewardedAd != null) {
            activity.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Dropping the ad that failed means no later show tries it again; the user
                    // gets the same message as when no ad is loaded.
                    activity.mRewardedAd = null;
                    activity.loadRewardedAD();
                    LocaleManager.updateConfig(activity.mContext, activity.mLang);
                    activity.toastBottom(R.string.rewarded_ad_load_failed, BaseActivity.TOAST_TYPE_ERROR);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    activity.loadRewardedAD();
                    LocaleManager.updateConfig(activity.mContext, activity.mLang);
                    // Only an earned reward passes the gate; closing the ad early does not.
                    if (activity.mRewardedItem != null) {
                        activity.mRewardedItem = null;
                        action.run();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // A rewarded ad is shown once; clearing the field here means another show
                    // before the field is filled again takes the no-ad branch.
                    activity.mRewardedAd = null;
                }
            });
            // The reward callback only stores the item; the gate opens in
            // onAdDismissedFullScreenContent, after the ad is closed.
            activity.mRewardedAd.show(activity, rewardItem -> activity.mRewardedItem = rewardItem);
        } else if (activity.mSwitchRewardedToInterstitial && activity.mInterstitialInsteadRewarded != null) {
            activity.mInterstitialInsteadRewarded.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    activity.mInterstitialInsteadRewarded = null;
                    activity.loadRewardedAD();
                    LocaleManager.updateConfig(activity.mContext, activity.mLang);
                    // An interstitial has no reward to wait for, so a failure to show it still
                    // passes the gate.
                    action.run();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    activity.loadRewardedAD();
                    LocaleManager.updateConfig(activity.mContext, activity.mLang);
                    // Any close passes the gate, however much of the ad was watched.
                    action.run();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    activity.mInterstitialInsteadRewarded = null;
                }
            });
            activity.mInterstitialInsteadRewarded.show(activity);
        } else {
            // No ad is ready for the current mode, for example interstitial mode with only a
            // rewarded ad loaded; the action does not run.
            activity.toastBottom(R.string.rewarded_ad_load_failed, BaseActivity.TOAST_TYPE_ERROR);
        }
    }
}
