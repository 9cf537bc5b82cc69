/*
 * Adapts the MoPub rewarded-video API to the app's IRewardedVideoAd interface. The initialized
 * flag, the chosen placement, the context and the activity are held in static fields, so every
 * instance shares them, while each instance keeps its own listener and loaded flag. load maps the
 * location to a placement and registers this object as the global MoPub listener; the SDK then
 * reports load, close and completion back here, and these are forwarded to the app listener.
 */
package com.zennora.obtavo.core.ads.mopub;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

import java.util.Set;

public class MoRewardedVidAd implements IRewardedVideoAd, MoPubRewardedVideoListener {

    private static MoPubRewardedVideoListener rewardedVideoListener;
    private MoPubRewardedVideos mRewardedVideoAd;

    private EzeRewardedAdListener listener;

    private boolean  loaded=false, rewarded= false, completed = false,  adRequested = false;
    static String placementId = "";
    private static boolean  initializationFinished;
    MoPubRewardedVideos rewardedVidAd;
    private static Activity mActivity;
    private static Context mContext;
    AdLocation mAdLocation;


    public  MoRewardedVidAd(Activity activity) {
        // The activity is only kept in a static field; the SDK context comes from init.
        mActivity = activity;
    }

    /**
     * load falls back to init(mContext), so a context must be supplied here first; a null context
     * skips initialization.
     */
    public static void init(Context context) {
        mContext = context;
        if (mContext!=null) {
            // Initialize the Mopub SDK
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(placementId);
            configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        MoPub.initializeSdk(mContext, configBuilder.build(), initSdkListener());
        }

    }

    private static SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Only sets the flag; a load issued before this point did not request a video and
                // has to be called again.
                initializationFinished = true;
            }
        };
    }



    @Override
    public void load(AdLocation adLocation) {

        // Time and bandwidth extensions have their own placements; the initial location and any
        // other use the home-connect placement.
        switch (adLocation) {

            case VIDEO_TIME_EXT:
                placementId = AdPlacements.MOPUB_Rewarded_Video_Extend_Duration_placement_ID;
                break;
            case VIDEO_BANDWIDTH_EXT:
                placementId = AdPlacements.MOPUB_Rewarded_Video_Upgrade_Speed_placement_ID;
                break;
            case VIDEO_INIT_REWARDED:
                placementId = AdPlacements.MOPUB_Rewarded_Video_Home_Connect_placement_ID;
                break;
            default:
                placementId = AdPlacements.MOPUB_Rewarded_Video_Home_Connect_placement_ID;
                break;
        }

        // Registered on each load, replacing any other instance as the static MoPub listener, so
        // the last loading instance receives all callbacks.
        MoPubRewardedVideos.setRewardedVideoListener(this);
        // If the SDK is not ready, this call starts initialization instead of requesting the
        // video.
        if (initializationFinished)
            MoPubRewardedVideos.loadRewardedVideo(placementId);
        else
            init(mContext);
    }


    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener) {
        this.listener = listener;
        this.mAdLocation = adLocation;
        load(adLocation);
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener, Boolean adRequested) {
        this.adRequested = adRequested;
        load(adLocation,listener);
    }

    @Override
    public void show() {
        // Shows the placement chosen by the most recent load of any instance, without checking
        // loaded; show(Boolean) adds that check.
        MoPubRewardedVideos.showRewardedVideo(placementId);
    }

    @Override
    public void show(Boolean adRequested) {
        if (loaded && adRequested) {
            show();
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }


    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        // Set before notifying so the listener can show from the callback.
        loaded=true;
        listener.onEzeRewardedVideoAdLoaded();
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {

        listener.onRewardedVideoFailed();
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {

    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        // Cleared so show(Boolean) does nothing until the next successful load.
        loaded = false;
             listener.onRewardedVideoClosed();
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, final MoPubReward reward) {
        rewarded = true;
        // A completed video clears adRequested; the listener then gets the reward followed by
        // completion.
        adRequested=false;
        completed = true;
        listener.onRewarded(new EzeRewardItem() {

                    @Override
                    public String getType() {
                        // The reward's string form serves as its type.
                        return reward.toString();
                    }
                    @Override
                    public int getAmount() {
                        return reward.getAmount();
                    }
                });
        listener.onRewardedVideoCompleted();
    }

    @Override
    public void onRewardedVideoClicked(String adUnitId) {

    }
}
