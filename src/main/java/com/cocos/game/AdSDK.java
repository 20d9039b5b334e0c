package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.cocos.service.SDKWrapper;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;

public class AdSDK implements SDKWrapper.SDKInterface {

    private String appKey = "YOUR_IRONSOURCE_APP_KEY";

    private static AdSDK inst;
    /**
     * Set by onAdRewarded and read and cleared by the answer that onAdClosed posts; showRAD clears
     * it too, so a reward that came after that answer is not carried into the next ad.
     */
    private static boolean rewardedState = false;
    /**
     * How long onAdClosed waits for an onAdRewarded that comes after the close.
     */
    private static final long REWARD_WAIT_MILLIS = 1000;
    static JSBridge radResolve;
    static JSBridge iadResolve;

    private Activity activity;

    private IronSourceBannerLayout banner;

    private void destroyBanner() {
        // The field is copied to a final local so the Runnable can capture it. Banner calls are
        // posted to the UI thread because they touch the view hierarchy.
        final IronSourceBannerLayout bn = this.banner;
        // Needs init to have run first, since inst and activity are only set there.
        inst.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.destroyBanner(bn);
                setupBanner();
            }
        });
    }

    public static void hideBanner(int cb) {
        HashMap<String, Object> dict = new HashMap<>();
        // Destroys the banner rather than hiding it and sets up a fresh one for the next
        // showBanner to load. The callback is answered right away, before the posted destroy has
        // run.
        inst.destroyBanner();
        dict.put("hideBanner", true);
        JSBridge.resolve(cb, dict);
    }

    public static void isIadAvailable(int cb) {
        HashMap<String, Object> dict = new HashMap<>();

        dict.put("isIadAvailable", IronSource.isInterstitialReady());
        JSBridge.resolve(cb, dict);
    }

    public static void isRadAvailable(int cb) {
        HashMap<String, Object> dict = new HashMap<>();

        dict.put("isRadAvailable", IronSource.isRewardedVideoAvailable());
        JSBridge.resolve(cb, dict);
    }

    private void loadBanner() {
        final IronSourceBannerLayout bn = this.banner;
        inst.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.loadBanner(bn);
            }
        });
    }

    public static void preloadIAD(int cb) {
        HashMap<String, Object> dict = new HashMap<>();
        // The load runs asynchronously, so the callback is answered at once with code 0, whether
        // or not an ad ends up loaded.
        IronSource.loadInterstitial();
        dict.put("code", 0);
        dict.put("message", "No ads available at this time");
        JSBridge.resolve(cb, dict);
    }

    private void setupBanner() {
        final ISBannerSize bannerSize = ISBannerSize.BANNER;
        this.banner = IronSource.createBanner(this.activity, bannerSize);
        this.activity.addContentView(this.banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bannerSize.setAdaptive(true);

        this.banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                // Called after a banner ad has been successfully loaded
                System.out.println("AdSDK banner: onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                // Called after a banner has attempted to load an ad but failed.
                System.out.println("AdSDK banner: onAdLoadFailed, " + error.getErrorMessage());
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                // Called after a banner has been clicked.
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
                // Called when a user would be taken out of the application context.
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
                // Called after a banner has become a full screen while open.
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
                // Called after a full screen content has been dismissed
            }
        });
    }

    private void setupIAD() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                // No need in the use of this call back
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                // No need in the use of this call back
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                // No need in the use of this call back
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                // No need in the use of this call back
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                // No onAdClosed follows a failed show, so the pending iadResolve is answered here.
                System.out.println("AdSDK iad: onAdShowFailed, " + error.getErrorMessage());
                HashMap<String, Object> dict = new HashMap<>();
                dict.put("code", -1);
                dict.put("message", error.getErrorMessage());
                iadResolve.resolve(dict);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                // No need in the use of this call back
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                HashMap<String, Object> dict = new HashMap<>();
                dict.put("code", 0);
                iadResolve.resolve(dict);
            }
        });
    }

    /**
     * Setup the RewardedVideo callback.
     */
    private void setupRAD() {
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            /**
             * Called when a rewarded video ad becomes available.
             *
             * @param adInfo The ad info of the ad.
             */
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                // No need in the use of this call back
            }

            @Override
            public void onAdUnavailable() {
                // No need in the use of this call back

            }

            /**
             * Called when a rewarded video ad has been opened.
             *
             * @param adInfo The ad info of the ad.
             */
            @Override
            public void onAdOpened(AdInfo adInfo) {
                // No need in the use of this call back
            }

            /**
             * Callback for when the ad that was being shown has been closed.
             *
             * @param adInfo The ad info of the ad.
             */
            @Override
            public void onAdClosed(AdInfo adInfo) {
                System.out.println("AdSDK: onRewardedVideoAdClosed: " + rewardedState);

                // onAdRewarded may come after this close, so the answer waits for it a moment.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> dict = new HashMap<>();
                        // Code 0 only when onAdRewarded ran by now; the flag is cleared here so
                        // the next rewarded ad starts unrewarded. A close without a reward gives
                        // -1, the same code the caller gets when no ad was available.
                        if (rewardedState) {
                            dict.put("code", 0);
                            rewardedState = false;
                        } else {
                            dict.put("code", -1);
                        }
                        radResolve.resolve(dict);
                    }
                }, REWARD_WAIT_MILLIS);
            }

            /**
             * Callback for when an ad was failed to show.
             *
             * @param ironSourceError The reason of the failure.
             * @param adInfo          The ad info of the ad.
             */
            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                // No onAdClosed follows a failed show, so the pending radResolve is answered here.
                System.out.println("AdSDK: rad onAdShowFailed, " + ironSourceError.getErrorMessage());
                HashMap<String, Object> dict = new HashMap<>();
                dict.put("code", -1);
                dict.put("message", ironSourceError.getErrorMessage());
                radResolve.resolve(dict);
            }

            /**
             * Callback for when the ad has been clicked.
             *
             * @param placement The RewardedVideo ad's placement.
             * @param adInfo    The ad info of the ad.
             */
            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                // No need to use this call back
            }

            /**
             * Callback for when the ad reward was granted successfully.
             *
             * @param placement The ad's placement.
             * @param adInfo    The ad info of the ad.
             */
            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                System.out.println("AdSDK: onRewardedVideoAdRewarded");
                rewardedState = true;
            }
        });
    }

    public static void showBanner(int cb) {
        HashMap<String, Object> dict = new HashMap<>();
        // The callback is answered right away, before the posted load has run; load results only
        // reach the listener's log lines.
        inst.loadBanner();
        dict.put("showBanner", true);
        JSBridge.resolve(cb, dict);
    }

    public static void showIAD(int cb) {
        // Each call replaces the pending bridge, so onAdClosed answers only the most recent
        // showIAD callback id.
        iadResolve = new JSBridge(cb) {
            @Override
            public void customResolve(String ret) {
            }
        };
        HashMap<String, Object> dict = new HashMap<>();

        if (IronSource.isInterstitialReady()) {
            // When an ad is shown, the callback is not answered here but later by onAdClosed with
            // code 0, or by onAdShowFailed with -1.
            IronSource.showInterstitial();
        } else {
            dict.put("code", -1);
            dict.put("message", "No ads available at this time");
            iadResolve.resolve(dict);
        }
    }

    public static void showRAD(int cb) {
        // Each call replaces the pending bridge, so onAdClosed answers only the most recent
        // showRAD callback id.
        radResolve = new JSBridge(cb) {
            @Override
            public void customResolve(String ret) {
            }
        };
        HashMap<String, Object> dict = new HashMap<>();

        if (IronSource.isRewardedVideoAvailable()) {
            // When an ad is shown, the callback is not answered here but later by onAdClosed with
            // code 0 or -1, depending on whether a reward was granted, or by onAdShowFailed with -1.
            rewardedState = false;
            IronSource.showRewardedVideo();
        } else {
            dict.put("code", -1);
            dict.put("message", "No ads available at this time");
            radResolve.resolve(dict);
        }
    }

    @Override
    public void init(Context context) {
        // The static entry points reach the instance through inst, so every one of them depends on
        // this assignment.
        inst = this;
        // The context must be an Activity, or this cast throws ClassCastException. IronSource and
        // runOnUiThread both need one.
        this.activity = (Activity) context;
        this.setup();
    }

    @Override
    public void onPause() {
        // Forwards the activity lifecycle to IronSource, which expects these pause and resume
        // calls.
        IronSource.onPause(activity);
    }

    @Override
    public void onResume() {
        IronSource.onResume(activity);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Listeners are registered and metadata is set before IronSource.init, so they are in place
     * for the adapters and for the first load events.
     */
    public void setup() {
        setupRAD();
        setupIAD();
        setupBanner();

        // These flags mark the audience as child-directed for each mediated network.
        IronSource.setMetaData("AdColony_COPPA", "true");
        IronSource.setMetaData("AdColony_APP_Child_Directed", "true");
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        IronSource.setMetaData("META_Mixed_Audience", "true");
        IronSource.setMetaData("tapjoy_coppa", "true");
        IronSource.setMetaData("Tapjoy_optOutAdvertisingID", "true");
        IronSource.setMetaData("AdMob_TFCD", "true");
        IronSource.setMetaData("AdMob_TFUA", "true");
        IronSource.setMetaData("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_G");
        IronSource.setMetaData("AppLovin_AgeRestrictedUser", "true");
        IronSource.setMetaData("Chartboost_Coppa", "true");
        IronSource.setMetaData("UnityAds_coppa", "true");

        /* IronSource SDK initialization */
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        // Only logs integration checks for the SDK and its adapters; it does not change how ads
        // are served.
        IntegrationHelper.validateIntegration(this.activity);
    }

}
