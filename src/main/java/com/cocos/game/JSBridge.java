package com.cocos.game;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

/**
 * Answers a script-side callback id with a JSON object.
 */
public abstract class JSBridge {

    private final int callbackId;

    public JSBridge(int callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * Hears the JSON text of each answer given through this bridge.
     */
    public abstract void customResolve(String ret);

    public void resolve(HashMap<String, Object> map) {
        customResolve(new JSONObject(map).toString());
        resolve(callbackId, map);
    }

    /**
     * Calls the script side's JSBridge.resolve with the callback id and the map as a JSON object,
     * on the engine's game thread.
     */
    public static void resolve(int callbackId, HashMap<String, Object> map) {
        final String script = String.format(Locale.US, "JSBridge.resolve(%d, %s);", callbackId, new JSONObject(map));
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(script));
    }
}
