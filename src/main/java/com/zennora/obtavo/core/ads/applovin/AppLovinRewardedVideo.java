/*
 * Loads and shows AppLovin rewarded videos for ad locations, and acts itself as the SDK's load,
 * display and reward listener. The three-argument load stores the listener, picks a placement for
 * the location and preloads an incentivized interstitial; adReceived or failedToReceiveAd then set
 * isLoaded and notify the listener. show(Boolean) displays the ad when asked and loaded.
 * userRewardVerified marks a reward, which adHidden turns into completion and reward callbacks or
 * else a close callback. Load must run before the SDK calls back, since the callbacks use the
 * stored listener without a null check.
 */
package com.zennora.obtavo.core.ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.AdsConstants;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

import java.util.Map;

public class AppLovinRewardedVideo implements IRewardedVideoAd, AppLovinAdDisplayListener, AppLovinAdLoadListener, AppLovinAdRewardListener {
    String TAG = Tags.getTag(AppLovinRewardedVideo.class.getSimpleName());

    /**
     * Replaced by each load; show and showRewarded work on whichever instance the last load
     * created.
     */
    AppLovinIncentivizedInterstitial myIncent;
    AdLocation mAdLocation;
    private EzeRewardedAdListener listener;
    /**
     * Each instance keeps the context and activity it was built with.
     */
    private Context mContext;
    private Activity activity;
    private Boolean isLoaded = false;
    /**
     * Set by userRewardVerified and cleared by adHidden, which reads it to tell a completed view
     * from an early close.
     */
    private boolean rewarded = false;
    private Boolean adRequested =false;

    public AppLovinRewardedVideo(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        Log.d(TAG, "AppLovingRewardedVideo: ");
    }

    public static void init(Context mContext) {
        AppLovinSdk.initializeSdk(mContext);
    }

    public AppLovinSdk sdk;

    /**
     * This overload, the two-argument one and show() do nothing; only the three-argument load and
     * show(Boolean) request or display ads.
     */
    @Override
    public void load(AdLocation adLocation) {
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener ezeRewardedAdListener) {
    }

    @Override
    public void show() {

    }

    private void loadRewardedVideo(String placementId) {
        myIncent = AppLovinIncentivizedInterstitial.create(activity);
        // The instance kept is the one built from the placement id and the SDK for mContext;
        // preload reports back to this object through adReceived or failedToReceiveAd.
        myIncent = AppLovinIncentivizedInterstitial.create(placementId, AppLovinSdk.getInstance(mContext));
        myIncent.preload(AppLovinRewardedVideo.this);
    }

    private void showRewarded(AppLovinIncentivizedInterstitial myIncent) {
        if (myIncent.isAdReadyToDisplay()) {
            // This object serves as both reward and display listener, so userRewardVerified,
            // adDisplayed and adHidden fire here; no video playback listener is passed.
            myIncent.show(mContext, this, null, this);
        } else {
            // When the ad is not ready, a new preload starts instead; nothing is shown, and
            // adReceived will report the new ad to the listener.
            myIncent.preload(this);
        }
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener ezeRewardedAdListener, Boolean adReq) {
        Log.d(TAG, "load: ");

        this.listener = ezeRewardedAdListener;
        this.mAdLocation = adLocation;
        this.adRequested = adReq;

        String placementId;
        // For example, VIDEO_TIME_EXT maps to the extend-duration placement, and any location not
        // listed uses the home-connect placement, the same as VIDEO_INIT_REWARDED.
        switch (adLocation) {
            case VIDEO_BANDWIDTH_EXT:
                placementId = AdPlacements.APPLOVIN_Rewarded_Video_Upgrade_Speed_placement_ID;

                break;
            case VIDEO_INIT_REWARDED:
                placementId = AdPlacements.APPLOVIN_Rewarded_Video_Home_Connect_placement_ID;

                break;
            case VIDEO_TIME_EXT:
                placementId = AdPlacements.APPLOVIN_Rewarded_Video_Extend_Duration_placement_ID;

                break;
            default:
                placementId = AdPlacements.APPLOVIN_Rewarded_Video_Home_Connect_placement_ID;
                break;
        }

        loadRewardedVideo(placementId);

    }


    @Override
    public void show(Boolean adReq) {
        this.adRequested = adReq;

        Log.d(TAG, "show: " +
                "\nadRequested = " + adRequested);
        // Both the caller's flag and a received ad are needed; isLoaded stays true after a
        // successful load until adHidden or a failed load clears it.
        if (adRequested && isLoaded)
            showRewarded(myIncent);
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.d(TAG, "adDisplayed: ");
        // Clears the shared rewarded-video request flag once the ad is on screen.
        AdsConstants.showRewardedVideoAdRequested = false;

    }

    @Override
    public void adHidden(final AppLovinAd ad) {
        Log.d(TAG, "adHidden: ");


        // The ad is used up. A close reports completion and a reward, with amount 0 and the ad's
        // type, only after userRewardVerified; a close before that was an early one and is
        // reported as a close.
        isLoaded = false;
        if (!rewarded) {
            listener.onRewardedVideoClosed();
            return;
        }
        rewarded = false;
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new EzeRewardItem() {
            @Override
            public String getType() {
                return ad.getType().toString();
            }

            @Override
            public int getAmount() {
                return 0;
            }
        });
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        Log.d(TAG, "adReceived: ");
        isLoaded = true;
        listener.onEzeRewardedVideoAdLoaded();
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Log.d(TAG, "failedToReceiveAd: ");
        isLoaded = false;
        listener.onRewardedVideoFailed();
    }

    /**
     * Only userRewardVerified is used: it lets adHidden report the reward.
     */
    @Override
    public void userDeclinedToViewAd(final AppLovinAd appLovinAd) {

    }

    @Override
    public void userRewardRejected(final AppLovinAd appLovinAd, final Map<String, String> map) {
    }

    @Override
    public void userRewardVerified(final AppLovinAd appLovinAd, final Map<String, String> map) {
        rewarded = true;
    }

    @Override
    public void userOverQuota(final AppLovinAd appLovinAd, final Map<String, String> map) {
    }

    @Override
    public void validationRequestFailed(final AppLovinAd appLovinAd, final int i) {
    }


}
