package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.service.SDKWrapper;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.HashMap;

/**
 * Bridges ironSource interstitial, rewarded video and banner ads to the script side through
 * JSBridge. The static methods reach the activity through inst, so init must have run before any
 * of them is called.
 */
public class AdSDK72 implements SDKWrapper.SDKInterface {

    private String appKey = "YOUR_IRONSOURCE_APP_KEY";

    private static AdSDK72 inst;
    private Activity activity;
    private static IronSourceBannerLayout mIronSourceBannerLayout;
    private static FrameLayout mBannerParentLayout;
    /**
     * Set when a rewarded video grants its reward and cleared when that ad closes, so each reward
     * is reported once.
     */
    private static boolean rewardedState;
    /**
     * Set when a rewarded video closes before its reward came, so that the reward, when it comes,
     * sends the result. showRAD clears it.
     */
    private static boolean closedState;
    /**
     * Hold the callback of the most recent show request. Each new showRAD or showIAD call replaces
     * it, so only the latest caller receives the result.
     */
    static JSBridge radResolve;
    static JSBridge iadResolve;

    private void createAndloadBanner() {
        // banner container layout
        FrameLayout bannerView = (FrameLayout) View.inflate(this.activity, 2131558444, null);
        // The banner goes into the first child of the inflated layout, so that child must be a
        // FrameLayout or the cast fails.
        mBannerParentLayout = (FrameLayout) bannerView.getChildAt(0);
        FrameLayout.LayoutParams parentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.activity.addContentView(bannerView, parentLayoutParams);
        ISBannerSize size = ISBannerSize.BANNER;
        // Adaptive mode is switched on in the shared BANNER size object before the banner is
        // created from it.
        size.setAdaptive(true);
        mIronSourceBannerLayout = IronSource.createBanner(activity, size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);
        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.d("bad", "onBannerAdLoaded");
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    Log.d("bad", "onBannerAdLoadFailed " + error);
                }

