// Stand-in for the Smaato SDK: loads rewarded interstitials; they fill locally.
package com.smaato.sdk.rewarded;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedInterstitial {

    public static void loadAd(final String adSpaceId, final EventListener listener) {
        // Fills any non-empty ad space id without a network request, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adSpaceId)) {
                listener.onAdFailedToLoad(new RewardedRequestError(RewardedError.INVALID_REQUEST, adSpaceId));
            } else {
                listener.onAdLoaded(new RewardedInterstitialAd(adSpaceId, listener));
            }
        });
    }
}
