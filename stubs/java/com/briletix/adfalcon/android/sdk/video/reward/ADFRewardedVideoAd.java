// Stand-in for the AdFalcon SDK: a rewarded video that fills locally and plays through to its reward.
package com.briletix.adfalcon.android.sdk.video.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.briletix.adfalcon.android.sdk.ADFTargetingParams;
import com.briletix.adfalcon.android.sdk.constant.ADFErrorCode;

public class ADFRewardedVideoAd {

    private ADFRewardedVideoAdListener listener;
    private boolean ready = false;

    public ADFRewardedVideoAd(Context context) {
    }

    public void setListener(ADFRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void requestAd(final String siteId, ADFTargetingParams targetingParams) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(siteId)) {
                listener.onRewardedVideoAdFailedToLoad(ADFErrorCode.MISSING_PARAM, "site id is missing");
            } else {
                ready = true;
                listener.onRewardedVideoAdLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the ready ad: opened, started, ended, rewarded, closed. Does nothing when no ad is ready. */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoEnded();
            listener.onRewarded("reward", 1);
            listener.onRewardedVideoAdClosed();
        });
    }
}
