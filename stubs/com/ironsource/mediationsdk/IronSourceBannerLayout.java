// Stand-in for ironSource's mediation SDK (an ad service, served by no registry here).
// A loaded banner shows a plain placeholder: one solid block with the word "Ad".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * Loading makes no network request in this stub: load() builds its placeholder view and calls the
 * listeners before it returns, whereas the real ironSource SDK fetches an ad from its networks and
 * reports the result later.
 */
public class IronSourceBannerLayout extends FrameLayout {

    private final ISBannerSize size;
    private LevelPlayBannerListener levelPlayListener;
    private BannerListener listener;
    private boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.levelPlayListener = listener;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    void load() {
        if (destroyed) {
            IronSourceError error = new IronSourceError(606, "The banner was destroyed");
            if (levelPlayListener != null) {
                levelPlayListener.onAdLoadFailed(error);
            }
            if (listener != null) {
                listener.onBannerAdLoadFailed(error);
            }
            return;
        }
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(255, 193, 7));
        int height = Math.round(size.height * getResources().getDisplayMetrics().density);
        removeAllViews();
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        if (levelPlayListener != null) {
            levelPlayListener.onAdLoaded(new AdInfo());
        }
        if (listener != null) {
            listener.onBannerAdLoaded();
        }
    }

    void destroy() {
        destroyed = true;
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
