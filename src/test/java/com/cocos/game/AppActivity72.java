package com.cocos.game;

import com.cocos.service.SDKWrapper;

/**
 * The app with AdSDK72 in AdSDK's place in its list of SDK classes.
 */
public class AppActivity72 extends AppActivity {
    @Override
    protected SDKWrapper.SDKInterface[] sdks() {
        SDKWrapper.SDKInterface[] sdks = super.sdks();
        for (int i = 0; i < sdks.length; i++) {
            if (sdks[i] instanceof AdSDK) {
                sdks[i] = new AdSDK72();
            }
        }
        return sdks;
    }
}
