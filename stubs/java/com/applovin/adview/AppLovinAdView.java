// Stand-in for the AppLovin SDK: a banner shown as a grey placeholder with the word "Ad"; loads fill locally.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinErrorCodes;

public class AppLovinAdView extends TextView {

    private final String zoneId;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdLoadListener(AppLovinAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Fills at once on the main looper with no network request, unlike the real SDK; an empty zone
     * id fails with INVALID_ZONE.
     */
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(zoneId)) {
                loadListener.failedToReceiveAd(AppLovinErrorCodes.INVALID_ZONE);
            } else {
                loadListener.adReceived(new AppLovinAd(AppLovinAdType.REGULAR));
            }
        });
    }
}
