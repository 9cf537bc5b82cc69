// Stand-in for the Facebook Audience Network SDK: what its interstitial and rewarded video share; an ad that
// fills locally, refuses an empty placement id, and on show reports what a finished view reports.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class FullScreenAd<L extends AdListener> implements Ad {

    private final String placementId;
    L listener;
    private boolean loaded = false;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public AdLoadConfig<L> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<L> config) {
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
        new Handler(Looper.getMainLooper()).post(this::shown);
        return true;
    }

    /** The callbacks of one whole view, in the SDK's order. */
    abstract void shown();

    public void destroy() {
        loaded = false;
    }
}
