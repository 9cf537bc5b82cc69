/*
 * Adapts AdColony rewarded videos to IRewardedVideoAd and reports their events to an
 * EzeRewardedAdListener. init configures the SDK with the home-connect zone. load picks a zone by
 * location, registers this instance as AdColony's single global reward listener and requests an
 * interstitial; its fill, no-fill, reward and close callbacks arrive here. show plays the filled
 * ad only when the adRequested flag, set by the three-argument load or by show(Boolean), is true.
 * The callbacks call the listener directly, so it must be set through a listener-taking load
 * before results arrive.
 */
package com.zennora.obtavo.core.ads.adcolony;

import android.app.Activity;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;

public class AcRewardedVidAd extends AdColonyInterstitialListener implements IRewardedVideoAd, AdColonyRewardListener {

    private final String TAG = Tags.getTag(AcRewardedVidAd.class.getSimpleName());
    private EzeRewardedAdListener listener;
    private boolean requested = false, adRequested = false, rewarded = false, loaded = false, displayed = false;
    /**
     * Holds the last filled ad; show needs both this and loaded.
     */
    private AdColonyInterstitial ads;

    public static void init(Activity activity) {
        AdColony.configure(activity, "YOUR_ADCOLONY_APP_ID", AdPlacements.ADCOLONY_Rewarded_Video_Home_Connect_placement_ID);
    }

    @Override
    public void load(AdLocation adLocation) {
        String[] zoneIds;
        // Each location maps to one zone, and unlisted locations use the home-connect zone; only
        // the first array element is requested.
        switch (adLocation) {
            case VIDEO_INIT_REWARDED:
                zoneIds = new String[]{AdPlacements.ADCOLONY_Rewarded_Video_Home_Connect_placement_ID};
                break;
            case VIDEO_TIME_EXT:
                zoneIds = new String[]{AdPlacements.ADCOLONY_Rewarded_Video_Extend_Duration_placement_ID};
                break;
            case VIDEO_BANDWIDTH_EXT:
                zoneIds = new String[]{AdPlacements.ADCOLONY_Rewarded_Video_Upgrade_Speed_placement_ID};
                break;
            default:
                zoneIds = new String[]{AdPlacements.ADCOLONY_Rewarded_Video_Home_Connect_placement_ID};
                break;
        }
        // This makes the instance the global reward listener and displaces any other; onClosed
        // compares against it to tell whether onReward reaches this object.
        AdColony.setRewardListener(this);
        AdColony.requestInterstitial(zoneIds[0], this);
        Log.d(TAG, "load(adLocation): " + AdColony.getRewardListener());
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener) {
        this.listener = listener;
        load(adLocation);
        Log.d(TAG, "load(adLocation, listener): " + listener);
    }

    @Override
    public void load(AdLocation adLocation, EzeRewardedAdListener listener, Boolean requestedNow) {
        // Stored before delegating; the no-argument show plays the ad only if this was true.
        adRequested = requestedNow;
        load(adLocation, listener);
    }

    @Override
    public void show() {
        if (loaded && ads != null)
            if (adRequested)
                ads.show();
    }

    @Override
    public void show(Boolean shouldShow) {
        try {
            // The flag is kept even when no ad is loaded yet, so a later no-argument show honours
            // it.
            adRequested = shouldShow;
            if (loaded && adRequested && ads != null) {
                ads.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onReward(final AdColonyReward adColonyReward) {
        Log.d(TAG, "onReward");
        // Marks this view as rewarded so onClosed does not report a second reward.
        rewarded = true;
        listener.onRewarded(new EzeRewardItem() {
            @Override
            public String getType() {
                return adColonyReward.getZoneID();
            }

            @Override
            public int getAmount() {
                return adColonyReward.getRewardAmount();
            }
        });
        listener.onRewardedVideoCompleted();
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        Log.d(TAG, "onRequestFilled");
        // ads and loaded are set before notifying, so the listener may call show from
        // onEzeRewardedVideoAdLoaded.
        this.ads = ad;
        loaded = true;
        listener.onEzeRewardedVideoAdLoaded();
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        Log.d(TAG, "onRequestNotFilled");
        super.onRequestNotFilled(zone);
        listener.onRewardedVideoFailed();
    }

    @Override
    public void onClosed(final AdColonyInterstitial ad) {
        super.onClosed(ad);
        // Cleared so that isLoaded and show report no ad until the next fill.
        loaded = false;
        // A close reports a reward of 1 with the zone ID as its type only when no onReward came
        // for this view because the global reward listener went to another instance. With the
        // listener here and no onReward, the video was closed before it was completed.
        if (rewarded || AdColony.getRewardListener() == this) {
            // Reset so the next view starts unrewarded.
            rewarded = false;
            return;
        }
        listener.onRewarded(new EzeRewardItem() {
            @Override
            public String getType() {
                return ad.getZoneID();
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        listener.onRewardedVideoCompleted();
    }
}
