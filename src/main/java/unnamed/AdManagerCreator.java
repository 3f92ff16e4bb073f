/*
 * Declares a factory interface that extends Android's IInterface and hands out ad components. Each
 * method takes an ObjectWrapper first. Most methods also take an AdRequestInfo and an int, and the
 * banner, interstitial and search variants add a zzr value and a String.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzr;

public interface AdManagerCreator extends IInterface {
    /**
     * The banner, interstitial and search factories share the AdManager return type and the same
     * parameter list. Only the method chosen tells them apart.
     */
    AdManager createBannerAdManager(ObjectWrapper objectWrapper, zzr zzr, String str, AdRequestInfo AdRequestInfo, int i);

    AdLoaderBuilder createAdLoaderBuilder(ObjectWrapper objectWrapper, String str, AdRequestInfo AdRequestInfo, int i);

    /**
     * This is the only factory that takes two ObjectWrapper arguments and no AdRequestInfo or int.
     */
    AdOverlay createAdOverlay(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2);

    AppOpenAd createAppOpenAd(ObjectWrapper objectWrapper, AdRequestInfo AdRequestInfo, int i);

    AdManager createInterstitialAdManager(ObjectWrapper objectWrapper, zzr zzr, String str, AdRequestInfo AdRequestInfo, int i);

    InAppPurchaseManager createInAppPurchaseManager(ObjectWrapper objectWrapper, AdRequestInfo AdRequestInfo, int i);

    MobileAdsVersion createNativeAdViewDelegate(ObjectWrapper objectWrapper, int i);

    RewardedAdManager createRewardedAdManager(ObjectWrapper objectWrapper, AdRequestInfo AdRequestInfo, int i);

    RewardedVideoAd createRewardedVideoAd(ObjectWrapper objectWrapper, String str, AdRequestInfo AdRequestInfo, int i);

    AdManager createSearchAdManager(ObjectWrapper objectWrapper, zzr zzr, String str, AdRequestInfo AdRequestInfo, int i);

    VideoAdManager createVideoAdManager(ObjectWrapper objectWrapper, AdRequestInfo AdRequestInfo, int i);

    MobileAdsSetting getMobileAdsVersion(ObjectWrapper objectWrapper);
}
