/*
 * Answers script-side requests through static methods that reach the instance saved by init: build
 * info, network state, a one-time splash flag, an in-app review flow and opening the app's store
 * page. Each result is a map passed to JSBridge.resolve with the caller's callbackId. The review
 * flow resolves later, from its task listeners. init must run before isNetworkAvailable,
 * launchReviewFlow or toStore, since they read inst.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.cocos.service.SDKWrapper;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.HashMap;

public class CommonSDK implements SDKWrapper.SDKInterface {

    private static CommonSDK inst;
    private Context context;
    private Activity activity;
    /**
     * Starts true, so only the first canShowSplashScreen call sees it set.
     */
    private static boolean isFirstCall = true;

    /**
     * Reads and then clears the flag: the first call returns true and every later call returns
     * false.
     */
    public static boolean canShowSplashScreen() {
        boolean firstCall = isFirstCall;
        isFirstCall = false;
        return firstCall;
    }

    /**
     * Build fields are fixed values in the code; only distinctId is read at call time.
     */
    public static void getBuildInfo(int callbackId) {
        HashMap<String, Object> js = new HashMap<>();
        js.put("version_code", 5);
        js.put("version_name", "1.0.5");
        js.put("app_id", "com.example.towndesigner.android");
        js.put("build_type", "release");
        js.put("distinctId", ThinkingSDK.distinctId);
        JSBridge.resolve(callbackId, js);
    }

    public static void isNetworkAvailable(final int callbackId) {
        HashMap<String, Object> js = new HashMap<>();
        ConnectivityManager cm = (ConnectivityManager) inst.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, as with no connection, gives false instead of failing.
        js.put("netWorkAvailable", activeNetwork != null && activeNetwork.isConnected());
        JSBridge.resolve(callbackId, js);
    }

    public static void launchReviewFlow(final int callbackId) {
        final HashMap<String, Object> map = new HashMap<>();
        ReviewManager manager = ReviewManagerFactory.create(inst.context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Resolves code 0 when the flow finishes, -1 when launching it fails and -2 when
        // requesting review info fails; the last two also carry the exception's message.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(inst.activity, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        map.put("code", 0);
                    } else {
                        map.put("code", -1);
                        map.put("message", flowTask.getException().getMessage());
                    }
                    JSBridge.resolve(callbackId, map);
                });
            } else {
                map.put("code", -2);
                map.put("message", task.getException().getMessage());
                JSBridge.resolve(callbackId, map);
            }
        });
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, context.getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // On API 21 and up the page opens as its own document; older versions clear it when the
        // task is reset. Both keep NO_HISTORY and MULTIPLE_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    /**
     * Resolves code 0 right after starting the store page, without knowing whether the user rated.
     */
    public static void toStore(int callbackId) {
        inst.rateApp();
        HashMap<String, Object> js = new HashMap<>();
        js.put("code", 0);
        JSBridge.resolve(callbackId, js);
    }

    @Override
    public void init(Context context) {
        inst = this;
        this.activity = (Activity) context;
        this.context = context;
    }

    /**
     * Tries the store app's scheme first and falls back to the web URL when no activity handles
     * it. If neither is handled, the second ActivityNotFoundException propagates.
     */
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            context.startActivity(rateIntent);
        }
    }

}