                @Override
                public void onBannerAdClicked() {
                    Log.d("bad", "onBannerAdClicked");

                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d("bad", "onBannerAdScreenPresented");

                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d("bad", "onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d("bad", "onBannerAdLeftApplication");
                }
            });
            //hide banner before first loaded
            IronSource.loadBanner(mIronSourceBannerLayout);
            mBannerParentLayout.setVisibility(View.INVISIBLE);
        } else {
            Log.d("bad", "IronSource.createBanner returned null");
        }
    }

    private void destroyAndDetachBanner() {
        IronSource.destroyBanner(mIronSourceBannerLayout);
        if (mBannerParentLayout != null) {
            mBannerParentLayout.removeView(mIronSourceBannerLayout);
        }
    }

    /**
     * Hides the banner container and resolves {"hideBanner": true}. The change is posted to the UI
     * thread, since views may only be changed there. The callback is resolved inside that
     * runnable, so the script side hears back only after the container is hidden. With no
     * container yet, false is resolved at once on the calling thread.
     */
    public static void hideBanner(final int callbackId) {
        final HashMap<String, Object> result = new HashMap<>();
        if (mBannerParentLayout != null) {
            inst.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerParentLayout.setVisibility(View.INVISIBLE);
                    result.put("hideBanner", true);
                    JSBridge.resolve(callbackId, result);
                }
            });
        } else {
            result.put("hideBanner", false);
            JSBridge.resolve(callbackId, result);
        }
    }

    /**
     * Only queries readiness and loads nothing. False here means showIAD would answer with code
     * -1.
     */
    public static void isIadAvailable(final int callbackId) {
        HashMap<String, Object> js = new HashMap<>();
        js.put("isIadAvailable", IronSource.isInterstitialReady());
        JSBridge.resolve(callbackId, js);
    }

    /**
     * Only queries availability. False here means showRAD would answer with code -1.
     */
    public static void isRadAvailable(final int callbackId) {
        HashMap<String, Object> js = new HashMap<>();
        js.put("isRadAvailable", IronSource.isRewardedVideoAvailable());
        JSBridge.resolve(callbackId, js);
    }


    /**
     * Registers the one interstitial listener. A successful show resolves the pending iadResolve
     * with code 0, a failed one with -1 and the error's message. The other events are only logged.
     */
    private void setupIAD() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded successfully.
             */
            @Override
            public void onInterstitialAdReady() {
                Log.d("iad", "onInterstitialAdReady");
            }

            /**
             * Invoked when the interstitial ad failed to load.
             *
             * @param ironSourceError - An object which represents the reason of the load failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d("iad", ironSourceError.getErrorMessage());
            }

            /**
             * Invoked when the interstitial ad has opened.
             */
            @Override
            public void onInterstitialAdOpened() {
                Log.d("iad", "onInterstitialAdOpened");
            }

            /**
             * Invoked when the ad was shown on the screen; reports success to the script side.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {
                HashMap<String, Object> js = new HashMap<>();
                js.put("code", 0);
                iadResolve.resolve(js);
            }


            /**
             * Invoked when the ad failed to show.
             *
             * @param ironSourceError - An object which represents the reason of showing failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d("iadError", ironSourceError.getErrorMessage());
                HashMap<String, Object> js = new HashMap<>();
                js.put("code", -1);
                js.put("message", ironSourceError.getErrorMessage());
                iadResolve.resolve(js);
            }


            /**
             * Invoked when the end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {
                Log.d("iad", "onInterstitialAdClicked");
            }

            /**
             * Invoked when the interstitial ad closed; loads the next one.
             */
            @Override
            public void onInterstitialAdClosed() {
                // Requests the next interstitial after each close, so isInterstitialReady can turn
                // true again for the next showIAD.
                IronSource.loadInterstitial();
                Log.d("iad", "onInterstitialAdClosed");
            }
        });
    }

    /**
     * Registers the one rewarded video listener. The result is sent once the ad has both closed
     * and granted its reward, in either order. A close without a reward sends nothing.
     */
    private void setupRAD() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             * Invoked when the RewardedVideo ad view has opened.
             */
            @Override
            public void onRewardedVideoAdOpened() {
                System.out.println("onRewardedVideoAdOpened");
            }

            /**
             * Invoked when the RewardedVideo ad view is closed.
             * Reports success to the script side only if the user was rewarded.
             */
            @Override
            public void onRewardedVideoAdClosed() {
                System.out.println("onRewardedVideoAdClosed");
                if (rewardedState) {
                    HashMap<String, Object> js = new HashMap<>();
                    js.put("code", 0);
                    // Cleared before resolving, so the next video starts with no reward recorded.
                    rewardedState = false;
                    radResolve.resolve(js);
                } else {
                    closedState = true;
                }
            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available - true when rewarded videos are available, false otherwise.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                System.out.println("onRewardedVideoAvailabilityChanged: " + available);
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             *
             * @param placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                System.out.println("onRewardedVideoAdRewarded");
                // Records the reward; onRewardedVideoAdClosed sends the result, at once when the
                // ad has already closed.
                rewardedState = true;
                if (closedState) {
                    closedState = false;
                    onRewardedVideoAdClosed();
                }
            }

            /**
             * Invoked when the Rewarded Video failed to show
             *
             * @param error - An object which represents the reason of showing failure.
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                System.out.println(error);
                HashMap<String, Object> js = new HashMap<>();
                js.put("code", -1);
                js.put("message", error.getErrorMessage());
                radResolve.resolve(js);
            }

            /**
             * Invoked when the video ad was clicked.
             */
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                System.out.println("onRewardedVideoAdClicked");
            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {
                System.out.println("onRewardedVideoAdStarted");
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
                System.out.println("onRewardedVideoAdEnded");
            }
        });
    }

    /**
     * Same contract as hideBanner: resolves {"showBanner": true} after making the container
     * visible on the UI thread, or false at once when no container exists.
     */
    public static void showBanner(final int callbackId) {
        final HashMap<String, Object> result = new HashMap<>();
        if (mBannerParentLayout != null) {
            inst.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                    result.put("showBanner", true);
                    JSBridge.resolve(callbackId, result);
                }
            });
        } else {
            result.put("showBanner", false);
            JSBridge.resolve(callbackId, result);
        }
    }


    /**
     * If no interstitial is ready, resolves code -1 with a message at once. Otherwise the result
     * comes later from onInterstitialAdShowSucceeded or onInterstitialAdShowFailed.
     */
    public static void showIAD(final int callbackId) {
        iadResolve = new JSBridge(callbackId) {
            @Override
            public void customResolve(String args) {

            }
        };
        HashMap<String, Object> js = new HashMap<>();
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            js.put("code", -1);
            js.put("message", "No ads available at this time");
            iadResolve.resolve(js);
        }
    }

    /**
     * If no rewarded video is available, resolves code -1 with a message at once. Otherwise the
     * result comes later from onRewardedVideoAdClosed or onRewardedVideoAdShowFailed.
     */
    public static void showRAD(final int callbackId) {
        radResolve = new JSBridge(callbackId) {
            @Override
            public void customResolve(String args) {
            }
        };
        HashMap<String, Object> js = new HashMap<>();
        if (IronSource.isRewardedVideoAvailable()) {
            closedState = false;
            IronSource.showRewardedVideo();
        } else {
            js.put("code", -1);
            js.put("message", "No ads available at this time");
            radResolve.resolve(js);
        }
    }

    /**
     * The context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    @Override
    public void init(Context context) {
        inst = this;
        this.activity = (Activity) context;
        setup();
    }

    @Override
    public void onStart() {

    }

    /**
     * Pause and resume are forwarded to ironSource with the same activity passed at init.
     */
    @Override
    public void onPause() {
        IronSource.onPause(activity);
    }

    @Override
    public void onResume() {
        IronSource.onResume(activity);
    }

    @Override
    public void onDestroy() {
        destroyAndDetachBanner();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * The listeners are registered and the metadata set before IronSource.init, so they are in
     * place when the SDK starts. The integration check runs last, after init.
     */
    public void setup() {
        setupRAD();
        setupIAD();

        // Per-network metadata, mostly child-directed and age-restricted audience flags. All
        // values are passed as strings.
        IronSource.setMetaData("AdColony_COPPA", "true");
        IronSource.setMetaData("AdColony_APP_Child_Directed", "true");
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        IronSource.setMetaData("META_Mixed_Audience", "true");
        IronSource.setMetaData("tapjoy_coppa", "true");
        IronSource.setMetaData("Tapjoy_optOutAdvertisingID", "true");
        IronSource.setMetaData("Vungle_coppa", "true");
        IronSource.setMetaData("AdMob_TFCD", "true");
        IronSource.setMetaData("AdMob_TFUA", "true");
        IronSource.setMetaData("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_G");
        IronSource.setMetaData("AppLovin_AgeRestrictedUser", "true");
        IronSource.setMetaData("Chartboost_Coppa", "true");
        IronSource.setMetaData("UnityAds_coppa", "true");
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        createAndloadBanner();
        IronSource.loadInterstitial();

        IntegrationHelper.validateIntegration(activity);
    }

}
