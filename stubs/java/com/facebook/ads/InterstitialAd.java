// Stand-in for the Facebook Audience Network SDK: an interstitial that fills locally; a show displays it,
// logs the impression and dismisses it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdLoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError("placement id is missing"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
