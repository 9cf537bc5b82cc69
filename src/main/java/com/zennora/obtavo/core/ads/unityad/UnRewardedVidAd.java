/*
 * Wraps Unity Ads rewarded video behind IRewardedVideoAd, choosing one of three placements by
 * AdLocation. The static init initializes the SDK with the application context. load registers
 * this object as the SDK listener, records currentPlacement and starts loading. The callbacks then
 * update loaded and notify the EzeRewardedAdListener. Showing needs loaded, a pending request and
 * the placement ready. A completed view yields onRewarded and then onRewardedVideoCompleted; a
 * view that finishes any other way yields onRewardedVideoFailed.
 */
package com.zennora.obtavo.core.ads.unityad;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.RewardedVideoAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class UnRewardedVidAd implements IUnityAdsListener, IRewardedVideoAd {

    private final String TAG = Tags.getTag(UnRewardedVidAd.class.getSimpleName());

    private static String unityGameID = "YOUR_UNITY_GAME_ID";
    private static Boolean testMode = false;
    private boolean loaded = false;
    private boolean adRequested = false;

    /**
     * Static, so every instance shows ads in the activity passed to the most recently constructed
     * instance.
     */
    private static Activity mActivity;
    private EzeRewardedAdListener listener;
    /**
     * currentPlacement starts empty and records the placement last chosen by load; show and the
     * callbacks all test against it.
     */
    private String placementId = "rewardedVideo",
            placementIdExtDuration = "extend_session_duration",
            placementIdExtSpeed = "extend_session_speed", currentPlacement = "";
    private boolean adHandler;

    private static RewardedVideoAd rewardedVideoAd;

    public UnRewardedVidAd(Activity activity) {
        mActivity = activity;
    }

    public static void init(Activity activity) {
        // A null activity skips initialization entirely.
        if (activity != null)
            UnityAds.initialize(activity.getApplicationContext(), unityGameID, testMode);
    }

    @Override
    public void load(AdLocation adLocation) {
        Log.d(TAG, "loadVideo: " + adLocation);
        // The listener is set again on every load so that SDK callbacks reach the instance that
        // loaded last.
        UnityAds.setListener(this);
        Log.d(TAG, "load: Ad Location: "+adLocation);
        // For example VIDEO_TIME_EXT loads the extend-duration placement. Any location not listed
        // loads the general placement but leaves currentPlacement at its previous value, which
        // show and the callbacks keep using.
        switch (adLocation) {
            case VIDEO_INIT_REWARDED:
                UnityAds.load(placementId);
                currentPlacement = placementId;
                break;
            case VIDEO_TIME_EXT:
                UnityAds.load(placementIdExtDuration);
                currentPlacement = placementIdExtDuration;
                break;
            case VIDEO_BANDWIDTH_EXT:
                UnityAds.load(placementIdExtSpeed);
                currentPlacement = placementIdExtSpeed;
                break;
            default:
                UnityAds.load(placementId);
        }
    }

    @Override
    public void load(AdLocation extra, EzeRewardedAdListener listener) {
        this.listener = listener;
        load(extra);
    }

    @Override
    public void load(AdLocation extra, EzeRewardedAdListener listener, Boolean request) {
        // The request flag is stored before loading, so a show() after the ready callback can play
        // the ad without a separate request.
        this.adRequested = request;
        load(extra, listener);
    }

    @Override
    public void show() {
        if (loaded && adRequested && UnityAds.isReady(currentPlacement)) {
            UnityAds.show(mActivity, currentPlacement);
            adRequested = false;
        }
    }

    @Override
    public void show(Boolean request) {
        // Unlike show(), this overwrites the request flag with the argument and does not clear it
        // after showing; onUnityAdsStart clears it once playback begins.
        adRequested = request;
        if (loaded && adRequested && UnityAds.isReady(currentPlacement)) {
            UnityAds.show(mActivity, currentPlacement);
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onUnityAdsReady(String s) {
        Log.d(TAG, "onUnityAdsReady: Placement = " + s);
        // Checks currentPlacement rather than s, so a ready callback for any placement can mark
        // this loaded. onUnityAdsFinish clears it once the current placement has been shown.
        if (UnityAds.isReady(currentPlacement)){
            loaded = true;
            listener.onEzeRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        Log.d(TAG, "onUnityAdsStart: ");
        // Clearing the request on start means a further show needs a new request before it can
        // play again.
        adRequested = false;
    }

    @Override
    public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {
        Log.d(TAG, "onUnityAdsFinish: String = " + finishedPlacementId);
        // Only a completed view of the current placement counts as rewarded; a skipped or failed
        // one is reported as failed.
        if (finishedPlacementId.equals(currentPlacement) && currentPlacement != "") {
            adRequested = false;
            loaded = false;
            if (finishState != UnityAds.FinishState.COMPLETED) {
                listener.onRewardedVideoFailed();
                return;
            }
            // The reward item carries amount 0 and a null type, and the listener receives
            // onRewarded before onRewardedVideoCompleted.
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
            listener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Log.d(TAG, "onUnityAdsError: ");
        // An error for any placement clears the pending request and reports failure, but leaves
        // loaded unchanged.
        adRequested = false;
        listener.onRewardedVideoFailed();
    }

}
