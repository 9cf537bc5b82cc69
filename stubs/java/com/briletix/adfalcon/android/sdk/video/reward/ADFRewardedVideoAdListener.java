// Stand-in for the AdFalcon SDK: rewarded video callbacks.
package com.briletix.adfalcon.android.sdk.video.reward;

import com.briletix.adfalcon.android.sdk.constant.ADFErrorCode;

public interface ADFRewardedVideoAdListener {

    void onRewardedVideoAdLoaded(ADFRewardedVideoAd ad);

    void onRewardedVideoAdFailedToLoad(ADFErrorCode error, String message);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdFailedToOpen(ADFErrorCode error, String message);

    void onRewardedVideoStarted();

    void onRewardedVideoEnded();

    void onRewarded(String type, int amount);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();
}
