/*
 * Base for the app's screens, covering ads, premium billing, locale, toasts, hardware volume keys
 * and the notification permission prompt. onCreate reads the ad flags from the launching intent
 * and the stored ad-personalisation choice, then builds the premium controller, the billing
 * manager and the volume control. A subclass then calls createAds, which picks one banner kind and
 * loads the interstitial and rewarded ads, with each banner kind falling back to the next when a
 * load fails. Failed loads are recorded in flags, and the connectivity receiver (registered in
 * onResume, removed in onPause) uses them to retry once the network returns. onCreate must run
 * before createAds or any toast, because those use viewController, mContext and metrics.
 */
package com.ralrelio.naturesounds;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.BillingClient;
import com.ralrelio.naturesounds.billing.BaseViewController;
import com.ralrelio.naturesounds.billing.BillingManager;
import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.soldanor.activities.AbstractActivity;
import com.soldanor.catchexception.CatchException;
import com.soldanor.locale.LocaleManager;
import com.soldanor.myutilities.Utilities;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import unnamed.BillingStateHolder;

/**
 * Subclasses supply module installation through the two abstract methods, and decide when to call
 * createAds and initUI after their layout is set.
 */
public abstract class BaseActivity extends AbstractActivity {

    /**
     * Request code passed to ActivityCompat.requestPermissions; its answer is handled in
     * onRequestPermissionsResult.
     */
    protected static final int REQUEST_NOTIFICATION_PERMISSION_CODE = 33;
    /**
     * Request code for the app-details settings screen opened from the permission dialog; its
     * return is handled in onActivityResult.
     */
    protected static final int NOTIFICATION_PERMISSION_CODE = 133;
    /**
     * Toast kinds accepted by toastBottom, toastTop and showMessage; any other value falls through
     * to the normal style.
     */
    public static final byte TOAST_TYPE_NORMAL = 0;
    public static final byte TOAST_TYPE_ERROR = 1;
    public static final byte TOAST_TYPE_SUCCESS = 2;
    public static final byte TOAST_TYPE_INFO = 3;

    protected static final float INTERSTITIAL_AD_VOLUME_LOW = 0.0001F;
    /**
     * Flags and choices read from the launching intent in onCreate; each defaults to false or 0
     * when the extra is missing.
     */
    protected boolean mShowTransitionInterstitial;
    protected boolean mShowBannerAds;
    protected boolean mShowAdaptiveBanner;
    /**
     * Selects one of several banner ad unit ids in getBannerAdUnitId; 1 to 3 pick an alternative
     * and any other value picks the default.
     */
    protected long mBannerIdChoice;
    protected long mInterstitialIdChoice;
    /**
     * Read from the "audioTrackBreakTimeMin" extra.
     */
    protected long mAudioInterruptingTimeMin;
    protected boolean mHidePurchaseOption;
    protected boolean mSwitchRewardedToInterstitial;
    protected boolean mShowInfoBeforeInterstitial;
    protected boolean mChangeSmartBannerToBanner;
    protected boolean mChangeSmartBannerToNativeBanner;
    /**
     * File names from the sound_files and additional_sound_files arrays; a position indexes these
     * lists to find a drawable or raw resource.
     */
    protected ArrayList<String> baseSoundsIconFileNames;
    protected ArrayList<String> additionalFileNames;
    /**
     * Filled in attachBaseContext before onCreate runs, and reapplied with LocaleManager whenever
     * the screen returns from another activity or an ad.
     */
    protected String mLang = "", mCountry = "";
    /**
     * Created in onCreate and refreshed on configuration changes; it supplies the adaptive banner
     * width, the landscape height check and the toast offset.
     */
    public DisplayMetrics metrics = null;
    protected Context mContext = null;
    /**
     * Holds the one preloaded transition interstitial; it is null while none is ready, and
     * loadInterstitial does nothing while it is non-null.
     */
    protected InterstitialAd mInterstitial = null;
    protected RewardedAd mRewardedAd = null;
    /**
     * Used instead of mRewardedAd when mSwitchRewardedToInterstitial is set; both kinds share
     * rewardedAdLoadFailed.
     */
    protected InterstitialAd mInterstitialInsteadRewarded = null;
    /**
     * Load-failure flags read by the connectivity receiver to decide which ads to retry when the
     * network comes back.
     */
    protected boolean rewardedAdLoadFailed = false;
    protected boolean interstitialAdLoadFailed = false;
    /**
     * The container at the bottom of the layout into which every banner kind is placed.
     */
    private final int lowerBoxViewId = R.id.adViewLowerBox;
    /**
     * The last toast shown, kept so that a new toast or onStop can cancel it and only one toast is
     * visible at a time.
     */
    private Toast currentToast = null;
    protected VolumeControl mVolumeControl = null;

    private static final int transparentColor = Color.parseColor("#00000000");
    private AdView bannerAdView;
    /**
     * Shared by every banner kind. It is set when a load fails or cannot start, and cleared only
     * by a successful load, which changes how the smart and adaptive fallbacks branch.
     */
    private boolean bannerLoadFailed;
    /**
     * Stops showAdView from replacing an ad already placed in the box; clearAds resets it when
     * given a box.
     */
    private boolean adViewShown;
    private AdLoader nativeAdLoader = null;
    private boolean nativeAdLoadFailed = false;
    private NativeAdView nativeAdView = null;
    private NativeAd nativeAd = null;
    /**
     * Time of the last successful interstitial load; onResume drops an interstitial older than an
     * hour.
     */
    private long lastInterstitialLoadTime;
    /**
     * Bound to the thread that builds the activity; it runs the delayed interstitial retries.
     */
    private final Handler handler = new Handler();
    /**
     * A single instance, so that removeCallbacks can cancel a retry that is still pending.
     */
    private final Runnable loadInterstitialRunnable =
            () -> loadInterstitial();

