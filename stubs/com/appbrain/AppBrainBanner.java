/*
 * Stand-in for the AppBrain ad SDK, which no registry reachable here serves. The banner is an
 * empty view: every request answers that no ad was loaded.
 */
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {

    private BannerListener bannerListener;

    public AppBrainBanner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setTitleIndex(int index) {
    }

    public void setButtonTextIndex(int index) {
    }

    public void setDesign(int design) {
    }

    public void setColors(int colors) {
    }

    public void requestAd() {
        // Fails at once; the real SDK loads first.
        if (bannerListener != null) {
            bannerListener.onAdRequestDone(false);
        }
    }
}
