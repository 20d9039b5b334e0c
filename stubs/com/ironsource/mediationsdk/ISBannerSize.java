// Stand-in for ironSource's mediation SDK (an ad service, served by no registry here).
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize(50);

    /**
     * In dp.
     */
    final int height;
    boolean adaptive;

    private ISBannerSize(int height) {
        this.height = height;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }
}
