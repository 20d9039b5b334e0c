// Stand-in for the Facebook SDK's app event logger under the name the app's code calls (not
// served by any registry under it): prints each event it is given.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class x {

    public static x d(Context context) {
        return new x();
    }

    public void b(String eventName, double valueToSum, Bundle params) {
        System.out.println("Facebook event: " + eventName + ", valueToSum " + valueToSum + ", params " + params);
    }
}
