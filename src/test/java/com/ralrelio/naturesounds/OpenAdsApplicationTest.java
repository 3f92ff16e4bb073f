/*
 * Robolectric tests of app-open ads, checked through the messages logged under the
 * AppOpenAdManager tag. An ad loads once ads are enabled, is shown and dismissed each time an
 * activity returns from the background, and a new one loads after each dismissal.
 * backgroundAndReturn drives pause, stop, restart and resume with a one-second gap, and adLog
 * returns the messages in the order they were logged. A purchase set through StandInBilling is
 * cleared in a finally block, so it does not carry into other tests.
 */
package com.ralrelio.naturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.StandInBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OpenAdsApplicationTest {

    /**
     * Returns only the message texts, so checks can count exact strings such as "onAdLoaded.".
     */
    private static List<String> adLog() {
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static void backgroundAndReturn(ActivityController<? extends Activity> controller) {
        controller.pause().stop();
        // Advancing the clock one second lets timed work posted while the activity was stopped run
        // before it comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appOpenAdShowsOnReturnAndIsReadyAgain() {
        OpenAdsApplication app = (OpenAdsApplication) RuntimeEnvironment.getApplication();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Enabling ads needs an activity; the load it triggers is posted, hence the idle before
        // the log is read.
        app.setAppOpenAdsEnabled(controller.get(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adLog().contains("onAdLoaded."));

        backgroundAndReturn(controller);
        backgroundAndReturn(controller);

        List<String> log = adLog();
        // Two returns give two dismissals. Loads number three: the first on enabling, plus one
        // reload after each dismissed ad.
        assertEquals(2, log.stream().filter("onAdDismissedFullScreenContent."::equals).count());
        assertEquals(3, log.stream().filter("onAdLoaded."::equals).count());
    }

    /** The main screen's ready step enables app-open ads; a landscape start keeps the loaded ad. */
    @Test
    @Config(qualifiers = "land")
    public void freeUserSeesTheAppOpenAdOnReturnToTheMainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, PickerSupport.launcher()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adLog().contains("onAdLoaded."));

        backgroundAndReturn(main);
        // One return from the background gives exactly one shown and dismissed ad.
        assertEquals(1, adLog().stream().filter("onAdDismissedFullScreenContent."::equals).count());
    }

    @Test
    public void premiumUserNeverSeesTheAppOpenAd() {
        StandInBilling.setPurchasedForTest("remove_ads");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, PickerSupport.launcher()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            backgroundAndReturn(main);
            backgroundAndReturn(main);
            // Only the absence of the show message is checked. Loading may still happen.
            assertFalse(adLog().contains("Will show ad."));
        } finally {
            StandInBilling.clearPurchasesForTest();
        }
    }
}
