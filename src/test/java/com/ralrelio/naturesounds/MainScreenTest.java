/*
 * Robolectric tests of the main screen's buttons, its options menu and dialogs, and its start-up
 * steps. installViewer simulates outside apps for a URI scheme, so each test decides whether an
 * intent can be handled. Results are read from the next started activity, the latest toast or
 * dialog, and the logs.
 */
package com.ralrelio.naturesounds;

import static com.ralrelio.naturesounds.MainSupport.clickMenuItem;
import static com.ralrelio.naturesounds.MainSupport.idle;
import static com.ralrelio.naturesounds.MainSupport.installViewer;
import static com.ralrelio.naturesounds.MainSupport.openMenu;
import static com.ralrelio.naturesounds.MainSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MenuItemModel;
import unnamed.ReminderUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The store page expected in the share text and the rate intents.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.ralrelio.naturesounds";

    private static List<Integer> menuIcons(AlertDialog menu) {
        ListView list = menu.getListView();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Menu items are MenuItemModel objects, and comparing their icon resources identifies
            // them independently of the language of their text.
            icons.add(((MenuItemModel) list.getAdapter().getItem(i)).iconRes);
        }
        return icons;
    }

    private static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheButtonsWithTheirListeners() {
        MainActivity activity = start().get();
        for (int id : new int[] {R.id.bPlay, R.id.bStop, R.id.bSelectSound, R.id.bShare, R.id.bSettings,
                R.id.bSetTimer, R.id.bPremium, R.id.bExit}) {
            View button = activity.findViewById(id);
            assertTrue(button.isShown());
            assertTrue(button.hasOnClickListeners());
        }
    }

    @Test
    public void optionsMenuListsItsItemsAndRunsTheChosenOne() {
        MainActivity activity = start().get();
        AlertDialog menu = openMenu(activity);
        // The full list in order, while battery optimisation still applies and the premium offer
        // is not hidden.
        assertEquals(Arrays.asList(R.drawable.ic_fav, R.drawable.ic_feedback, R.drawable.ic_help, R.drawable.ic_rate,
                R.drawable.ic_share, R.drawable.ic_apps, R.drawable.ic_about, R.drawable.ic_menu,
                R.drawable.ic_language, R.drawable.ic_info, R.drawable.ic_query_premium), menuIcons(menu));
        menu.dismiss();

        // Battery optimisation off and the premium offer hidden: neither item is listed.
        shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        activity.mHidePurchaseOption = true;
        menu = openMenu(activity);
        List<Integer> icons = menuIcons(menu);
        assertFalse(icons.contains(R.drawable.ic_info));
        assertFalse(icons.contains(R.drawable.ic_query_premium));

        // Other apps: the maker's page in the store app.
        installViewer("market", null);
        // With a viewer for the market scheme installed, the item opens other_apps_url and closes
        // the menu.
        clickMenuItem(menu, R.drawable.ic_apps);
        assertEquals(activity.getString(R.string.other_apps_url), nextStarted(activity).getDataString());
        assertFalse(menu.isShowing());
    }

    @Test
    public void feedbackMailCarriesTheSubjectOrTellsThereIsNoMailApp() {
        MainActivity activity = start().get();
        // checkActivities(true) makes starting an intent nobody handles fail, so without a mail
        // viewer the screen shows its no-client toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickMenuItem(openMenu(activity), R.drawable.ic_feedback);
        assertEquals(activity.getString(R.string.no_email_client_installed), ShadowToast.getTextOfLatestToast());

        installViewer("mailto", null);
        clickMenuItem(openMenu(activity), R.drawable.ic_feedback);
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The subject is built from the app name and version, country, Android release, and device
        // maker and model, then URI-encoded; the recipient comes last.
        assertEquals("mailto:?subject=" + Uri.encode("Nature Sounds 1.19 (119) feedback, US, Android " + Build.VERSION.RELEASE
                        + ", " + Build.MANUFACTURER + " " + Build.MODEL) + "&body=&to=feedback@example.com",
                mail.getDataString());
    }

    @Test
    public void shareButtonSharesTheAppsStorePage() {
        MainActivity activity = start().get();
        activity.findViewById(R.id.bShare).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. Its text is the app name, a
        // blank line, then the store page.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Nature Sounds\n\n" + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageInABrowserOrTellsThereIsNone() {
        MainActivity activity = start().get();
        clickMenuItem(openMenu(activity), R.drawable.ic_fav);
        // Without an https viewer there is only a toast and nothing starts. With one, the store
        // page opens and the rated flag is saved.
        assertEquals(activity.getString(R.string.noConnectionOrBrowser), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        installViewer("https", null);
        clickMenuItem(openMenu(activity), R.drawable.ic_fav);
        assertEquals(STORE_PAGE, nextStarted(activity).getDataString());
        assertTrue(ReminderUtils.loadRateInfo(activity).alreadyRated);
    }

    @Test
    public void quickRateButtonOpensTheStorePage() {
        MainActivity activity = start().get();
        installViewer("https", null);
        activity.findViewById(R.id.bRateAppQuick).performClick();
        // Same outcome as the menu's rate item, including the saved rated flag.
        assertEquals(STORE_PAGE, nextStarted(activity).getDataString());
        assertTrue(ReminderUtils.loadRateInfo(activity).alreadyRated);
    }

    @Test
    public void aboutAndTermsDialogsShowTheirTextAndClose() {
        MainActivity activity = start().get();
        clickMenuItem(openMenu(activity), R.drawable.ic_about);
        assertTrue(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.about_text),
                ((TextView) activity.dialog.findViewById(R.id.aboutText)).getText().toString());
        activity.dialog.findViewById(R.id.aboutClose).performClick();
        idle();
        // Closing the about dialog clears the activity's dialog field, not just its visibility.
        assertNull(activity.dialog);

        clickMenuItem(openMenu(activity), R.drawable.ic_help);
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(terms.isShowing());
        WebView page = terms.findViewById(R.id.termsWebView);
        // The terms load from a raw resource page with a query parameter added.
        assertEquals("file:///android_res/raw/terms_of_use.html?s=1", shadowOf(page).getLastLoadedUrl());
        SwitchCompat accept = terms.findViewById(R.id.termsSwitch);
        assertFalse(accept.isChecked());
        // Toggling the switch stores acceptance at once, before the dialog's button is pressed.
        accept.performClick();
        assertTrue(BaseActivity.isTermsAccepted(activity));
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(terms.isShowing());
    }

    @Test
    public void exitDialogButtonsDoTheirActionAndClose() {
        MainActivity activity = start().get();
        installViewer("market", null);

        // First start: the short form, whose rate button opens the rate page.
        activity.onBackPressed();
        // On the first start the rate row bRateApp is gone. Pressing back opens the same dialog as
        // the exit button.
        assertEquals(View.GONE, activity.dialog.findViewById(R.id.bRateApp).getVisibility());
        activity.dialog.findViewById(R.id.bExitCloseW).performClick();
        idle();
        assertNull(activity.dialog);

        activity.findViewById(R.id.bExit).performClick();
        activity.dialog.findViewById(R.id.btnPromotionApps).performClick();
        idle();
        assertNull(activity.dialog);
        assertEquals(activity.getString(R.string.other_apps_url), nextStarted(activity).getDataString());

        activity.onBackPressed();
        activity.dialog.findViewById(R.id.btnRateApp).performClick();
        idle();
        assertNull(activity.dialog);
        // In this short form the rate button opens ratePageRemoteURL and not the store app.
        assertEquals(activity.getString(R.string.ratePageRemoteURL), nextStarted(activity).getDataString());

        activity.onBackPressed();
        activity.dialog.findViewById(R.id.btnLater).performClick();
        idle();
        assertNull(activity.dialog);
        // btnLater closes the dialog and also finishes the activity.
        assertTrue(activity.isFinishing());

        // Second start, not rated yet: the full form; its rate button marks the app rated.
        MainActivity again = start().get();
        again.onBackPressed();
        // On the second start the rate row shows, and its button goes to the store app through the
        // market scheme.
        assertEquals(View.VISIBLE, again.dialog.findViewById(R.id.bRateApp).getVisibility());
        again.dialog.findViewById(R.id.btnRateApp).performClick();
        idle();
        assertEquals("market://details?id=com.ralrelio.naturesounds", nextStarted(again).getDataString());
        assertTrue(ReminderUtils.loadRateInfo(again).alreadyRated);
    }

    @Test
    public void readyStepRunsOnceConfigConsentAndInitHaveReported() {
        MainActivity activity = start().get();
        assertTrue(activity.configReady && activity.consentReady && activity.initDone);
        // The ready step loads the ads: the rewarded ad for the module sounds.
        assertNotNull(activity.mRewardedAd);
        // Exactly one load message shows that the ready step ran once, even though three inputs
        // reported.
        assertEquals(1, ShadowLog.getLogsForTag("BaseActivity").stream().filter(l -> l.msg.equals("RAd was loaded.")).count());
        // Past the 10-second config fallback: config has reported, the step does not run again.
        activity.mRewardedAd = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(activity.mRewardedAd);
    }

    @Test
    public void quickRateButtonAnimatesWhileTheScreenIsInFront() {
        ActivityController<MainActivity> controller = start();
        View rate = controller.get().findViewById(R.id.bRateAppQuick);
        List<Float> scales = new ArrayList<>();
        // The listener records the scale at each animation end, so the steps of the pulse can be
        // listed.
        rate.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scales.add(rate.getScaleX());
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Within 5 s one pulse runs: up to 1.25, then back to 1.
        assertEquals(Arrays.asList(1.25f, 1f), scales);
        // Once the screen is paused, no further pulses start; 10 more seconds add nothing.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, scales.size());
    }
}
