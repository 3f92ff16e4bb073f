/*
 * Robolectric tests of how ads and the premium purchase shape the main and player screens. Every
 * test starts with sounds 3 and 7 selected, drives billing and config through their test hooks,
 * and clears them afterwards so the next test starts free with no config. Remote ads need two
 * starts: fetchRemoteAds runs one full MainActivity lifecycle, then startMain builds the screen
 * that reads the fetched values.
 */
package com.ralrelio.naturesounds;

import static com.ralrelio.naturesounds.PickerSupport.followToPlayer;
import static com.ralrelio.naturesounds.PickerSupport.idle;
import static com.ralrelio.naturesounds.PickerSupport.idleFor;
import static com.ralrelio.naturesounds.PickerSupport.item;
import static com.ralrelio.naturesounds.PickerSupport.launcher;
import static com.ralrelio.naturesounds.PickerSupport.openPicker;
import static com.ralrelio.naturesounds.PickerSupport.startMain;
import static com.ralrelio.naturesounds.PickerSupport.thumb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.StandInBilling;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;

import adfree.AdFreeStatus;
import unnamed.BaseSoundsActivity;
import unnamed.RemoteConfig;
import unnamed.SelectionStore;

@RunWith(RobolectricTestRunner.class)
public class AdsPremiumTest {

    private ConnectivityManager connectivity;
    private NetworkInfo online;

    @Before
    public void selectTwoSounds() {
        Context app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that a test which removes it can put it back.
        online = connectivity.getActiveNetworkInfo();
        SelectionStore.saveSelectedSounds(app, Arrays.asList(3, 7));
    }

    @After
    public void clearStore() {
        // Products, purchases and config values are static, so they are cleared after each test to
        // keep tests independent.
        StandInBilling.clearProductsForTest();
        StandInBilling.clearPurchasesForTest();
        RemoteConfig.clearValuesForTest();
    }

    /** A free start fetches a remote config that turns the transition interstitial and the banner on. */
    private static void fetchRemoteAds() {
        RemoteConfig.setValueForTest("transition_interstitial_enable", true);
        RemoteConfig.setValueForTest("lower_banner_enable", true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        idle();
        // The first screen is taken through pause, stop and destroy, so only the screen under test
        // is alive afterwards.
        first.pause().stop().destroy();
    }

    /** The main screen of a free user that reads the config fetched by the start before. */
    private static MainActivity startWithRemoteAds() {
        fetchRemoteAds();
        return startMain();
    }

    private static boolean showsBanner(Activity activity) {
        ViewGroup box = activity.findViewById(R.id.adViewLowerBox);
        // The banner counts only when the box is visible and its first child is an AdView; a
        // visible but empty box does not count.
        return box.getVisibility() == View.VISIBLE && box.getChildAt(0) instanceof AdView;
    }

    private static long purchaseFlowsCancelled() {
        // Counts BillingManager's log lines for a cancelled purchase flow; the tests use this as
        // the number of purchase attempts that reached billing.
        return ShadowLog.getLogsForTag("BillingManager").stream()
                .filter(log -> log.msg.equals("Purchase flow cancelled by the user")).count();
    }

    @Test
    public void interstitialShowsBeforeThePlayerWhichOpensWhenItIsDismissed() {
        MainActivity main = startWithRemoteAds();
        assertTrue(showsBanner(main));
        InterstitialAd loaded = main.mInterstitial;
        assertNotNull(loaded);

        main.findViewById(R.id.bPlay).performClick();
        // Right after the click nothing has started. Idling lets the interstitial run its course,
        // after which a new one is loaded and the player's intent is pending.
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        idle();
        assertNotSame(loaded, main.mInterstitial);
        Intent next = shadowOf(main).peekNextStartedActivityForResult().intent;
        // Creating the player without resuming it is already enough for its banner to show.
        ImagesActivity player = Robolectric.buildActivity(ImagesActivity.class, next).create().get();
        idle();
        assertTrue(showsBanner(player));
        assertEquals(Arrays.asList(3, 7), followToPlayer(main));
    }

    @Test
    public void playerOpensAfterTheWaitWhenNoInterstitialLoaded() {
        fetchRemoteAds();
        // The network is missing only for the second start, so the config is on hand but no
        // interstitial loads. It is restored before the click.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertNull(main.mInterstitial);

        main.findViewById(R.id.bPlay).performClick();
        // Example: 3000 ms after the click the overlay still shows and nothing has started; by
        // 6000 ms the overlay is gone and the player follows with the same selection.
        idleFor(3000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.overlay).getVisibility());
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        idleFor(3000);
        assertEquals(View.GONE, main.findViewById(R.id.overlay).getVisibility());
        assertEquals(Arrays.asList(3, 7), followToPlayer(main));
    }

