/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves. A load
 * reports a loaded ad at once, as a test ad would; showing it shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            // Synchronous here; the real load reports later.
            adListener.onAdLoaded();
        }
    }

    public void show() {
    }
}
