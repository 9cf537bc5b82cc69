/*
 * Interstitial ad contract: load with a listener, show, destroy and query readiness.
 */
package com.zennora.obtavo.core.ads;

public interface IInterstitial {

    void load(Boolean reload, EzeInterstitialAd listener);

    void show(Boolean postToQueueIfNotLoaded);

    void destroy();

    Boolean isLoaded();
}
