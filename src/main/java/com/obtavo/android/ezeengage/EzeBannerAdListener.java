package com.obtavo.android.ezeengage;

/**
 * BannerAd calls onAdLoaded once per load, after the image is fetched and shown.
 */
public interface EzeBannerAdListener {
    void onAdLoaded();
    void onFAiledToFetch();
    void onAdClicked(EzeadBanner banner);
    void onImpressionLogged(EzeadBanner banner);
    void onAdFailedToLoad(int errorCode);
}
