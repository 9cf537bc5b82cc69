/*
 * Serves an Audience Network interstitial through the app's rewarded-video interface, so callers
 * expecting a rewarded ad get an interstitial whose dismissal counts as completion. The three load
 * overloads chain down to load(AdLocation), which maps the location to a placement and replaces
 * the shared static ad. SDK callbacks then report load, failure and completion to the stored
 * EzeRewardedAdListener. The ad is displayed only through show or show(Boolean), never from the
 * load callback. The context and the ad object are static and shared by every instance, and init
 * is the only place here that initializes the SDK.
 */
package com.zennora.obtavo.core.ads.adfacebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class FbInterstitialAd implements IRewardedVideoAd, InterstitialAdListener {

    private final String TAG = Tags.getTag(FbInterstitialAd.class.getSimpleName());

    private static Activity mActivity;
    private static Context mContext;
    private boolean completed = false;
    private boolean requested = false;
    private boolean rewarded = false;
    private boolean loaded = false;
    private boolean adRequested = false;
    private EzeRewardedAdListener listener;
    /**
     * Static: constructing any instance replaces the ad for all instances, and each load replaces
     * it again.
     */
    private static InterstitialAd interstitialAd;

    private String placementId = "";

    public FbInterstitialAd(Context context) {
        this.mContext = context;
        interstitialAd = new InterstitialAd(mContext, AdPlacements.FB_Interstitial_AppMaximize_placement_ID);
    }

    public static void init(Context context) {
        mContext = context;
        AudienceNetworkAds.initialize(mContext);
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d(TAG, "Interstitial completed!");
        // Clears the request, then reports completion and a reward with amount 0 and null type
        // to a listener from one of the listener-taking loads.
        adRequested = false;
        if (listener == null) {
            return;
        }
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new EzeRewardItem() {
            @Override
            public int getAmount() {
                return 0;
            }

            @Override
            public String getType() {
                return null;
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failure is only logged unless a listener was supplied, so the no-listener load gets no
        // callbacks.
        Log.e(TAG, "FB Interstitial ad failed to load: " + adError.getErrorMessage());
        if (listener != null) {
            listener.onRewardedVideoFailed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "interstitial ad is loaded and ready to be displayed!");
        // Copies the SDK's own loaded state; show(Boolean) needs this to be true.
        loaded = interstitialAd.isAdLoaded();
        if (listener != null) {
            listener.onEzeRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "Interstitial ad impression logged!");
    }

    @Override
    public void load(AdLocation adLocation) {

        // Example: VIDEO_TIME_EXT selects the extend-duration placement, while VIDEO_INIT_REWARDED
        // and any location without a case use the home-connect placement.
        switch (adLocation) {
            case VIDEO_INIT_REWARDED:
                placementId = AdPlacements.FB_Rewarded_Video_Home_Connect_placement_ID;
                break;
            case VIDEO_TIME_EXT:
                placementId = AdPlacements.FB_Rewarded_Video_Extend_Duration_placement_ID;
                break;
            case VIDEO_BANDWIDTH_EXT:
                placementId = AdPlacements.FB_Rewarded_Video_Upgrade_Speed_placement_ID;
                break;
            default:
                placementId = AdPlacements.FB_Rewarded_Video_Home_Connect_placement_ID;
                break;
        }
        // A fresh ad is built on every load, using the current mContext; the one it replaces is
        // destroyed.
        interstitialAd.destroy();
        interstitialAd = new InterstitialAd(mContext, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener) {
        // The listener is replaced on each call, so only the most recent caller receives
        // callbacks.
        this.listener = listener;
        load(adLocation);
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener, Boolean adRequested) {
        // Example: load(VIDEO_TIME_EXT, l, true) sets adRequested, stores l and loads the
        // extend-duration placement. onAdLoaded then calls l.onEzeRewardedVideoAdLoaded, and a
        // later show() displays the ad. Dismissal clears adRequested and sends l completion plus
        // the empty reward.
        this.adRequested = adRequested;
        load(adLocation, listener);
    }

    @Override
    public void show() {
        // Shows a ready ad. When the ad is not ready, this only records the request. Nothing here
        // shows the ad on load, so a later show() call must display it.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            adRequested = true;
        }
    }

    @Override
    public void show(Boolean adRequested) {
        // The cached loaded flag, the caller's argument and the SDK's live state must all be true;
        // the adRequested field is not consulted.
        if (loaded && adRequested && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        // The constructor always assigns the ad, so on a live instance this reports the SDK's
        // current state.
        if (interstitialAd != null)
            return interstitialAd.isAdLoaded();
        else return loaded;
    }
}
