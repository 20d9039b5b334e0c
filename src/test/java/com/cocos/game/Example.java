package com.cocos.game;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game scripts' part, played once: starts the app and calls its entry points as the scripts
 * would. Each answer shows as the script string that the engine stand-in prints. Not part of the
 * test run; the README's start command runs it, and Example72 with AdSDK72 in AdSDK's place.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void play() {
        Activity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        common(app);
        AdSDK.isIadAvailable(10);
        AdSDK.isRadAvailable(11);
        AdSDK.showIAD(12);
        AdSDK.showRAD(13);
        AdSDK.preloadIAD(14);
        AppHarness.idle();
        AdSDK.isIadAvailable(15);
        AdSDK.isRadAvailable(16);
        AdSDK.showIAD(17);
        AdSDK.showRAD(18);
        AdSDK.showBanner(19);
        AppHarness.idle();
        System.out.println("banner on screen: " + AppHarness.bannerShows(app));
        AdSDK.hideBanner(20);
        System.out.println("banner on screen: " + AppHarness.bannerShows(app));
        AdSDK.showBanner(21);
        AppHarness.idle();
        System.out.println("banner on screen: " + AppHarness.bannerShows(app));
    }

    static void common(Activity app) {
        System.out.println("canShowSplashScreen: " + CommonSDK.canShowSplashScreen() + ", then " + CommonSDK.canShowSplashScreen());
        CommonSDK.getBuildInfo(1);
        CommonSDK.isNetworkAvailable(2);
        CommonSDK.launchReviewFlow(3);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        CommonSDK.launchReviewFlow(4);
        CommonSDK.toStore(5);
        System.out.println("started: " + shadowOf(app).getNextStartedActivity().getDataString());
        FBSDK.logEvent("{\"eventName\":\"level_up\",\"params\":{\"level\":3,\"_valueToSum\":2.5}}");
        FBSDK.logEvent("{\"eventName\":\"tutorial_done\",\"params\":{\"step\":\"last\"}}");
    }
}
