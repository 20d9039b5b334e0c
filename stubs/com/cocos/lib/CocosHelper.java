// Stand-in for the Cocos engine's CocosHelper (not rebuilt here): only the member this app calls.
package com.cocos.lib;

public class CocosHelper {

    /**
     * The engine runs the runnable on its game thread; with no engine here it runs at once.
     */
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
