/*
 * Adapts the Google Mobile Ads rewarded-video API to the app's IRewardedVideoAd interface. The
 * static init configures and starts the SDK; load stores the app listener and requests a video,
 * and the SDK then calls back into this same object. The loaded, rewarded and completed flags turn
 * those callbacks into the app's loaded, rewarded, completed and failed events. When the request
 * was marked as requested by the user, a successful load shows the video at once.
 */
package com.zennora.obtavo.core.ads.google;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zennora.obtavo.R;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class GgRewardedVidAd implements IRewardedVideoAd, RewardedVideoAdListener {

    String TAG = "OBTAVO_GgRewardedVidAd";
    private RewardedVideoAd mRewardedVideoAd;
    private EzeRewardedAdListener listener;
    private Context context;
    /**
     * loaded gates show(); rewarded and completed are reset on each load and read on close;
     * adRequested keeps its value until the next three-argument load sets it.
     */
    private boolean  loaded=false, rewarded= false, completed = false,  adRequested = false;

    public GgRewardedVidAd(Context context) {
        this.context =context;
    }


    /**
     * Uses a default request configuration; the completion is only logged, and load does not wait
     * for it.
     */
    public static void init(Activity activity) {

        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);

            MobileAds.initialize(activity,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Log.d("Google", "Ads initialized: " + initializationStatus);
                    }
                });

    }


    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener) {
        // Stored before loading so the SDK callbacks triggered by this request can reach it.
        this.listener = listener;
        load(adLocation);
    }



    /**
     * Each call fetches the SDK instance again and registers this object as its listener before
     * requesting the ad. The reward and completion of an earlier video are cleared.
     */
    @Override
    public void load(AdLocation adLocation) {
        rewarded = false;
        completed = false;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        String ad_unit_id = context.getResources().getString(R.string.rewarded_video);

        AdRequest adRequest = new AdRequest.Builder().build();
        mRewardedVideoAd.loadAd(ad_unit_id, adRequest);
    }




    @Override
    public void show() {
        if (loaded) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void show(Boolean adRequested) {
        if (loaded && adRequested) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener, Boolean adRequested) {
        // Set before loading because onRewardedVideoAdLoaded reads it to decide whether to show
        // immediately.
        this.adRequested = adRequested;
        load(adLocation, listener);
     }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Set before notifying so a listener that calls isLoaded or show from the callback sees
        // the video as ready.
        loaded=true;
        if ( listener!=null)
            listener.onEzeRewardedVideoAdLoaded();
        // Example: after load(loc, l, true), this callback runs l.onEzeRewardedVideoAdLoaded and
        // then show(), which plays because loaded was just set.
        if (adRequested) {
            show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // The ad stays open; its close reports the outcome.
    }

    @Override
    public void onRewarded(final RewardItem item) {
        // Recorded so the close handler treats a rewarded but unfinished video as success.
        rewarded = true;
        if (listener!=null)
            listener.onRewarded(
                    new EzeRewardItem() {
                        @Override
                        public String getType() {
                            return item.getType();
                        }

                        @Override
                        public int getAmount() {
                            Log.d(TAG, "getAmount: "+item.getAmount());
                            return item.getAmount();
                        }
                    }
            );
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Clearing loaded makes show() do nothing until another load succeeds. A close counts as
     * success if either the reward or completion callback ran before it; a completion already
     * reported by onRewardedVideoCompleted is not reported again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loaded = false;
        if (listener != null && (completed || rewarded) ) {
            if (!completed)
                listener.onRewardedVideoCompleted();
        } else
            if ( listener!=null)
                listener.onRewardedVideoFailed();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A load failure leaves loaded unchanged and reports the same failed event as a close with
        // neither reward nor completion.
        if (listener!=null)
            listener.onRewardedVideoFailed();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Marked before notifying so the later close handler does not report completion a second
        // time.
        completed = true;
        if (listener!=null)
            listener.onRewardedVideoCompleted();
    }
}
