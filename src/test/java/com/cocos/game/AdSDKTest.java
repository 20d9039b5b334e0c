/*
 * Runs the same kinds of checks against AdSDK inside the plain AppActivity, where the tests
 * request each interstitial with preloadIAD and read show and banner answers only after idle().
 * Each test builds a fresh activity. The IronSource hooks set before a show choose its outcome.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdSDKTest extends AppHarness {

    private AppActivity app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void adsBecomeAvailableAsTheyLoad() throws Exception {
        AdSDK.isIadAvailable(1);
        AdSDK.isRadAvailable(2);
        assertFalse(answer(1).getBoolean("isIadAvailable"));
        assertFalse(answer(2).getBoolean("isRadAvailable"));
        AdSDK.preloadIAD(3);
        // preloadIAD answers 0 straight away, before the load has finished.
        assertEquals(0, answer(3).getInt("code"));
        idle();
        AdSDK.isIadAvailable(4);
        AdSDK.isRadAvailable(5);
        assertTrue(answer(4).getBoolean("isIadAvailable"));
        // The test never requests a rewarded video, yet the same idle() is expected to make one
        // available.
        assertTrue(answer(5).getBoolean("isRadAvailable"));
    }

    @Test
    public void interstitialAnswersOnClose() throws Exception {
        AdSDK.showIAD(1);
        assertEquals(-1, answer(1).getInt("code"));
        assertEquals("No ads available at this time", answer(1).getString("message"));
        AdSDK.preloadIAD(2);
        idle();
        AdSDK.showIAD(3);
        assertEquals(0, answer(3).getInt("code"));
        // The shown interstitial is used up, so a new preload and idle() come before the failing
        // show; the -1 at id 5 then comes from the failed show and not from having no ad.
        AdSDK.preloadIAD(4);
        idle();
        IronSource.failNextShow();
        AdSDK.showIAD(5);
        assertEquals(-1, answer(5).getInt("code"));
        assertEquals("Show failed", answer(5).getString("message"));
    }

    @Test
    public void rewardedVideoAnswersZeroOnlyWhenRewarded() throws Exception {
        AdSDK.showRAD(1);
        assertEquals(-1, answer(1).getInt("code"));
        assertEquals("No ads available at this time", answer(1).getString("message"));
        idle();
        AdSDK.showRAD(2);
        idle();
        // The answer is read only after idle(); 0 is expected when the reward comes in the normal
        // order.
        assertEquals(0, answer(2).getInt("code"));
        IronSource.rewardNextVideoAfterClose();
        AdSDK.showRAD(3);
        idle();
        assertEquals(0, answer(3).getInt("code"));
        IronSource.closeNextVideoEarly();
        AdSDK.showRAD(4);
        idle();
        // Closed early, AdSDK is expected to answer -1 without a message field, where AdSDK72Test
        // expects no answer.
        assertEquals(-1, answer(4).getInt("code"));
        assertFalse(answer(4).has("message"));
        IronSource.failNextShow();
        AdSDK.showRAD(5);
        assertEquals(-1, answer(5).getInt("code"));
        assertEquals("Show failed", answer(5).getString("message"));
    }

    @Test
    public void bannerShowsHidesAndComesBack() throws Exception {
        AdSDK.showBanner(1);
        // Each banner call is followed by idle() before the check, so the posted banner load runs
        // first.
        idle();
        assertTrue(answer(1).getBoolean("showBanner"));
        assertTrue(bannerShows(app));
        AdSDK.hideBanner(2);
        idle();
        assertTrue(answer(2).getBoolean("hideBanner"));
        assertFalse(bannerShows(app));
        AdSDK.showBanner(3);
        idle();
        assertTrue(bannerShows(app));
    }
}
