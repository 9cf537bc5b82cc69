/*
 * Wraps an AdFalcon rewarded video behind IRewardedVideoAd and reports the outcome to an
 * EzeRewardedAdListener. Each load makes a new ADFRewardedVideoAd with this object as its listener
 * and requests an ad. The SDK callbacks then set the loaded, completed and rewarded flags and
 * forward events, and onRewardedVideoAdClosed turns the flags into one completed or failed report.
 * Showing uses the static mActivity, which is shared by every instance and must be set through the
 * two-argument constructor or init before any show.
 */
package com.zennora.obtavo.core.ads.adfalcon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.briletix.adfalcon.android.sdk.ADFTargetingParams;
import com.briletix.adfalcon.android.sdk.constant.ADFErrorCode;
import com.briletix.adfalcon.android.sdk.video.reward.ADFRewardedVideoAd;
import com.briletix.adfalcon.android.sdk.video.reward.ADFRewardedVideoAdListener;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class AfRewardedVidAd implements ADFRewardedVideoAdListener, IRewardedVideoAd {

    String TAG = "AdFalconRewardedVidAd";
    private EzeRewardedAdListener listener;
    private ADFRewardedVideoAd mRewardedVideoAd;
    Context mContext;

    /**
     * The one-argument constructor leaves this unchanged, so an instance built that way shows on
     * whatever Activity was set last.
     */
    private static Activity mActivity;
    public final static String SITE_ID = "YOUR_ADFALCON_SITE_ID";

    public AfRewardedVidAd(Activity activity, Context context) {
        mContext = context;
        mActivity = activity;
    }

    public AfRewardedVidAd(Context context) {
        mContext = context;
    }

    public static void init(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void load(AdLocation adLocation) {
        try {
            mRewardedVideoAd = new ADFRewardedVideoAd(mContext);
            mRewardedVideoAd.setListener(AfRewardedVidAd.this);

            ADFTargetingParams targetingParams = new ADFTargetingParams();
            targetingParams.addTestDevice("YOUR_TEST_DEVICE_ID");
            mRewardedVideoAd.requestAd(SITE_ID, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener) {
        // The listener is stored before the request starts, so the load, fail and reward callbacks
        // of that request reach it.
        this.listener = listener;
        load(adLocation);
    }

    private boolean adRequested = false;

    @Override
    public void load(AdLocation mAdLocation, EzeRewardedAdListener listener, Boolean showAdNow) {
        // With showAdNow true, onRewardedVideoAdLoaded shows the ad as soon as it arrives, and
        // show() is allowed to proceed.
        this.adRequested = showAdNow;
        load(mAdLocation, listener);

    }

    @Override
    public void show() {
        // Clearing adRequested here stops the next onRewardedVideoAdLoaded from showing a second
        // time on its own.
        if (loaded&&adRequested) {
            adRequested=false;
            mRewardedVideoAd.show(mActivity);
        }
    }

    @Override
    public void show(Boolean shouldShow) {
        // Unlike show(), this ignores adRequested and checks only the loaded flag and the
        // argument.
        if (loaded&&shouldShow) {
            try {
                mRewardedVideoAd.show(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private boolean completed = false;
    private boolean requested = false;
    private boolean rewarded = false;

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onRewarded(final String type, final int amount) {
        // Setting rewarded makes the later close count as success even if onRewardedVideoEnded
        // never fired.
        rewarded = true;
        adRequested=false;
        if (listener != null) {
            listener.onRewarded(new EzeRewardItem() {
                @Override
                public String getType() {
                    return type;
                }

                @Override
                public int getAmount() {
                    return amount;
                }
            });
            // Completion is reported once, by onRewardedVideoAdClosed, since rewarded is now true.
        }

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoEnded() {

        completed = true;
    }

    private boolean loaded = false;

    @Override
    public void onRewardedVideoAdLoaded(ADFRewardedVideoAd adfRewardedVideoAd) {
        // loaded stays true until onRewardedVideoAdClosed clears it, so isLoaded reports true
        // while the ad is on screen.
        loaded = true;
        if (listener != null) {
            listener.onEzeRewardedVideoAdLoaded();
        }
        if (adRequested) {
            mRewardedVideoAd.show(mActivity);
        }
    }

    int maxTry = 3;
    /**
     * Nothing in this class resets retry, so the retries are shared by every load on this
     * instance. With maxTry 3, failures one to three each issue a new request and raise retry to
     * 1, 2 and 3. The fourth failure reports onRewardedVideoFailed.
     */
    int retry = 0;

    @Override
    public void onRewardedVideoAdFailedToLoad(ADFErrorCode error, String errorString) {
        // Request again up to maxTry times before reporting the failure
        if (retry < maxTry) {
            // loadRewardedVideo replaces mRewardedVideoAd with a fresh object. Any loaded or show
            // call after this acts on the new request.
            loadRewardedVideo(mContext);
            retry++;
        } else {
            if (listener != null)
                listener.onRewardedVideoFailed();
        }

        Log.d(TAG, "onRewardedVideoAdFailedToLoad:  " + error + "STRING: ((((" + errorString + " ))))");
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdFailedToOpen(ADFErrorCode error, String errorString) {
        if (listener != null)
            listener.onRewardedVideoFailed();
        Log.d(TAG, "onRewardedVideoAdFailedToOpen:  " + error + "STRING: ((((" + errorString + " ))))");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The ad that was shown is used up, so loaded is cleared and a new load is needed before
        // the next show.
        loaded = false;
        // Closing counts as success if the video ended or a reward arrived. Any other close is
        // reported as a failure. The flags are then cleared for the next ad.
        if (listener != null && (completed || rewarded)) {
            listener.onRewardedVideoCompleted();
        } else if (listener != null) {
            listener.onRewardedVideoFailed();
        }
        completed = false;
        rewarded = false;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // The ad stays open; its close reports the outcome.
    }


    /**
     * Does the same request as load(AdLocation), but with the given context and without catching
     * exceptions.
     */
    public void loadRewardedVideo(Context context) {

        mRewardedVideoAd = new ADFRewardedVideoAd(context);
        mRewardedVideoAd.setListener(this);

        ADFTargetingParams targetingParams = new ADFTargetingParams();
        targetingParams.addTestDevice("YOUR_TEST_DEVICE_ID");
        mRewardedVideoAd.requestAd(SITE_ID, null);

    }

    public boolean isReady() {
        // Asks the SDK object directly, unlike isLoaded, which reports the callback flag. It
        // returns false before any load.
        return null != mRewardedVideoAd && mRewardedVideoAd.isReady();

    }

    /**
     * Shows on the caller's Activity instead of the static mActivity, and skips the loaded and
     * adRequested checks.
     */
    public void showAd(Activity activity) {
        if (isReady()) {
            mRewardedVideoAd.show(activity);
        } else Log.w("AdFalconSDK", "No Ad available to be shown");
    }


}
