/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves. A request
 * carries nothing: no ad is fetched here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            // Drops deviceId, which the real builder keeps.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
