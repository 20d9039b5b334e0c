/*
 * Turns a JSON event from the script side into a name, an optional summed value and a Bundle of
 * parameters, then passes them to the logger created in init. init must run first, since logEvent
 * uses the static logger.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cocos.service.SDKWrapper;
import com.facebook.appevents.x;
import com.facebook.b0;

import java.util.HashMap;
import java.util.Map;

public class FBSDK implements SDKWrapper.SDKInterface {

    private static FBSDK inst;
    private Activity activity;
    private static x logger;

    public static void logEvent(String json) {
        Map map = Utils.toMap(json);
        String eventName = map.get("eventName").toString();
        HashMap mp = (HashMap) map.get("params");
        double value2Sum = 0;
        // Example: params {"_valueToSum":"2.5","level":3} give value2Sum 2.5 and a Bundle holding
        // only level. Without the key the sum stays 0.
        if (mp.containsKey("_valueToSum")) {
            value2Sum = Double.valueOf(mp.get("_valueToSum").toString());
            mp.remove("_valueToSum");
        }
        Bundle params = Utils.mapToBundle(mp);
        Log.d("FBSDK", "logEvent: " + eventName + "value2sum: " + value2Sum + " bundle: " + params);
        logger.b(eventName, value2Sum, params);
    }

    @Override
    public void init(Context context) {
        inst = this;
        this.activity = (Activity) context;
        b0.M(context);
        logger = x.d(context);
        Log.d("FBSDK", "init: fbsdk finished");
    }
}
