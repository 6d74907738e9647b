/*
 * Stand-in for the AppBrain ad SDK, which no registry reachable here serves.
 */
package com.appbrain;

public interface BannerListener {

    void onAdRequestDone(boolean adLoaded);

    void onClick();
}
