/*
 * Loads an AdColony banner for a screen location and hands the resulting view to a
 * BannerAdInterface callback. returnAdView maps the location to a zone, configures the SDK with
 * this view's context cast to an Activity, then requests a banner. It returns null, so callers
 * receive the view only through onAdLoaded, or learn of failure through onAdFailed. Each call
 * replaces both the zone and the stored listener.
 */
package com.zennora.obtavo.core.ads.adcolony;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyZone;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class AcBannerView extends View {
    /**
     * Set by the fill callback to the most recent banner view from AdColony.
     */
    View adView;
    Context context;
    BannerAdInterface mBannerAdListener;

    String TAG = "TAG_AcBannerView";
    String APP_ID = "YOUR_ADCOLONY_APP_ID";
    /**
     * Starts on the home zone; returnAdView overwrites it on each call.
     */
    String ZONE_ID = AdPlacements.ADCOLONY_Banner_HomePage_placement_ID;


    public AcBannerView(Context c) {
        super(c);
        context = c;
    }

    private void configureMe() {
        AdColonyAppOptions appOptions = new AdColonyAppOptions();

        // The cast requires the context given to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        AdColony.configure((Activity) context, appOptions, APP_ID, ZONE_ID);
    }

    public View returnAdView(final BannerAdInterface bannerAdInterface, final AdLocation location) {
        // BANNER_PRIVACY and BANNER_TERMS share one zone, and any unlisted location falls back to
        // the home zone.
        switch (location) {
            case BANNER_SUPPORT:
                ZONE_ID = AdPlacements.ADCOLONY_Banner_Support_placement_ID;
                break;
            case BANNER_HOME:
                ZONE_ID = AdPlacements.ADCOLONY_Banner_HomePage_placement_ID;
                break;
            case BANNER_LANGUAGE:
                ZONE_ID = AdPlacements.ADCOLONY_Banner_Language_placement_ID;
                break;
            case BANNER_FREE_WIFI:
                ZONE_ID = AdPlacements.ADCOLONY_Banner_Dashboard_placement_ID;
                break;
            case BANNER_PRIVACY:
                ZONE_ID = AdPlacements.ADCOLONY_Banner_TermAndCond_placement_ID;
                break;
            case BANNER_TERMS:
                ZONE_ID = AdPlacements.ADCOLONY_Banner_TermAndCond_placement_ID;
                break;
            default:
                ZONE_ID = AdPlacements.ADCOLONY_Banner_HomePage_placement_ID;
                break;
        }

        // Runs on every call with the zone just chosen, before that zone is requested below.
        configureMe();

        // The callbacks read this field rather than the argument, so a later call also redirects
        // results of a request still pending.
        mBannerAdListener = bannerAdInterface;
        AdColonyAdViewListener listener = new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView adColonyAdView) {
                // Ad request was successfully filled.
                adView = adColonyAdView;
                Log.d(TAG, "onRequestFilled: ");
                mBannerAdListener.onAdLoaded(adView);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Log.d(TAG, "onRequestNotFilled: ");
                try {
                    // The failure path checks for a null listener and catches exceptions thrown by
                    // the callback, so they do not propagate out of the SDK callback.
                    if (mBannerAdListener != null) {
                        mBannerAdListener.onAdFailed();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Ad request was not filled.
            }
        };
        // Request an ad for ad zone with given ID
        AdColony.requestAdView(ZONE_ID, listener, AdColonyAdSize.BANNER);

        // Always null; the banner is delivered asynchronously through onAdLoaded.
        return null;
    }
}
