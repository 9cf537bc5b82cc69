/*
 * Loads a Smaato rewarded interstitial for a placement chosen by AdLocation and forwards its
 * events to an EzeRewardedAdListener. Only the three-argument load starts a request; the other two
 * load overloads have empty bodies. rewardedEventListener stores the loaded ad and keeps isLoaded
 * up to date, and show(Boolean) or show() then displays it. mContext is static, so init and every
 * constructor call overwrite it for all instances.
 */
package com.zennora.obtavo.core.ads.adsmaato;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class SmaatoRewardedVideo implements IRewardedVideoAd {


    private EzeRewardedAdListener listener;

    private static Activity activity;
    private static Context mContext;

    /**
     * Besides storing the context, this initialises AppLovinSdk with it.
     */
    public static void init(Context context) {
        mContext = context;
        AppLovinSdk.initializeSdk(mContext);
    }


    public SmaatoRewardedVideo(Context context) {
        mContext = context;

    }

    @Override
    public void load(AdLocation mAdLocation, EzeRewardedAdListener listener, Boolean showNow) {
        Log.d(TAG, "load: ");
        // Every rewardedEventListener callback uses this listener without a null check, so this
        // load needs a non-null listener.
        this.listener = listener;
        this.mAdLocation = mAdLocation;
        // The flag is only recorded here. onAdLoaded does not show the ad, so display still needs
        // a later call to show(Boolean).
        adRequested = showNow;
        String pid;
        // Example: VIDEO_TIME_EXT selects the extend-duration placement. Any location other than
        // the two listed uses the home-connect placement.
        switch (mAdLocation) {
            case VIDEO_BANDWIDTH_EXT:
                pid = AdPlacements.APPLOVIN_Rewarded_Video_Upgrade_Speed_placement_ID;
                break;
            case VIDEO_TIME_EXT:
                pid = AdPlacements.APPLOVIN_Rewarded_Video_Extend_Duration_placement_ID;
                break;
            default:
                pid = AdPlacements.APPLOVIN_Rewarded_Video_Home_Connect_placement_ID;
                break;
        }
        loadRewardedVideo( pid);


    }
    @Override
    public void load(AdLocation mAdLocation, EzeRewardedAdListener listener) {

    }

    @Override
    public void load(AdLocation mAdLocation) {

    }

    @Override
    public void show() {
        // This relies on interstitialAd having been set by onAdLoaded. show(Boolean) checks
        // isLoaded first, but this method does not.
        showRewarded(interstitialAd);
    }

    private Boolean adRequested = false;

    @Override
    public void show(Boolean showNow) {
        // The argument replaces the value given to load, so show(false) cancels a show requested
        // at load time.
        this.adRequested = showNow;
        Log.d(TAG, "show: \nadRequested = " + showNow);
        if ((adRequested && isLoaded)) {
            show();
        }
    }

    String TAG = Tags.getTag(SmaatoRewardedVideo.class.getSimpleName());


    AdLocation mAdLocation;
    private Boolean isLoaded = false;
    public RewardedInterstitialAd interstitialAd;

    private void loadRewardedVideo(String mPlacementId) {
         // loadAd is static and returns nothing here. The ad arrives through
         // rewardedEventListener.onAdLoaded.
         RewardedInterstitial.loadAd(mPlacementId, rewardedEventListener);


    }
    EventListener rewardedEventListener = new EventListener() {
        @Override
        public void onAdLoaded(final RewardedInterstitialAd rewardedInterstitialAd) {
            // onAdClosed clears isLoaded again, as the shown ad cannot be shown twice.
            isLoaded = true;
            interstitialAd=rewardedInterstitialAd;
            listener.onEzeRewardedVideoAdLoaded();
            Log.d(TAG, "RewardedInterstitialAd onAdLoaded: ");
        }

        @Override
        public void onAdFailedToLoad(final RewardedRequestError rewardedRequestError) {
            Log.d(TAG, "RewardedInterstitialAd onAdFailedToLoad: "+rewardedRequestError.toString());
            listener.onRewardedVideoFailed();
        }

        @Override
        public void onAdError(final RewardedInterstitialAd rewardedInterstitialAd, final RewardedError rewardedError) {
            Log.d(TAG, "RewardedInterstitialAd onAdError: "+rewardedError.toString());
            listener.onRewardedVideoFailed();
        }

        @Override
        public void onAdClosed(final RewardedInterstitialAd rewardedInterstitialAd) {
            Log.d(TAG, "RewardedInterstitialAd onAdClosed: ");
            isLoaded = false;
            listener.onRewardedVideoClosed();
        }

        @Override
        public void onAdClicked(final RewardedInterstitialAd rewardedInterstitialAd) {
            Log.d(TAG, "RewardedInterstitialAd onAdClicked: ");
        }

        @Override
        public void onAdStarted(final RewardedInterstitialAd rewardedInterstitialAd) {
      Log.d(TAG, "RewardedInterstitialAd onAdStarted: ");
        }

        @Override
        public void onAdReward(final RewardedInterstitialAd ad) {
            Log.d(TAG, "RewardedInterstitialAd onAdReward: ");
            // Completion is reported before the reward item. The item's type is the ad space ID,
            // and its amount is always 0.
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new EzeRewardItem() {
                @Override
                public String getType() {
                    return ad.getAdSpaceId();
                }

                @Override
                public int getAmount() {
                    return 0;
                }
            });
        }

        @Override
        public void onAdTTLExpired(final RewardedInterstitialAd rewardedInterstitialAd) {
            Log.d(TAG, "RewardedInterstitialAd onAdTTLExpired: ");
        }
    };

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    private void showRewarded(final RewardedInterstitialAd interstitialAd) {

        // If the SDK says the ad cannot be presented, nothing is shown and the listener is not
        // told.
        if (interstitialAd.isAvailableForPresentation()) {
            interstitialAd.showAd();

        }
    }


}
