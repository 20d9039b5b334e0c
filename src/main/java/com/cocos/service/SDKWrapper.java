package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SDK classes of the app, gives each its init and forwards the activity's lifecycle to
 * them.
 */
public final class SDKWrapper {

    /**
     * One SDK class. Every callback is a no-op unless the class overrides it.
     */
    public interface SDKInterface {
        default void init(Context context) {
        }

        default void onStart() {
        }

        default void onPause() {
        }

        default void onResume() {
        }

        default void onStop() {
        }

        default void onDestroy() {
        }

        default void onRestart() {
        }

        default void onBackPressed() {
        }

        default void onNewIntent(Intent intent) {
        }

        default void onSaveInstanceState(Bundle outState) {
        }

        default void onRestoreInstanceState(Bundle savedInstanceState) {
        }

        default void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        default void onConfigurationChanged(Configuration newConfig) {
        }

        default void onLowMemory() {
        }
    }

    private static final SDKWrapper instance = new SDKWrapper();
    private final List<SDKInterface> sdks = new ArrayList<>();

    public static SDKWrapper shared() {
        return instance;
    }

    /**
     * Replaces the SDK classes with the given ones and gives each init, in order.
     */
    public void init(Context context, SDKInterface... list) {
        sdks.clear();
        for (SDKInterface sdk : list) {
            sdks.add(sdk);
            sdk.init(context);
        }
    }

    public void onPause() {
        for (SDKInterface sdk : sdks) {
            sdk.onPause();
        }
    }

    public void onResume() {
        for (SDKInterface sdk : sdks) {
            sdk.onResume();
        }
    }

    public void onDestroy() {
        for (SDKInterface sdk : sdks) {
            sdk.onDestroy();
        }
    }
}