    /**
     * Created only when premium is not yet bought, so purchase calls and purchase queries are
     * skipped for premium users.
     */
    private BillingManager billingManager = null;
    private BaseViewController viewController = null;
    protected RewardItem mRewardedItem;
    private static String nonPersonalizedAdsKey = "nonPersonalizedAds";
    /**
     * In-memory copy of the stored personalisation choice; createAdRequest reads it, and
     * switchAdsPersonalization compares it with the stored value.
     */
    private boolean nonPersonalizedAds;
    private boolean notificationDialogShown;
    protected final static String TAG = BaseActivity.class.getSimpleName();

    /** The activity itself, as the screens and their helpers name it. */
    public final BaseActivity hostActivity = this;
    /** The screen's current dialog; its close buttons and dismiss listeners reach it here. */
    public Dialog dialog;
    /** Premium state and the premium product's offer. */
    public final BillingStateHolder billing = new BillingStateHolder();
    /** Opens the player screen; its result ("playerVolume") comes back through onActivityResult. */
    public final ActivityResultLauncher<Intent> imagesLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

    protected abstract void startInstallingModule(String featureTitle);

    protected abstract boolean checkIfAllModulesInstalled();

    /**
     * Asks viewController, so it must not be called before onCreate has created it.
     */
    protected boolean isPremiumPurchased() {
        return viewController.isPremiumPurchased();
    }

    public void onBillingManagerSetupFinished() {
    }

    /**
     * Starts the one-time in-app purchase of the item named by BillingManager. It does nothing
     * when no billing manager exists (premium already bought), and shows any thrown exception as
     * an error toast.
     */
    public void startRemovingAds() {
        if (billingManager != null) {
            try {
                billingManager.initiatePurchase(BillingManager.getItemName(), "inapp");
            } catch (Exception exception) {
                toastBottom("Purchase exception: " + exception.toString(), TOAST_TYPE_ERROR);
            }
        }
    }

    @Override
    public void startPremiumSubscription() {
        startRemovingAds();
    }

    /** A toast of the given type (TOAST_TYPE_*). */
    public void showMessage(int stringId, int type) {
        // The int type is narrowed to a byte; values outside 0 to 3 show a normal toast.
        toastBottom(stringId, (byte) type);
    }

    public void showMessage(String message, int type) {
        toastBottom(message, (byte) type);
    }

    /** Called before a dialog shows: the banner hides behind it until restoreAdMobBanner. */
    public void prepareDialog() {
        hideAdMobBanner();
    }

