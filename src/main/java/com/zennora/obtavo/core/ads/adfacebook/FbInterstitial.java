/*
 * Wraps one Audience Network interstitial behind the app's IInterstitial interface. The
 * constructor initializes the SDK and builds the ad for the fixed app-maximize placement. load
 * stores the EzeInterstitialAd and starts loading with this object as the SDK listener, so the
 * callbacks below update isLoaded and pass load, failure and dismissal to that EzeInterstitialAd.
 * show displays the ad only when the SDK reports it loaded and the global interstitial request
 * flag is set.
 */
package com.zennora.obtavo.core.ads.adfacebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.AdsConstants;
import com.zennora.obtavo.core.ads.EzeInterstitialAd;
import com.zennora.obtavo.core.ads.IInterstitial;

/**
 * Each FbInterstitial loads, shows and destroys its own InterstitialAd.
 */
public class FbInterstitial implements InterstitialAdListener, IInterstitial {

    private final String TAG = FbInterstitial.class.getSimpleName();
    /**
     * Static, so every instance shares the context of the most recently constructed one.
     */
    private static Context mContext;
    private EzeInterstitialAd interstitialAdListener;
    private InterstitialAd interstitialAd;

    private Boolean isLoaded = false;
    private Boolean adRequested = false;
    /**
     * Field initializers run before the constructor body, so this ID is already set when the
     * constructor builds the ad.
     */
    private String placementId = AdPlacements.FB_Interstitial_AppMaximize_placement_ID;


    public FbInterstitial(Context context) {
        Log.d(TAG, "FbInterstitial: ");
        this.mContext = context;
        AudienceNetworkAds.initialize(mContext);

        interstitialAd = new InterstitialAd(mContext, placementId);
    }

    public void loadInterstitial(Boolean _adRequested, EzeInterstitialAd _listener) {
        Log.d(TAG, "loadInterstitial: ");

        this.interstitialAdListener = _listener;
        adRequested = _adRequested;
        // Passing this as the listener sends every SDK callback to the methods below. The
        // EzeInterstitialAd is stored before loadAd so it is in place when those callbacks, which
        // call it without a null check, arrive.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d(TAG, "onInterstitialDisplayed: ");
        // The shown ad is used up; only the dismissal reports onAdsFinish.
        adRequested = false;
        isLoaded = false;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d(TAG, "onInterstitialDismissed: ");
        adRequested = false;
        interstitialAdListener.onAdsFinish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(TAG, "onError: ");
        // Clears the request on failure as well as on dismissal, so either outcome ends the
        // current request.
        adRequested = false;
        interstitialAdListener.onAdsFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "onAdLoaded: ");
        // Cleared again once the ad is displayed.
        isLoaded = true;
        interstitialAdListener.onAdsLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "onAdClicked: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "onLoggingImpression: ");
    }

    @Override
    public void load(Boolean adRequested, EzeInterstitialAd interstitialAdListener) {
        Log.d(TAG, "load: ");
        loadInterstitial(adRequested, interstitialAdListener);
    }

    @Override
    public void show(Boolean adRequested) {
        Log.d(TAG, "show: ");
        // Both checks must hold. Otherwise the call does nothing and a loaded ad stays available
        // for a later show.
        if (AdsConstants.interstitialAdRequested && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public Boolean isLoaded() {
        // Returns the boxed flag that onAdLoaded sets and onInterstitialDisplayed clears, not the
        // SDK's live state.
        return this.isLoaded;
    }

    @Override
    public void destroy() {
        // Destroys this instance's ad.
        interstitialAd.destroy();
    }
}
