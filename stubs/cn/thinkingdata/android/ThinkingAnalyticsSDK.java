// Stand-in for ThinkingData's analytics SDK (an AAR with dependencies of its own, not used here):
// only the distinct id, made at random on first use and kept in the app's SharedPreferences, so
// every launch reports the same one. It sends nothing.
package cn.thinkingdata.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ThinkingAnalyticsSDK {

    private static final String KEY = "distinct_id";
    private final SharedPreferences preferences;

    private ThinkingAnalyticsSDK(Context context) {
        preferences = context.getSharedPreferences("thinkingdata", Context.MODE_PRIVATE);
    }

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return new ThinkingAnalyticsSDK(context);
    }

    public String getDistinctId() {
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
