// Stand-in for ironSource's mediation SDK (an ad service, served by no registry here).
// Ads load a second later on the main thread: a rewarded video by itself after init and after each one
// closes, an interstitial when asked. A shown ad plays straight through to the listeners that are
// set, of both listener kinds, and is used up. The hooks below give the other outcomes a real ad can have.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class IronSource {

    public enum AD_UNIT {INTERSTITIAL, REWARDED_VIDEO, BANNER}

    /**
     * How long an ad takes to load.
     */
    private static final long LOAD_MILLIS = 1000;
    private static final Map<String, String> metaData = new HashMap<>();
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static boolean closeNextVideoEarly;
    private static boolean rewardNextVideoAfterClose;
    private static boolean failNextShow;
    private static LevelPlayInterstitialListener levelPlayInterstitialListener;
    private static LevelPlayRewardedVideoListener levelPlayRewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        levelPlayInterstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        levelPlayRewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        System.out.println("IronSource: init " + appKey + " " + Arrays.toString(adUnits));
        interstitialReady = false;
        rewardedVideoAvailable = false;
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            loadRewardedVideo();
        }
    }

    public static void onPause(Activity activity) {
        System.out.println("IronSource: onPause");
    }

    public static void onResume(Activity activity) {
        System.out.println("IronSource: onResume");
    }

    /**
     * Here every load succeeds after a fixed second with no network; the ironSource SDK loads over
     * the network, and a load there can fail.
     */
    private static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, LOAD_MILLIS);
    }

    private static void loadRewardedVideo() {
        later(() -> {
            rewardedVideoAvailable = true;
            if (levelPlayRewardedVideoListener != null) {
                levelPlayRewardedVideoListener.onAdAvailable(new AdInfo());
            }
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * The user closes the next rewarded video before its end, so it grants no reward.
     */
    public static void closeNextVideoEarly() {
        closeNextVideoEarly = true;
    }

    /**
     * The reward of the next rewarded video comes after its close, an order the SDK allows.
     */
    public static void rewardNextVideoAfterClose() {
        rewardNextVideoAfterClose = true;
    }

    /**
     * The next ad shown, of either kind, fails to show and stays loaded.
     */
    public static void failNextShow() {
        failNextShow = true;
    }

    private static boolean showFails() {
        boolean fails = failNextShow;
        failNextShow = false;
        return fails;
    }

    /**
     * Every callback runs synchronously inside this call, so the video has opened, closed and
     * started reloading before the call returns. In the ironSource SDK the ad plays full screen
     * and closes only when the user closes it.
     */
    public static void showRewardedVideo() {
        boolean rewarded = !closeNextVideoEarly;
        boolean late = rewardNextVideoAfterClose;
        closeNextVideoEarly = false;
        rewardNextVideoAfterClose = false;
        AdInfo adInfo = new AdInfo();
        Placement placement = new Placement();
        if (showFails()) {
            IronSourceError error = new IronSourceError(509, "Show failed");
            if (levelPlayRewardedVideoListener != null) {
                levelPlayRewardedVideoListener.onAdShowFailed(error, adInfo);
            }
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(error);
            }
            return;
        }
        rewardedVideoAvailable = false;
        if (levelPlayRewardedVideoListener != null) {
            levelPlayRewardedVideoListener.onAdOpened(adInfo);
            if (rewarded && !late) {
                levelPlayRewardedVideoListener.onAdRewarded(placement, adInfo);
            }
            levelPlayRewardedVideoListener.onAdClosed(adInfo);
            if (rewarded && late) {
                levelPlayRewardedVideoListener.onAdRewarded(placement, adInfo);
            }
            levelPlayRewardedVideoListener.onAdUnavailable();
        }
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdStarted();
            if (rewarded) {
                rewardedVideoListener.onRewardedVideoAdEnded();
            }
            if (rewarded && !late) {
                rewardedVideoListener.onRewardedVideoAdRewarded(placement);
            }
            rewardedVideoListener.onRewardedVideoAdClosed();
            if (rewarded && late) {
                rewardedVideoListener.onRewardedVideoAdRewarded(placement);
            }
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
        }
        loadRewardedVideo();
    }

    public static void loadInterstitial() {
        later(() -> {
            interstitialReady = true;
            if (levelPlayInterstitialListener != null) {
                levelPlayInterstitialListener.onAdReady(new AdInfo());
            }
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * As with rewarded videos, all callbacks run before the call returns. Readiness is not checked
     * here, while the ironSource SDK reports a show failure when no interstitial is loaded.
     */
    public static void showInterstitial() {
        AdInfo adInfo = new AdInfo();
        if (showFails()) {
            IronSourceError error = new IronSourceError(509, "Show failed");
            if (levelPlayInterstitialListener != null) {
                levelPlayInterstitialListener.onAdShowFailed(error, adInfo);
            }
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdShowFailed(error);
            }
            return;
        }
        interstitialReady = false;
        if (levelPlayInterstitialListener != null) {
            levelPlayInterstitialListener.onAdOpened(adInfo);
            levelPlayInterstitialListener.onAdShowSucceeded(adInfo);
            levelPlayInterstitialListener.onAdClosed(adInfo);
        }
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        later(banner::load);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroy();
    }
}
