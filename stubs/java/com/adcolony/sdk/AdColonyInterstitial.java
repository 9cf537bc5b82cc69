// Stand-in for the AdColony SDK: a filled full-screen ad; showing it plays through to a reward and closes.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown = false;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    /** Rewards through the global reward listener, then closes. An ad shows once; false after. */
    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdColony.getRewardListener().onReward(new AdColonyReward(zoneId, 1));
            listener.onClosed(this);
        });
        return true;
    }
}
