package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;

/**
 * The app's activity: sets the SDK classes going and forwards its lifecycle to them.
 */
public class AppActivity extends Activity {

    /**
     * The SDK classes of the app. AdSDK and AdSDK72 both set IronSource's global listeners, so
     * only one of them stands here; put AdSDK72 in AdSDK's place to run the older listener API.
     */
    protected SDKWrapper.SDKInterface[] sdks() {
        return new SDKWrapper.SDKInterface[]{new CommonSDK(), new FBSDK(), new ThinkingSDK(), new AdSDK()};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.shared().init(this, sdks());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onDestroy() {
        SDKWrapper.shared().onDestroy();
        super.onDestroy();
    }
}
