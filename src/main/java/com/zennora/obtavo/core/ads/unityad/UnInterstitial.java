/*
 * Wraps one Unity Ads interstitial placement behind IInterstitial. The constructor initializes the
 * SDK and adds this object as an SDK listener. load stores the EzeInterstitialAd callback and the
 * request flag, then starts loading the placement; the SDK callbacks report readiness, finish and
 * failure back to that callback. An ad is shown only when the global
 * AdsConstants.interstitialAdRequested flag is set, the placement is ready and a request from the
 * last load is still pending. destroy unregisters the listener.
 */
package com.zennora.obtavo.core.ads.unityad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.AdsConstants;
import com.zennora.obtavo.core.ads.EzeInterstitialAd;
import com.zennora.obtavo.core.ads.IInterstitial;

public class UnInterstitial implements IUnityAdsListener, IUnityAdsLoadListener, IInterstitial {

    public Activity activity;
    public Context context;
    /**
     * Holds the request passed to load and is cleared when the ad is shown, started or finished,
     * so each load permits at most one show.
     */
    private Boolean adRequested = false;
    private Boolean isLoaded = false;
    private static String unityGameID = "YOUR_UNITY_GAME_ID";


    private String placementId = AdPlacements.UNITY_Interstitial_AppMaximize_placement_ID;
    private EzeInterstitialAd interstitialAdListener;

    public String TAG = Tags.getTag(UnInterstitial.class.getSimpleName());

    public UnInterstitial(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        init();
    }

    public void init() {
        UnityAds.setDebugMode(true);
        // The third argument is test mode, off so that live ads are served.
        UnityAds.initialize(context, unityGameID, false);
        // Adds this to Unity's listener set, so callbacks for every placement arrive here until
        // destroy removes it.
        UnityAds.addListener(this);
    }

    @Override
    public void load(Boolean request, EzeInterstitialAd interstitialAdListener) {
        loadInterstitial(request, interstitialAdListener);
    }

    // The global request flag decides whether the ad is shown
    @Override
    public void show(Boolean request) {
        // Even with the global flag set, displayInterstitialAd also needs the placement ready and
        // a pending request from load.
        if (AdsConstants.interstitialAdRequested)
            displayInterstitialAd();
    }

    @Override
    public Boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void destroy() {
        UnityAds.setDebugMode(false);
        UnityAds.removeListener(this);
    }




    public void loadInterstitial(Boolean request, EzeInterstitialAd interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
        adRequested = request;
        // Passing this as the load listener routes the result to onUnityAdsAdLoaded or
        // onUnityAdsFailedToLoad.
        UnityAds.load(placementId, this);
    }

    public void displayInterstitialAd() {
        // If the placement is not ready yet, the call does nothing and the request stays pending
        // for a later show.
        if (UnityAds.isReady(placementId) && adRequested) {
            UnityAds.show(activity, placementId);
            adRequested = false;
        }
    }

    @Override
    public void onUnityAdsReady(String s) {
        Log.d(TAG, "onUnityAdsReady: " + s);
        // Checks this class's own placement rather than s, so a ready callback for another
        // placement still marks this one loaded if it is ready. load must have stored a listener
        // before any callback arrives, since the callback is used without a null check.
        if (UnityAds.isReady(placementId)) {
            isLoaded = true;
            interstitialAdListener.onAdsLoaded();
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        Log.d(TAG, "onUnityAdsStart: ");
        adRequested = false;
    }

    @Override
    public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {
        Log.d(TAG, "onUnityAdsFinish: String = " + finishedPlacementId);
        // Finishes of other placements are ignored, because this listener receives callbacks for
        // every placement.
        if(finishedPlacementId.equals(placementId)) {
            interstitialAdListener.onAdsFinish();
            adRequested = false;
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Log.d(TAG, "onUnityAdsError: \n UnityAdsError: " + unityAdsError + " :: " + s);
        // Any SDK error, whatever its placement, is reported to the listener as a failure.
        interstitialAdListener.onAdsFailed();
    }

    @Override
    public void onUnityAdsAdLoaded(String s){
        // Only logged; readiness is reported through onUnityAdsReady instead.
        Log.d(TAG, "onUnityAdsAdLoaded: " + s);
    }

    @Override
    public void onUnityAdsFailedToLoad(String s){
        Log.d(TAG, "onUnityAdsFailedToLoad: " + s);
        interstitialAdListener.onAdsFailed();
    }
}
