/*
 * Callbacks handed to IInterstitial.load for load, finish and failure events.
 */
package com.zennora.obtavo.core.ads;

public interface EzeInterstitialAd {

    void onAdsLoaded();

    void onAdsFinish();

    void onAdsFailed();
}
