// Stand-in for the AdFalcon SDK: an ad view told when it has counted as shown.
package com.briletix.adfalcon.android.sdk.viewability;

public interface ViewabilityAdView {

    void notifyShown();
}