    @Test
    public void purchaseAttemptsLeaveTheUserFreeAndTheSoundsLocked() {
        // The price is in micros, so 2,990,000 must read as "2.99 USD" in the dialog, and the 50
        // must read as "-50%" on the offer badge.
        StandInBilling.setProductForTest("remove_ads", 2_990_000L, "USD", 5_990_000L, 50);
        MainActivity main = startMain();
        View offer = main.findViewById(R.id.btnPremium);
        assertEquals(View.VISIBLE, offer.getVisibility());
        assertEquals("-50%", ((TextView) main.findViewById(R.id.percentCircle)).getText().toString());

        // Two routes to a purchase are tried: the dialog's go-premium button, then the offer
        // button on the screen. Both end cancelled, hence the count of 2.
        main.findViewById(R.id.bPremium).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.99 USD", ((TextView) dialog.findViewById(R.id.txtPrice)).getText().toString());
        dialog.findViewById(R.id.btnGoPremium).performClick();
        idle();
        offer.performClick();
        idle();

        assertEquals(2, purchaseFlowsCancelled());
        // Neither the billing flag nor the stored ad-free status may change, and sound 24 stays
        // disabled in the picker.
        assertFalse(main.billing.premium || AdFreeStatus.isAdFree(main));
        openPicker(main);
        assertFalse(item(main, 24).enabled);
    }

    @Test
    public void premiumBoughtDuringTheSessionUnlocksWithoutAVideo() {
        StandInBilling.setProductForTest("remove_ads", 2_990_000L, "USD", 5_990_000L, 50);
        MainActivity main = startMain();
        // The purchase is recorded only after the screen has started, so premium must come from
        // pressing the offer during the session.
        StandInBilling.setPurchasedForTest("remove_ads");
        main.findViewById(R.id.btnPremium).performClick();
        idle();
        assertTrue(main.billing.premium);

        // The rewarded ad is kept so the test can show that unlocking sound 24 did not use it: the
        // same instance is still loaded afterwards.
        RewardedAd loaded = main.mRewardedAd;
        assertNotNull(loaded);
        Dialog picker = openPicker(main);
        thumb(main, picker, 24).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        idle();
        assertSame(loaded, main.mRewardedAd);
        assertTrue(item(main, 24).available);
    }

    @Test
    public void withoutAnOfferTheButtonStaysHiddenAndNoPurchaseStarts() {
        MainActivity main = startMain();
        // With no product configured there is no product info. The offer button stays hidden, and
        // the dialog's go-premium button starts no purchase flow.
        assertNull(main.billing.getProductInfo());
        assertEquals(View.GONE, main.findViewById(R.id.btnPremium).getVisibility());

        main.findViewById(R.id.bPremium).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnGoPremium).performClick();
        idle();
        assertEquals(0, purchaseFlowsCancelled());
        assertFalse(main.billing.premium);
    }

    @Test
    public void boughtPremiumTakesAdsAndLocksAway() {
        Context app = RuntimeEnvironment.getApplication();
        // Marking every sound module installed lets sounds 24 to 37 be checked as available, not
        // just enabled.
        app.getSharedPreferences("splitinstall_standin", Context.MODE_PRIVATE).edit()
                .putStringSet("installed_modules", new HashSet<>(BaseSoundsActivity.SOUND_MODULE_NAMES)).commit();
        fetchRemoteAds();
        // Premium and remote ads are both on at start, and premium must win: no interstitial, no
        // banner box and no offer button.
        StandInBilling.setPurchasedForTest("remove_ads");
        MainActivity main = startMain();

        assertTrue(main.billing.premium && AdFreeStatus.isAdFree(main));
        assertNull(main.mInterstitial);
        assertEquals(View.GONE, main.findViewById(R.id.adViewLowerBox).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnPremium).getVisibility());
        openPicker(main);
        for (int sound = 24; sound <= 37; sound++) {
            assertTrue(item(main, sound).enabled && item(main, sound).available);
        }
        // Play leads straight to the player with the selection unchanged, since no interstitial is
        // loaded.
        main.findViewById(R.id.bPlay).performClick();
        assertEquals(Arrays.asList(3, 7), followToPlayer(main));
    }
}
