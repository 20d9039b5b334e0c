/*
 * Starts AppActivity once and checks that every SDK in its list took its init and responds.
 * ThinkingSDK holds a distinct id, and CommonSDK, FBSDK and AdSDK answer or print. The activity's
 * pause and resume reach IronSource.
 */
package com.cocos.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppActivityTest extends AppHarness {

    @Test
    public void startSetsEverySdkGoingAndForwardsLifecycle() throws Exception {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        assertNotNull(ThinkingSDK.distinctId);
        CommonSDK.isNetworkAvailable(1);
        assertNotNull(answer(1));
        FBSDK.logEvent("{\"eventName\":\"start\",\"params\":{}}");
        assertTrue(printed().contains("Facebook event: start"));
        AdSDK.isRadAvailable(2);
        assertNotNull(answer(2));

        app.pause();
        // endsWith requires IronSource's line to be the last thing printed during the pause.
        assertTrue(printed().endsWith("IronSource: onPause\n"));
        app.resume();
        assertTrue(printed().endsWith("IronSource: onResume\n"));
    }
}
