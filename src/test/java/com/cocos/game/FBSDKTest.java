/*
 * Checks that FBSDK.logEvent gives the event name, its _valueToSum and the remaining params to the
 * Facebook logger, read from the printed line. Also checks that Utils keeps each JSON value type
 * in the Bundle.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

public class FBSDKTest extends AppHarness {

    @Test
    public void eventReachesTheLoggerWithItsValueToSum() {
        Robolectric.buildActivity(AppActivity.class).setup();
        FBSDK.logEvent("{\"eventName\":\"level_up\",\"params\":{\"level\":3,\"_valueToSum\":2.5}}");
        // _valueToSum is taken out of the params, so the Bundle shows only level; an event without
        // it prints 0.0.
        assertTrue(printed().contains("Facebook event: level_up, valueToSum 2.5, params Bundle[{level=3}]"));
        FBSDK.logEvent("{\"eventName\":\"start\",\"params\":{\"mode\":\"easy\"}}");
        assertTrue(printed().contains("Facebook event: start, valueToSum 0.0, params Bundle[{mode=easy}]"));
    }

    @Test
    public void nestedParamsKeepTheirTypesInTheBundle() {
        HashMap params = (HashMap) Utils.toMap(
                "{\"params\":{\"s\":\"a\",\"i\":3,\"l\":12345678901,\"d\":1.5,\"b\":true}}").get("params");
        Bundle bundle = Utils.mapToBundle(params);
        assertEquals("a", bundle.get("s"));
        // Bundle.get returns boxed values, so these equals checks hold only if 3 became an Integer
        // and 12345678901 a Long.
        assertEquals(3, bundle.get("i"));
        assertEquals(12345678901L, bundle.get("l"));
        assertEquals(1.5, bundle.get("d"));
        assertEquals(true, bundle.get("b"));
    }
}
