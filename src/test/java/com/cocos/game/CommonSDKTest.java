/*
 * Checks CommonSDK's script entry points against a fresh AppActivity. The device is shaped through
 * Robolectric shadows: the connectivity manager, the installed packages and which intents resolve.
 * Answers are read from the printed script calls through AppHarness.answer.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class CommonSDKTest extends AppHarness {

    private AppActivity app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void splashShowsOnlyOnce() {
        // Expected true on the first call and false on the next.
        assertTrue(CommonSDK.canShowSplashScreen());
        assertFalse(CommonSDK.canShowSplashScreen());
    }

    @Test
    public void buildInfoCarriesTheDistinctId() throws Exception {
        CommonSDK.getBuildInfo(1);
        JSONObject info = answer(1);
        // These are literal values, so the test fails if the app's version, id or build type
        // changes.
        assertEquals(5, info.getInt("version_code"));
        assertEquals("1.0.5", info.getString("version_name"));
        assertEquals("com.example.towndesigner.android", info.getString("app_id"));
        assertEquals("release", info.getString("build_type"));
        // sharedInstance is called again to read the distinct id that ThinkingSDK's init stored
        // for this app.
        assertEquals(ThinkingAnalyticsSDK.sharedInstance(app, null, null).getDistinctId(), info.getString("distinctId"));
    }

    @Test
    public void networkFollowsTheConnection() throws Exception {
        CommonSDK.isNetworkAvailable(1);
        assertTrue(answer(1).getBoolean("netWorkAvailable"));
        // Clearing the active network info is how the test takes the device offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CommonSDK.isNetworkAvailable(2);
        assertFalse(answer(2).getBoolean("netWorkAvailable"));
    }

    @Test
    public void reviewNeedsTheStoreApp() throws Exception {
        CommonSDK.launchReviewFlow(1);
        // Without the store package installed, the review request fails, and the test expects code
        // -2 with a message naming that package.
        assertEquals(-2, answer(1).getInt("code"));
        assertTrue(answer(1).getString("message").contains("com.android.vending"));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Once com.android.vending is in the shadow package manager, the request succeeds and the
        // answer is 0.
        shadowOf(app.getPackageManager()).installPackage(store);
        CommonSDK.launchReviewFlow(2);
        assertEquals(0, answer(2).getInt("code"));
    }

    @Test
    public void storeOpensTheMarketOrElseTheWebPage() throws Exception {
        CommonSDK.toStore(1);
        assertEquals(0, answer(1).getInt("code"));
        assertEquals("market://details?id=com.example.towndesigner.android",
                shadowOf(app).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.towndesigner.android"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes startActivity throw for intents no activity handles. Only
        // the web URL resolves, so CommonSDK is expected to fall back to it and still answer 0.
        shadowOf(app.getApplication()).checkActivities(true);
        CommonSDK.toStore(2);
        assertEquals(0, answer(2).getInt("code"));
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
