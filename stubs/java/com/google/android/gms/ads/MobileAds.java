// Stand-in for the Google Mobile Ads SDK: initialisation marks the SDK ready and reports done on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static final InitializationStatus initializationStatus = new InitializationStatus();
    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Ignores the configuration, unlike the SDK, which applies it to later ad requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initializationStatus.getAdapterStatusMap().put(MobileAds.class.getName(), new AdapterStatus("Ready"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(initializationStatus));
    }

    /** Before initialize the map is empty. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
