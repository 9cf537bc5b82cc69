// Stand-in for the Facebook Audience Network SDK: an interstitial that fills locally; a show displays it,
// logs the impression and dismisses it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void shown() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
