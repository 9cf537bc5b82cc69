// Stand-in for the Facebook Audience Network SDK: a banner shown as a grey placeholder with the word "Ad";
// loads fill locally.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public AdLoadConfig<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    /**
     * Fills at once with no network request, unlike the real SDK; an empty placement id gives
     * onError.
     */
    public void loadAd(final AdLoadConfig<AdListener> config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                config.listener.onError(this, new AdError("placement id is missing"));
            } else {
                config.listener.onAdLoaded(this);
            }
        });
    }
}
