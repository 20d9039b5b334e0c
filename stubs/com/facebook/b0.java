// Stand-in for the Facebook SDK under the name the app's code calls (not served by any registry
// under it): starting the SDK.
package com.facebook;

import android.content.Context;

public class b0 {
    public static void M(Context context) {
        System.out.println("Facebook SDK started for " + context.getPackageName());
    }
}