    /**
     * Pauses the banner as well as hiding it, so it stops refreshing while a dialog covers it or
     * the activity is paused. INVISIBLE keeps its space, so the layout does not jump.
     */
    protected void hideAdMobBanner() {
        try {
            if (bannerAdView != null) {
                bannerAdView.pause();
                bannerAdView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            CatchException.logException(exception);
        }

        if(nativeAdView != null) {
            nativeAdView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counterpart of hideAdMobBanner, called from onResume and after a dialog closes.
     */
    public void restoreAdMobBanner() {
        try {
            if (bannerAdView != null) {
                bannerAdView.resume();
                bannerAdView.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            CatchException.logException(exception);
        }

        if(nativeAdView != null) {
            nativeAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the current banner or native ad before a new one is made or the screen goes away.
     * The banner is nulled even if destroy throws, so later calls never touch a half-destroyed
     * view. adViewShown is reset only when a box is given, which lets the next loaded ad be shown.
     */
    private void clearAds(RelativeLayout lowerBox) {
        try {
            if (bannerAdView != null) {
                bannerAdView.removeAllViews();
                bannerAdView.pause();
                bannerAdView.destroy();
                bannerAdView = null;
            }
        } catch (Exception ex) {
            bannerAdView = null;
        }

        nativeAdView = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if (lowerBox != null) {
            lowerBox.removeAllViews();
            adViewShown = false;
        }

    }

    /**
     * Places an ad only if none is shown yet. A late callback from an earlier load therefore
     * cannot swap out the ad on screen until clearAds runs.
     */
    private void showAdView(RelativeLayout lowerBox, View adView) {
        if (!adViewShown) {
            if (lowerBox != null && adView != null) {
                adViewShown = true;
                lowerBox.setBackgroundColor(transparentColor);
                lowerBox.removeAllViews();
                lowerBox.addView(adView);
                lowerBox.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds all ads from the current flags. The cached interstitial and the failure flags are
     * reset, and any pending retry is cancelled first, so that ads from before are not mixed with
     * the new choice.
     */
    protected void createAds(boolean enableFullScreenAds) {

        RelativeLayout lowerBox = findViewById(lowerBoxViewId);
        mInterstitial = null;
        interstitialAdLoadFailed = false;
        rewardedAdLoadFailed = false;
        handler.removeCallbacks(loadInterstitialRunnable);

        // Premium removes the banner box entirely and loads no full-screen or rewarded ads.
        if (isPremiumPurchased()) {
            if (lowerBox != null) {
                clearAds(lowerBox);
                lowerBox.setVisibility(View.GONE);
            }
            return;
        }

        // Banner precedence is native, then fixed, then adaptive, then smart. Each later step is
        // also a fallback target of the ones before it when a load fails.
        if (mShowBannerAds && lowerBox != null) {

            if (mChangeSmartBannerToNativeBanner) {
                loadNativeBanner(lowerBox);
            } else if (mChangeSmartBannerToBanner) {
                loadFixedBanner(lowerBox);
            } else if (mShowAdaptiveBanner) {
                loadAdaptiveBanner(lowerBox);
            } else {
                loadSmartBanner(lowerBox);
            }
        } else if (lowerBox != null) {
            lowerBox.setVisibility(View.GONE);
        }

        if (enableFullScreenAds) {
            loadInterstitial();
        }

        // Rewarded ads are loaded only while some module is not installed or some pair is locked.
        if(!checkIfAllModulesInstalled()) {
            loadRewardedAD();
        }
    }

    /**
     * Loads the transition interstitial only if none is cached. A failed load retries itself every
     * 60 seconds through the handler until one succeeds or the retry is cancelled. With no network
     * it just sets the failure flag, and the connectivity receiver then retries.
     */
    protected void loadInterstitial() {

        if (mInterstitial == null) {
            try {
                if (Utilities.checkNetworkConnection(mContext)) {
                    handler.removeCallbacks(loadInterstitialRunnable);
                    // Any pending retry is cancelled before the new load, so two loads never run
                    // at once from the same runnable.
                    InterstitialAd.load(this, getInterstitialAdUnitId(), createAdRequest(), new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            lastInterstitialLoadTime = System.currentTimeMillis();
                            mInterstitial = interstitialAd;
                            interstitialAdLoadFailed = false;
                            handler.removeCallbacks(loadInterstitialRunnable);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitial = null;
                            interstitialAdLoadFailed = true;
                            handler.postDelayed(loadInterstitialRunnable, 60000);
                        }
                    });
                } else {
                    interstitialAdLoadFailed = true;
                }
            } catch (Exception exception) {
                interstitialAdLoadFailed = true;
            }
        }
    }

    /**
     * Keeps one rewarded ad ready, or an interstitial in its place when
     * mSwitchRewardedToInterstitial is set. Each branch returns early when its ad is already
     * loaded. Unlike the transition interstitial, failures here are not retried on a timer, only
     * by the connectivity receiver.
     */
    protected void loadRewardedAD() {

        if (!mSwitchRewardedToInterstitial) {
            if (mRewardedAd != null) {
                return;
            }
            try {
                if (Utilities.checkNetworkConnection(mContext)) {
                    RewardedAd.load(this, getString(R.string.AD_UNIT_PUBLISHER_ID_REWARDED), createAdRequest(), new RewardedAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            super.onAdLoaded(ad);
                            mRewardedAd = ad;
                            rewardedAdLoadFailed = false;
                            Log.d(TAG, "RAd was loaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.d(TAG, loadAdError.toString());
                            mRewardedAd = null;
                            rewardedAdLoadFailed = true;
                        }
                    });
                } else {
                    rewardedAdLoadFailed = true;
                }
            } catch (Exception e) {
                rewardedAdLoadFailed = true;
            }
        } else {
            if (mInterstitialInsteadRewarded != null) {
                return;
            }
            try {
                if (Utilities.checkNetworkConnection(mContext)) {
                    InterstitialAd.load(this, getRewardedInterstitialAdUnitId(), createAdRequest(), new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            mInterstitialInsteadRewarded = interstitialAd;
                            rewardedAdLoadFailed = false;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialInsteadRewarded = null;
                            rewardedAdLoadFailed = true;
                        }
                    });
                } else {
                    rewardedAdLoadFailed = true;
                }
            } catch (Exception e) {
                rewardedAdLoadFailed = true;
            }
        }
    }

    /**
     * Maps the intent's bannerIdChoice to an ad unit string. For example, 2 gives
     * AD_UNIT_PUBLISHER_ID_LOWER_BANNER2, while the default 0 or any unknown value gives the base
     * id.
     */
    private String getBannerAdUnitId() {

        int idChoice = (int) mBannerIdChoice;

        switch (idChoice) {
            case 1: {
                return getString(R.string.AD_UNIT_PUBLISHER_ID_LOWER_BANNER1);
            }
            case 2: {
                return getString(R.string.AD_UNIT_PUBLISHER_ID_LOWER_BANNER2);
            }
            case 3: {
                return getString(R.string.AD_UNIT_PUBLISHER_ID_LOWER_BANNER3);
            }
            default: {
                return getString(R.string.AD_UNIT_PUBLISHER_ID_LOWER_BANNER);
            }
        }
    }

    /**
     * Only choice 1 selects the alternative full-screen unit; every other value uses the base one.
     */
    private String getInterstitialAdUnitId() {

        int idChoice = (int) mInterstitialIdChoice;

        switch (idChoice) {
            case 1: {
                return getString(R.string.AD_UNIT_PUBLISHER_ID_FULL_SCREEN_BANNER1);
            }
            default: {
                return getString(R.string.AD_UNIT_PUBLISHER_ID_FULL_SCREEN_BANNER);
            }
        }
    }

    /**
     * The interstitial used in place of a rewarded ad comes from one of two units, chosen by
     * mShowInfoBeforeInterstitial.
     */
    private String getRewardedInterstitialAdUnitId() {

        return mShowInfoBeforeInterstitial? getString(R.string.AD_UNIT_PUBLISHER_ID_FULL_SCREEN_INSTEAD_REWARDED2)
        : getString(R.string.AD_UNIT_PUBLISHER_ID_FULL_SCREEN_INSTEAD_REWARDED);
    }

    /**
     * Picks one of five drawables for the native ad's button by name. For example, a random index
     * of 3 gives "bg_ad_bottom_banner_bt3". getIdentifier returns 0 if no such drawable exists.
     */
    private int getRandomButtonBackground() {
        String format = "bg_ad_bottom_banner_bt%d", backgroundName;
        Resources res = getResources();

        int buttonBgCount = 5;
        int index = (new Random()).nextInt(buttonBgCount);

        backgroundName = String.format(Locale.ENGLISH, format, index);
        return res.getIdentifier(backgroundName, "drawable", getPackageName());
    }

    /**
     * In portrait, sizes the statusBarShadow view to the platform's status_bar_height dimension. A
     * resource id of 0 means the dimension was not found, and then nothing changes.
     */
    protected void initUI() {

        Resources res = getResources();
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                int statusBarHeight = res.getDimensionPixelSize(resourceId);
                View view = findViewById(R.id.statusBarShadow);
                // The height is set on the existing layout params object, and the layout pass that
                // follows uses the new value.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                mlp.height = statusBarHeight;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocaleManager.updateConfig(mContext, mLang);

        // Return from the app-details settings screen opened by the permission dialog: if
        // notifications are still not allowed, the user is told.
        if(requestCode == NOTIFICATION_PERMISSION_CODE) {
            if(!com.ralrelio.naturesounds.util.Utilities.isPostNotificationAllowed(mContext))  {
                toastBottom(R.string.permissionPostNotGranted, BaseActivity.TOAST_TYPE_INFO);
            }
        }

        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null && mVolumeControl != null) {
                // -1 marks a missing extra, so only a real volume from the returning screen is
                // applied to player 0.
                int playerVolume = extras.getInt("playerVolume", -1);

                if (playerVolume != -1) {
                    mVolumeControl.setPlayerVolume(0, playerVolume);
                }
            }
        }

        setMuteButton();
    }

    /**
     * A result that comes back through an activity-result callback: the language and the mute
     * button are refreshed as after any other result.
     */
    public void handleResult(int resultCode) {
        LocaleManager.updateConfig(mContext, mLang);
        setMuteButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles the system permission dialog started from requestPostNotificationPermission.
        if(requestCode == REQUEST_NOTIFICATION_PERMISSION_CODE) {
            // The result arrays are empty when the request was interrupted
            if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                toastBottom(R.string.permissionPostNotGranted,BaseActivity.TOAST_TYPE_INFO);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        mLang = LocaleManager.getLanguage(base);
        mCountry = LocaleManager.getCountry(base);
        super.attachBaseContext(LocaleManager.updateConfig(base, mLang));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LocaleManager.updateConfig(mContext, newConfig);
        clearAds(findViewById(lowerBoxViewId));
        if (mModelessDialog != null) {
            try {
                mModelessDialog.dismiss();
                mModelessDialog = null;
            } catch (Exception exception) {
                CatchException.logException(exception);
            }
        }
    }

    /**
     * Reads the flag from the app's private "NSpreferences" file, which isTermsAccepted also uses.
     */
    public static boolean getNonPersonalizationAdsStatus(Context context) {
        // The key defaults to false, meaning personalised ads.
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
        return settings.getBoolean(nonPersonalizedAdsKey, false);
    }

    /**
     * commit writes synchronously, so a getNonPersonalizationAdsStatus call right after sees the
     * new value.
     */
    public static void storeNonPersonalizationAdsStatus(Context context, boolean value) {
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(nonPersonalizedAdsKey, value);
        editor.commit();
    }

    /**
     * For non-personalised ads it attaches the "npa" = "1" extra to the AdMob adapter, the Mobile
     * Ads SDK's way to request them. Otherwise it builds a plain request.
     */
    public static AdRequest makeAdRequest(boolean nonPersonalizedAds) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if(nonPersonalizedAds) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        return adRequestBuilder.build();
    }

    /**
     * Rebuilds the ads only when the stored choice differs from the one in use, so repeated calls
     * with no change do not reload anything. The rebuild uses the intent's transition-interstitial
     * flag.
     */
    public void switchAdsPersonalization() {
        boolean adsPersonalization = getNonPersonalizationAdsStatus(mContext);
        if(adsPersonalization != nonPersonalizedAds) {
            nonPersonalizedAds = adsPersonalization;
            createAds(mShowTransitionInterstitial);
        }
    }

    /**
     * Smart banner, tried directly or after an adaptive failure. When it fails and adaptive
     * banners are on, it always steps down to the fixed banner. When adaptive is off, it steps
     * down only if bannerLoadFailed was still false, so a failure left over from an earlier load
     * stops the fallback there.
     */
    private void loadSmartBanner(RelativeLayout lowerBox) {

        if (lowerBox != null) {
            clearAds(lowerBox);
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.SMART_BANNER);
            bannerAdView.setAdUnitId(getBannerAdUnitId());

            bannerAdView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (!mShowAdaptiveBanner) {
                        if (!bannerLoadFailed) {
                            loadFixedBanner(lowerBox);
                        }
                    } else {
                        loadFixedBanner(lowerBox);
                    }
                    bannerLoadFailed = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerLoadFailed = false;
                    showAdView(lowerBox, bannerAdView);
                }
            });

