/*
 * Stand-in for the AppBrain ad SDK, which no registry reachable here serves. It shows no ads.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {

    private static final AppBrain ADS = new AppBrain();

    public static AppBrain getAds() {
        return ADS;
    }

    /**
     * Shows nothing: there are no ads here.
     */
    public void showInterstitial(Context context) {
    }
}
