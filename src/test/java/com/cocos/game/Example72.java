/*
 * Plays Example's script calls against AppActivity72 and prints each answer. There is no
 * preloadIAD, and the banner checks follow showBanner and hideBanner with no idle(), where Example
 * idles.
 */
package com.cocos.game;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example's calls with AdSDK72 in AdSDK's place.
 */
@RunWith(RobolectricTestRunner.class)
public class Example72 {

    @Test
    public void play() {
        Activity app = Robolectric.buildActivity(AppActivity72.class).setup().get();
        Example.common(app);
        AdSDK72.isIadAvailable(10);
        AdSDK72.isRadAvailable(11);
        AdSDK72.showIAD(12);
        AdSDK72.showRAD(13);
        // This is the only idle(): it completes the loads posted so far before ids 15 to 18 ask
        // again.
        AppHarness.idle();
        AdSDK72.isIadAvailable(15);
        AdSDK72.isRadAvailable(16);
        AdSDK72.showIAD(17);
        AdSDK72.showRAD(18);
        AdSDK72.showBanner(19);
        System.out.println("banner on screen: " + AppHarness.bannerShows(app));
        AdSDK72.hideBanner(20);
        System.out.println("banner on screen: " + AppHarness.bannerShows(app));
        AdSDK72.showBanner(21);
        System.out.println("banner on screen: " + AppHarness.bannerShows(app));
    }
}
