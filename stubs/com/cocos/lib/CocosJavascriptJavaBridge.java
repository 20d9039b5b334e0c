// Stand-in for the Cocos engine's Java-to-script bridge (not rebuilt here): prints each script
// string it is handed, so every answer to the scripts can be read.
package com.cocos.lib;

public class CocosJavascriptJavaBridge {

    public static int evalString(String value) {
        System.out.println("evalString: " + value);
        return 0;
    }
}
