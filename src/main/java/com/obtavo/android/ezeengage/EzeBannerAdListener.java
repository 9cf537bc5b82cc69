package com.obtavo.android.ezeengage;

/**
 * BannerAd can call onAdLoaded twice per load: before the image is fetched and after it shows.
 */
public interface EzeBannerAdListener {
    void onAdLoaded();
    void onFAiledToFetch();
    void onAdClicked(EzeadBanner banner);
    void onImpressionLogged(EzeadBanner banner);
    void onAdFailedToLoad(int errorCode);
}
