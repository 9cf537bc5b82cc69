/*
 * Rewarded video contract: load for an AdLocation, optionally with a listener and a show flag,
 * then show once isLoaded reports true.
 */
package com.zennora.obtavo.core.ads;

public interface IRewardedVideoAd {

    void load(AdLocation adLocation);

    void load(AdLocation adLocation, EzeRewardedAdListener listener);

    void load(AdLocation adLocation, EzeRewardedAdListener listener, Boolean isAd);

    void show();

    void show(Boolean isAd);

    boolean isLoaded();
}
