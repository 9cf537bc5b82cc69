// Stand-in for the Smaato SDK: rewarded interstitial callbacks.
package com.smaato.sdk.rewarded;

/**
 * The stub showAd only starts, rewards, closes; Smaato's can also error.
 */
public interface EventListener {

    void onAdLoaded(RewardedInterstitialAd ad);

    void onAdFailedToLoad(RewardedRequestError error);

    void onAdError(RewardedInterstitialAd ad, RewardedError error);

    void onAdStarted(RewardedInterstitialAd ad);

    void onAdReward(RewardedInterstitialAd ad);

    void onAdClicked(RewardedInterstitialAd ad);

    void onAdClosed(RewardedInterstitialAd ad);

    void onAdTTLExpired(RewardedInterstitialAd ad);
}
