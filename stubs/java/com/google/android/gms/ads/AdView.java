// Stand-in for the Google Mobile Ads SDK: a banner shown as a grey placeholder with the word "Ad". The project
// sets no AdListener, so a load's result (filled, or refused for a missing ad unit id) is only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private static final String TAG = "Ads";
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Like the SDK: loading before the ad size is set is refused with an IllegalStateException. */
    public void loadAd(AdRequest request) {
        if (adSize == null) {
            throw new IllegalStateException("the ad size must be set before loadAd");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                Log.w(TAG, "Ad failed to load: the ad unit id is missing");
            } else {
                Log.d(TAG, "Ad loaded for " + adUnitId);
            }
        });
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }
}
