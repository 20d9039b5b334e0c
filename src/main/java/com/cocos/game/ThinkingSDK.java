package com.cocos.game;

import android.content.Context;

import com.cocos.service.SDKWrapper;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/**
 * Starts ThinkingData's analytics SDK and keeps the distinct id it gives this install.
 */
public class ThinkingSDK implements SDKWrapper.SDKInterface {

    private static final String APP_ID = "YOUR_THINKINGDATA_APP_ID";
    private static final String SERVER_URL = "YOUR_THINKINGDATA_SERVER_URL";

    static String distinctId;

    @Override
    public void init(Context context) {
        ThinkingAnalyticsSDK instance = ThinkingAnalyticsSDK.sharedInstance(context, APP_ID, SERVER_URL);
        distinctId = instance.getDistinctId();
    }
}
