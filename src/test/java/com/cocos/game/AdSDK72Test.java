/*
 * Drives AdSDK72's static script entry points inside AppActivity72 and reads each answer from the
 * printed script calls. Ad loading is timed on the main looper: nothing posted there has run
 * before the first idle(), and each idle() runs the one-second loads that are pending. The
 * IronSource hooks set just before a show pick the outcome of that one show.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdSDK72Test extends AppHarness {

    private ActivityController<AppActivity72> app;

    @Before
    public void start() {
        // setup() runs create, start and resume, so AdSDK72 has had its init before any test line
        // runs; the controller is kept so the banner test can pause, stop and destroy the
        // activity.
        app = Robolectric.buildActivity(AppActivity72.class).setup();
    }

    @Test
    public void adsBecomeAvailableAsTheyLoad() throws Exception {
        AdSDK72.isIadAvailable(1);
        AdSDK72.isRadAvailable(2);
        // No idle() has run yet, so neither ad kind is expected to be available.
        assertFalse(answer(1).getBoolean("isIadAvailable"));
        assertFalse(answer(2).getBoolean("isRadAvailable"));
        idle();
        AdSDK72.isIadAvailable(3);
        AdSDK72.isRadAvailable(4);
        // Unlike AdSDKTest, no preloadIAD comes first, yet the interstitial is expected to be
        // ready after a single idle().
        assertTrue(answer(3).getBoolean("isIadAvailable"));
        assertTrue(answer(4).getBoolean("isRadAvailable"));
    }

    @Test
    public void interstitialAnswersOnShowAndTheNextOneLoads() throws Exception {
        AdSDK72.showIAD(1);
        assertEquals(-1, answer(1).getInt("code"));
        assertEquals("No ads available at this time", answer(1).getString("message"));
        idle();
        AdSDK72.showIAD(2);
        assertEquals(0, answer(2).getInt("code"));
        idle();
        AdSDK72.isIadAvailable(3);
        assertTrue(answer(3).getBoolean("isIadAvailable"));
        // After the successful show, one idle() is expected to make an interstitial ready again
        // without any preload call. The failing show that follows then has an ad to fail on, so
        // its -1 carries IronSource's message rather than the no-ads one.
        IronSource.failNextShow();
        AdSDK72.showIAD(4);
        assertEquals(-1, answer(4).getInt("code"));
        assertEquals("Show failed", answer(4).getString("message"));
    }

    @Test
    public void rewardedVideoAnswersOnlyWhenRewarded() throws Exception {
        AdSDK72.showRAD(1);
        assertEquals(-1, answer(1).getInt("code"));
        assertEquals("No ads available at this time", answer(1).getString("message"));
        idle();
        AdSDK72.showRAD(2);
        assertEquals(0, answer(2).getInt("code"));
        idle();
        IronSource.rewardNextVideoAfterClose();
        AdSDK72.showRAD(3);
        // Even with the reward arriving after the close, the answer is 0.
        assertEquals(0, answer(3).getInt("code"));
        idle();
        IronSource.closeNextVideoEarly();
        AdSDK72.showRAD(4);
        // Closed early, the video grants no reward, and no answer at all is expected for id 4;
        // AdSDKTest expects -1 for the same case.
        assertNull(answer(4));
        idle();
        IronSource.failNextShow();
        AdSDK72.showRAD(5);
        assertEquals(-1, answer(5).getInt("code"));
        assertEquals("Show failed", answer(5).getString("message"));
    }

    @Test
    public void bannerShowsHidesAndGoesWithTheActivity() throws Exception {
        idle();
        assertFalse(bannerShows(app.get()));
        AdSDK72.showBanner(1);
        // No idle() runs between showBanner and this check, so the banner is expected on screen at
        // once.
        assertTrue(answer(1).getBoolean("showBanner"));
        assertTrue(bannerShows(app.get()));
        AdSDK72.hideBanner(2);
        assertTrue(answer(2).getBoolean("hideBanner"));
        assertFalse(bannerShows(app.get()));
        AdSDK72.showBanner(3);
        assertTrue(bannerShows(app.get()));
        // Tearing down the activity is expected to remove the banner from its content view.
        app.pause().stop().destroy();
        assertNull(banner(app.get()));
    }
}