            try {
                if (Utilities.checkNetworkConnection(mContext)) {
                    // If the device is offline the load is not attempted; the flag lets the
                    // connectivity receiver load this same AdView later.
                    bannerAdView.loadAd(createAdRequest());
                } else {
                    bannerLoadFailed = true;
                }
            } catch (Exception e) {
                bannerLoadFailed = true;
            }
        }
    }

    /**
     * Every ad request goes through here, so all loads follow the current personalisation choice.
     */
    private AdRequest createAdRequest() {
        return makeAdRequest(nonPersonalizedAds);
    }

    /**
     * Adaptive banner sized to the screen width. Its first failure steps down to the smart banner;
     * a failure while the flag is already set stays put until the connectivity receiver retries.
     */
    private void loadAdaptiveBanner(RelativeLayout lowerBox) {

        if (lowerBox != null) {
            clearAds(lowerBox);
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(getAdaptiveBannerSize());
            bannerAdView.setAdUnitId(getBannerAdUnitId());

            bannerAdView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (!bannerLoadFailed) {
                        loadSmartBanner(lowerBox);
                    }
                    bannerLoadFailed = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerLoadFailed = false;
                    showAdView(lowerBox, bannerAdView);
                }
            });

            try {
                if (Utilities.checkNetworkConnection(mContext)) {
                    bannerAdView.loadAd(createAdRequest());
                } else {
                    bannerLoadFailed = true;
                }
            } catch (Exception e) {
                bannerLoadFailed = true;
            }
        }
    }

    /**
     * Converts the screen width from pixels to dp for the SDK's anchored adaptive size. For
     * example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdaptiveBannerSize() {
        float adWidthPixels = metrics.widthPixels;
        float density = metrics.density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Fixed banner, sized by fitBannerAds. In landscape with a screen height of 500 px or less it
     * goes straight to the native banner instead. Its failure always falls back to the native
     * banner.
     */
    private void loadFixedBanner(RelativeLayout lowerBox) {

        if (lowerBox != null) {
            clearAds(lowerBox);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && metrics.heightPixels <= 500) {
                loadNativeBanner(lowerBox);
            } else {
                bannerAdView = new AdView(this);
                com.ralrelio.naturesounds.util.Utilities.fitBannerAds(this, bannerAdView);
                bannerAdView.setAdUnitId(getBannerAdUnitId());

                bannerAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        loadNativeBanner(lowerBox);
                        bannerLoadFailed = true;
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerLoadFailed = false;
                        showAdView(lowerBox, bannerAdView);
                    }
                });

                try {
                    if (Utilities.checkNetworkConnection(mContext)) {
                        bannerAdView.loadAd(createAdRequest());
                    } else {
                        bannerLoadFailed = true;
                    }
                } catch (Exception e) {
                    bannerLoadFailed = true;
                }
            }
        }
    }

    /**
     * Native banner, the last step of every fallback chain. The loader is kept in a field so the
     * connectivity receiver can reload it after a failure. There is no fallback beyond it; a
     * failure only sets nativeAdLoadFailed.
     */
    private void loadNativeBanner(RelativeLayout lowerBox) {

        if (lowerBox != null) {
            clearAds(lowerBox);

            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.AD_UNIT_PUBLISHER_ID_NATIVE));

            nativeAdLoader = builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {

                        @Override
                        public void onNativeAdLoaded(NativeAd nAd) {
                            // The previous native ad is released before the new one replaces it,
                            // so only one stays alive.
                            if (nativeAd != null) {
                                nativeAd.destroy();
                            }

                            // A finishing activity will not show the ad, so it is destroyed at
                            // once instead of being stored.
                            if (isFinishing()) {
                                nAd.destroy();
                                return;
                            }

                            nativeAd = nAd;
                            NativeAdView nativeAdLayout = (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.unified_nativead_banner, null);
                            registerNativeAdView(nativeAdLayout);
                            populateNativeAdView(nAd, nativeAdLayout);
                            nativeAdView = nativeAdLayout;
                            showAdView(lowerBox, nativeAdLayout);

                            nativeAdLoadFailed = false;
                        }
                    })
                    .withAdListener(
                            new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    Log.e("BaseActivity", "The native ad failed to load");
                                    nativeAdLoadFailed = true;
                                }
                            })
                    .build();

            if (Utilities.checkNetworkConnection(mContext)) {
                nativeAdLoader.loadAd(createAdRequest());
            } else {
                nativeAdLoadFailed = true;
            }
        }
    }

    /**
     * Binds the layout's child views to their ad asset roles. This must happen before
     * populateNativeAdView, which reads those views back from the NativeAdView.
     */
    public void registerNativeAdView(NativeAdView nativeAdLayout) {
        MediaView mediaView = nativeAdLayout.findViewById(R.id.ad_media);

        nativeAdLayout.setMediaView(mediaView);
        nativeAdLayout.setHeadlineView(nativeAdLayout.findViewById(R.id.ad_headline));
        nativeAdLayout.setBodyView(nativeAdLayout.findViewById(R.id.ad_body));
        nativeAdLayout.setCallToActionView(nativeAdLayout.findViewById(R.id.ad_call_to_action));
        nativeAdLayout.setIconView(nativeAdLayout.findViewById(R.id.ad_icon));
        nativeAdLayout.setPriceView(nativeAdLayout.findViewById(R.id.ad_price));
        nativeAdLayout.setStarRatingView(nativeAdLayout.findViewById(R.id.ad_stars));
        nativeAdLayout.setStoreView(nativeAdLayout.findViewById(R.id.ad_store));
        nativeAdLayout.setAdvertiserView(nativeAdLayout.findViewById(R.id.ad_advertiser));
    }

    /**
     * Fills headline, body and button from the ad and gives the button a random background. The
     * icon is hidden when the ad has none. The media view is always hidden, so this banner never
     * shows the main image or video. setNativeAd comes last, once all asset views are filled.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((Button) nativeAdView.getCallToActionView()).setBackgroundResource(getRandomButtonBackground());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        nativeAdView.getMediaView().setVisibility(View.GONE);
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LocaleManager.setLayoutDirection(this, mLang);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        baseSoundsIconFileNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sound_files)));
        additionalFileNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.additional_sound_files)));
        viewController = new BaseViewController(this);
        mHidePurchaseOption = isPremiumPurchased();
        billing.premium = mHidePurchaseOption;
        // Non-premium users get a billing manager wired to the controller's purchase listener; for
        // premium users it stays null.
        if (!isPremiumPurchased()) {
            billingManager = new BillingManager(this, viewController.getUpdateListener());
        }

        mShowTransitionInterstitial = getIntent().getBooleanExtra("showTransInterstitial", false);
        mShowBannerAds = getIntent().getBooleanExtra("showBannerAds", false);
        mChangeSmartBannerToBanner = getIntent().getBooleanExtra("changeSmartBannerToBanner", false);
        mChangeSmartBannerToNativeBanner = getIntent().getBooleanExtra("changeSmartBannerToNativeBanner", false);
        mShowAdaptiveBanner = getIntent().getBooleanExtra("showAdaptiveBanner", false);
        mBannerIdChoice = getIntent().getLongExtra("bannerIdChoice", 0);
        mInterstitialIdChoice = getIntent().getLongExtra("interstitialIdChoice", 0);
        mAudioInterruptingTimeMin = getIntent().getLongExtra("audioTrackBreakTimeMin", 0);
        mSwitchRewardedToInterstitial = getIntent().getBooleanExtra("switchRewardedToInterstitial", false);
        mShowInfoBeforeInterstitial = getIntent().getBooleanExtra("showInfoBeforeInterstitial", false);
        nonPersonalizedAds = getNonPersonalizationAdsStatus(getApplicationContext());

        mVolumeControl = new VolumeControl(this, false);
        // A restored screen keeps its own saved volume; a fresh one takes the launcher's
        // "playerVolume" extra, and 100 when neither is present.
        if (savedInstanceState != null) {
            mVolumeControl.setPlayerVolume(0, savedInstanceState.getInt("playerVolume", 100));
        } else {
            mVolumeControl.setPlayerVolume(0, getIntent().getIntExtra("playerVolume", 100));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the volume only when a player exists, so getPlayerVolume(0) is not called on an
        // empty list.
        if (mVolumeControl.getPlayersCount() > 0) {
            outState.putInt("playerVolume", mVolumeControl.getPlayerVolume(0));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        handler.removeCallbacks(loadInterstitialRunnable);
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    protected void hideToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * Finds the drawable named after an additional sound plus "_png". For example, entry "foo"
     * looks up drawable "foo_png", and getIdentifier returns 0 when none exists.
     */
    protected int getAdditionalPhotoId(int position) {
        String fileName, drawableFolder = "drawable";
        Resources res = getResources();
        fileName = additionalFileNames.get(position) + "_png";

        return res.getIdentifier(fileName, drawableFolder, getPackageName());
    }

    /**
     * Same lookup as getAdditionalPhotoId, but over the base sound names.
     */
    protected int getFirstAdditionalPhotoId(int position) {
        String fileName, drawableFolder = "drawable";
        Resources res = getResources();
        fileName = baseSoundsIconFileNames.get(position) + "_png";

        return res.getIdentifier(fileName, drawableFolder, getPackageName());
    }

    /**
     * The raw resource id for an additional sound is found through
     * FeaturesDownloadActivity.getResourceId.
     */
    protected int getAdditionalSoundId(int position) {
        String musicFolder = "raw";
        return FeaturesDownloadActivity.getResourceId(getApplicationContext(), additionalFileNames.get(position), musicFolder);
    }

    /**
     * Shows a styled toast raised above the bottom edge by a quarter of the screen height. For
     * example, 1920 px gives an offset of 480 px. Error and info toasts use the long duration.
     */
    protected void toastBottom(int stringId, byte type) {
        hideToast();

        switch (type) {
            case TOAST_TYPE_ERROR:
                currentToast = Toasty.error(mContext.getApplicationContext(), getString(stringId), Toast.LENGTH_LONG);
                break;
            case TOAST_TYPE_SUCCESS:
                currentToast = Toasty.success(mContext.getApplicationContext(), getString(stringId));
                break;
            case TOAST_TYPE_NORMAL:
                currentToast = Toasty.normal(mContext.getApplicationContext(), getString(stringId));
                break;
            case TOAST_TYPE_INFO:
                currentToast = Toasty.info(mContext.getApplicationContext(), getString(stringId), Toast.LENGTH_LONG);
                break;
            default:
                currentToast = Toasty.normal(mContext.getApplicationContext(), getString(stringId));
        }

        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, (metrics.heightPixels / 4));
        showToastIfActive(currentToast);
    }

    /**
     * Same as the bottom variant, but offset a quarter of the screen height down from the top.
     */
    protected void toastTop(int stringId, byte type) {
        hideToast();

        switch (type) {
            case TOAST_TYPE_ERROR:
                currentToast = Toasty.error(mContext.getApplicationContext(), getString(stringId), Toast.LENGTH_LONG);
                break;
            case TOAST_TYPE_SUCCESS:
                currentToast = Toasty.success(mContext.getApplicationContext(), getString(stringId));
                break;
            case TOAST_TYPE_NORMAL:
                currentToast = Toasty.normal(mContext.getApplicationContext(), getString(stringId));
                break;
            case TOAST_TYPE_INFO:
                currentToast = Toasty.info(mContext.getApplicationContext(), getString(stringId), Toast.LENGTH_LONG);
                break;
            default:
                currentToast = Toasty.normal(mContext.getApplicationContext(), getString(stringId));
        }

        currentToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, (metrics.heightPixels / 4));
        showToastIfActive(currentToast);
    }

    /**
     * A null or empty message shows nothing, though the previous toast is still cancelled.
     */
    protected void toastBottom(String message, byte type) {
        hideToast();

        if (message != null && !message.equals("")) {
            switch (type) {
                case TOAST_TYPE_ERROR:
                    currentToast = Toasty.error(mContext.getApplicationContext(), message, Toast.LENGTH_LONG);
                    break;
                case TOAST_TYPE_SUCCESS:
                    currentToast = Toasty.success(mContext.getApplicationContext(), message);
                    break;
                case TOAST_TYPE_NORMAL:
                    currentToast = Toasty.normal(mContext.getApplicationContext(), message);
                    break;
                case TOAST_TYPE_INFO:
                    currentToast = Toasty.info(mContext.getApplicationContext(), message, Toast.LENGTH_LONG);
                    break;
                default:
                    currentToast = Toasty.normal(mContext.getApplicationContext(), message);
            }

            currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, (metrics.heightPixels / 4));
            showToastIfActive(currentToast);
        }
    }

    protected void toastTop(String message, byte type) {
        hideToast();

        if (message != null && !message.equals("")) {
            switch (type) {
                case TOAST_TYPE_ERROR:
                    currentToast = Toasty.error(mContext.getApplicationContext(), message, Toast.LENGTH_LONG);
                    break;
                case TOAST_TYPE_SUCCESS:
                    currentToast = Toasty.success(mContext.getApplicationContext(), message);
                    break;
                case TOAST_TYPE_NORMAL:
                    currentToast = Toasty.normal(mContext.getApplicationContext(), message);
                    break;
                case TOAST_TYPE_INFO:
                    currentToast = Toasty.info(mContext.getApplicationContext(), message, Toast.LENGTH_LONG);
                    break;
                default:
                    currentToast = Toasty.normal(mContext.getApplicationContext(), message);
            }

            currentToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, (metrics.heightPixels / 4));
            showToastIfActive(currentToast);
        }
    }

    /**
     * Toasts are skipped while the activity is finishing. Errors as well as exceptions from show
     * are caught, so a toast failure never crashes the screen.
     */
    private void showToastIfActive(Toast toastToShow) {
        if (!((Activity) mContext).isFinishing()) {
            try {
                toastToShow.show();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Syncs the mute button's selected state with the volume control. Screens without a mute
     * button are skipped.
     */
    public void setMuteButton() {
        AppCompatButton muteButton = findViewById(R.id.mute);

        if(muteButton != null) {
            boolean playerMuted = mVolumeControl.refreshMute();
            muteButton.setSelected(playerMuted);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mVolumeControl.controlSysVolume(1, true, false);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVolumeControl.controlSysVolume(-1, true, false);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Starts the given activity, showing the transition interstitial first when the user is not
     * premium, the flag is on and an ad is ready. Every outcome of the ad (dismissed or failed to
     * show) still starts the activity, so navigation never depends on the ad.
     */
    protected void showInterstitialAndStartActivity(final Intent intentToStartAfterShowingAd, final int resultId) {

        if (isPremiumPurchased() || !mShowTransitionInterstitial || mInterstitial == null) {
            startActivityForResult(intentToStartAfterShowingAd, resultId);
        } else {
            RelativeLayout transitionWaitView = findViewById(R.id.transitionWaitView);

            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    // The interstitial can only be shown once, so a new one is requested as soon
                    // as this one closes.
                    loadInterstitial();
                    LocaleManager.updateConfig(mContext, mLang);

                    if (transitionWaitView != null) {
                        transitionWaitView.setVisibility(View.GONE);
                    }
                    startActivityForResult(intentToStartAfterShowingAd, resultId);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    mInterstitial = null;
                    loadInterstitial();

                    LocaleManager.updateConfig(mContext, mLang);

                    if (transitionWaitView != null) {
                        transitionWaitView.setVisibility(View.GONE);
                    }
                    startActivityForResult(intentToStartAfterShowingAd, resultId);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // The shown ad is dropped at once, so a second tap cannot try to show it
                    // again.
                    mInterstitial = null;

                    Handler handler = new Handler(Looper.myLooper());
                    // After a 200 ms delay the wait view appears behind the ad; it is hidden again
                    // in the dismiss or failure callback just before the activity starts.
                    handler.postDelayed(() -> {
                        if (transitionWaitView != null) {
                            transitionWaitView.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            });

            mInterstitial.show(BaseActivity.this);
        }
    }

    /**
     * Called once premium is bought: the purchase option is hidden, app-open ads are switched off,
     * and the ads are rebuilt without a transition interstitial. createAds clears the ad box only
     * if viewController already reports premium.
     */
    public void removeAdsAndRefresh() {
        mHidePurchaseOption = true;
        billing.premium = true;
        ((OpenAdsApplication)getApplication()).setAppOpenAdsEnabled(this, false);
        createAds(false);
    }

    /**
     * Explains the notification permission in a dialog before asking for it. OK either opens the
     * app's settings screen, when on API 33 or later the user chose never to be asked again, or
     * shows the system prompt. "Not now" only shows an info toast.
     */
    public void requestPostNotificationPermission() {

        // Records that a rationale was due, which the helpers can later use to tell a permanent
        // denial from a first refusal.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            com.ralrelio.naturesounds.util.Utilities.setShouldShowStatus(mContext, Manifest.permission.POST_NOTIFICATIONS);
        }

        AlertDialog.Builder alertDialogBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(this);
        alertDialogBuilder.setTitle(R.string.permissionRequired);
        alertDialogBuilder.setMessage(getString(R.string.postNotificationPermissionInfo));

        alertDialogBuilder
                .setPositiveButton(getResources().getString(R.string.buttonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                notificationDialogShown = false;
                                com.ralrelio.naturesounds.util.Utilities.setDontShowPermissionRequest(mContext, Manifest.permission.POST_NOTIFICATIONS);

                                // Once the system refuses to ask again, only the settings screen
                                // can grant the permission; its return is checked in
                                // onActivityResult with NOTIFICATION_PERMISSION_CODE.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                        && com.ralrelio.naturesounds.util.Utilities.neverAskAgainSelected(BaseActivity.this, Manifest.permission.POST_NOTIFICATIONS)) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    try {
                                        startActivityForResult(intent, NOTIFICATION_PERMISSION_CODE);
                                    } catch (Exception exception) {
                                        CatchException.logException(exception);
                                        toastBottom(getString(R.string.permissionIntentException), TOAST_TYPE_ERROR);
                                    }
                                } else {
                                    ActivityCompat.requestPermissions(BaseActivity.this, new String[]{
                                            Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION_PERMISSION_CODE);
                                }
                            }
                        });

        alertDialogBuilder
                .setNegativeButton(getResources().getString(R.string.buttonNotNow),
                        new
                                DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        toastBottom(R.string.permissionPostNotGranted, TOAST_TYPE_INFO);
                                    }
                                }
                );

        AlertDialog alertDialog = alertDialogBuilder.create();
        // Kept as the modeless dialog so onConfigurationChanged can dismiss it; the dismiss
        // listener clears the field so a closed dialog is not dismissed twice.
        mModelessDialog = alertDialog;
        alertDialog.setOnDismissListener(dialog -> mModelessDialog = null);
        alertDialog.setCancelable(true);
        alertDialog.setOwnerActivity(this);

        this.notificationDialogShown = true;
        alertDialog.show();
    }

    /**
     * The single dialog this class tracks for dismissal on configuration change; set by
     * requestPostNotificationPermission.
     */
    protected Dialog mModelessDialog = null;

    @Override
    protected void onResume() {
        super.onResume();

        if (billingManager != null) {
            int billingResponse = billingManager.getBillingClientResponseCode();

            if (billingResponse == BillingClient.BillingResponseCode.OK) {
                billingManager.queryPurchases();
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(connectivityReceiver, filter);

        setMuteButton();
        restoreAdMobBanner();

        // An interstitial loaded an hour or more ago is dropped and reloaded after 500 ms. For
        // example, one loaded 61 minutes ago is 3,660,000 ms old, which is at least 3,600,000.
        if (mInterstitial != null && lastInterstitialLoadTime != 0 &&
                System.currentTimeMillis() - lastInterstitialLoadTime >= 60 * 60 * 1000) {
            mInterstitial = null;
            handler.postDelayed(loadInterstitialRunnable, 500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with the registration in onResume; an exception (for instance when the receiver
        // was not registered) is logged instead of crashing.
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception exception) {
            CatchException.logException(exception);
        }

        hideAdMobBanner();
    }

    @Override
    protected void onDestroy() {
        // The billing connection and the current banner and native ad are released with the
        // activity.
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
        }
        clearAds(findViewById(lowerBoxViewId));
    }

    /**
     * Retries each ad whose last load failed when a connectivity broadcast finds the network up.
     * The banner and native loaders reuse the objects from the last attempt, so they retry the
     * same banner kind. A headset plug or unplug refreshes the mute button.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                if (Utilities.checkNetworkConnection(context)) {

                    if (bannerAdView != null && bannerLoadFailed) {
                        try {
                            bannerAdView.loadAd(createAdRequest());
                        } catch (Exception e) {
                            bannerLoadFailed = true;
                        }
                    }

                    if (nativeAdLoader != null && nativeAdLoadFailed) {
                        try {
                            nativeAdLoader.loadAd(createAdRequest());
                        } catch (Exception e) {
                            nativeAdLoadFailed = true;
                        }
                    }

                    if (interstitialAdLoadFailed) {
                        loadInterstitial();
                    }

                    // Same module check as createAds, so no rewarded ad loads once all modules are
                    // installed and every pair is unlocked.
                    if (rewardedAdLoadFailed && !checkIfAllModulesInstalled()) {
                        loadRewardedAD();
                    }
                }
            }

            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                setMuteButton();
            }
        }
    };

    /** Whether the user has accepted the terms of use (the terms dialog's switch). */
    public static boolean isTermsAccepted(Context context) {
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
        return settings.getBoolean("termsAccepted", false);
    }

    /**
     * commit writes synchronously, so isTermsAccepted sees the new value straight away.
     */
    public static void storeTermsAccepted(Context context, boolean value) {
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
        settings.edit().putBoolean("termsAccepted", value).commit();
    }
}
