package com.zennora.obtavo.core.ads.ezeads;

import android.app.Activity;
import android.util.Log;

import com.obtavo.android.ezeengage.EzeAds;
import com.obtavo.android.ezeengage.EzeVideoAdListener;
import com.obtavo.android.ezeengage.VideoAd;
import com.zennora.obtavo.R;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class EzeadsVideoAd implements IRewardedVideoAd, EzeVideoAdListener {

    private  static final String TAG= "OBTAVO_EzeadsVideoAd";
    private Activity context;
    private EzeRewardedAdListener listener;
    private boolean loaded=false;
    private boolean rewarded =false;
    private boolean completed =false;
    private VideoAd videoAd;
    private boolean adRequested = false;

    public EzeadsVideoAd(Activity context)
    {
       this.context=context;
    }


    /**
     * Must run before any load. It sets the API key from resources and the server host and path
     * used for requests.
     */
    public static void init(Activity context)
    {
        EzeAds.initialize(context.getResources().getString(R.string.ezeads_api_key));
        EzeAds.setServiceHost("adserver.example");
        EzeAds.setServiceUri("/ezeads/api/serveCon/V2");
    }
    /**
     * Each call creates a new VideoAd and replaces the previous one. loaded keeps its old value
     * until a callback changes it; the reward and completion of an earlier ad are cleared.
     */
    @Override
    public void load(AdLocation adLocation) {
        rewarded = false;
        completed = false;
        videoAd = EzeAds.getVideoAd(context);
        videoAd.setListener(this);
        videoAd.load(context);
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener ezeRewardedAdListener) {
        // The listener is set before loading, so the load callbacks can reach it.
        this.listener=ezeRewardedAdListener;
        load(adLocation);
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener ezeRewardedAdListener, Boolean adReq) {
        adRequested =adReq;
        load(adLocation, ezeRewardedAdListener);
    }


    @Override
    public void show() {
        // Consumes the request, so a repeated show() does nothing until a new three-argument load.
        if(loaded && adRequested)
        {
            adRequested =false;
            videoAd.show();

        }

    }


    @Override
    public void show(Boolean adReq) {


        // Unlike show(), this ignores adRequested and leaves it unchanged.
        if(loaded && adReq)
        {
            Log.d(TAG, "show: videoAd.show();");
            videoAd.show();

        }

    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onVideoAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onRewardedVideoFailed();
        }
    }


    @Override
    public void onRewarded() {
        //user rewarded
        rewarded=true;
        // A reward also cancels the pending show request.
        adRequested =false;
        if (listener != null) {
            listener.onRewarded(new EzeRewardItem() {
                @Override
                public String getType() {
                    return "";
                }

                @Override
                public int getAmount() {
                    return 0;
                }
            });
        }
    }

    @Override
    public void onVideoCompleted() {
        //video completed. User can be awarded here.
        completed =true;
        // Completion is reported here; the close that follows does not report it again.
        if (listener != null) {
            listener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoAdOpened() {
    }

    @Override
    public void onVideoAdLoaded() {
        loaded=true;
        if (listener != null) {
            listener.onEzeRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onVideoAdClosed() {
        // A close clears loaded, so another load is needed before showing. It counts as completion
        // if this ad completed or rewarded (load clears both flags), and reports it only when
        // onVideoCompleted has not. Otherwise it reports failure.
        loaded=false;
        if(listener !=null && (completed ||rewarded)) {
            if (!completed)
                listener.onRewardedVideoCompleted();
        }
        else if (listener != null) {
                listener.onRewardedVideoFailed();
            }

    }


}
