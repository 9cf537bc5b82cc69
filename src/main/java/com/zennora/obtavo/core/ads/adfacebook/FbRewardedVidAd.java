/*
 * Drives a single Audience Network rewarded video behind the app's IRewardedVideoAd interface. The
 * load overloads chain down to load(AdLocation), which reloads the one shared static ad with this
 * object as the SDK listener. The callbacks set the loaded flag, report to the stored
 * EzeRewardedAdListener, and show the ad at once if a show was requested at load time. Completion
 * sends a zero-amount reward, and closing clears both flags, so the next show needs a fresh load.
 */
package com.zennora.obtavo.core.ads.adfacebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class FbRewardedVidAd implements IRewardedVideoAd, RewardedVideoAdListener {

    private final String TAG = FbRewardedVidAd.class.getSimpleName();

    private static Activity mActivity;
    private static Context mContext;
    private boolean completed = false;
    private boolean requested = false;
    private boolean rewarded = false;
    private boolean loaded = false;
    private boolean adRequested = false;
    private EzeRewardedAdListener listener;
    /**
     * Static and built only in the constructor with one fixed placement, so every instance and
     * every location shares the ad from the last construction.
     */
    private static RewardedVideoAd rewardedVideoAd;


    public FbRewardedVidAd(Context context) {
        this.mContext = context;
        // The constructor does not initialize the SDK; only init does that here.
        rewardedVideoAd = new RewardedVideoAd(context, "YOUR_PLACEMENT_ID");
    }

    public static void init(Context context) {
        mContext = context;
        AudienceNetworkAds.initialize(mContext);
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
        if (listener != null) {
            listener.onRewardedVideoFailed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
        loaded = true;
        if (listener != null) {
            listener.onEzeRewardedVideoAdLoaded();
        }

        // Auto-show path: when the three-argument load set adRequested to true, the ad plays as
        // soon as it loads, with no show call needed.
        if (adRequested) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "Rewarded video ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "Rewarded video ad impression logged!");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d(TAG, "Rewarded video completed!");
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
    public void onRewardedVideoClosed() {
        Log.d(TAG, "Rewarded video ad closed!");
        // Clearing both flags makes show() and show(Boolean) do nothing until onAdLoaded sets
        // loaded again after a new load.
        loaded = false;
        adRequested = false;
        if (listener != null) {
            listener.onRewardedVideoClosed();
        }
    }

    @Override
    public void load(AdLocation adLocation) {
        // The location plays no part in the request; every load reuses the ad object built in the
        // constructor.
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener) {
        this.listener = listener;
        load(adLocation);
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener, Boolean adRequested) {
        this.adRequested = adRequested;
        load(adLocation, listener);
    }

    @Override
    public void show() {
        // Example: after load(loc, l, false) and onAdLoaded, loaded is true but adRequested is
        // false, so show() does nothing, while show(true) would display the ad.
        if (loaded && adRequested && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void show(Boolean adRequested) {
        if (loaded && adRequested && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        // Reports the flag set by onAdLoaded and cleared on close, not the SDK's live state.
        return loaded;
    }

}
