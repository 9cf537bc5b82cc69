/*
 * Builds AppLovin banner views for ad locations and reports their loading to a BannerAdInterface.
 * Construction stores the context in a static field and starts SDK initialization. returnAdView
 * then maps the location to a placement, creates a banner-sized AppLovinAdView sized for the
 * device and starts loading it. The load callbacks forward the result to the listener set in that
 * call.
 */
package com.zennora.obtavo.core.ads.applovin;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class AppLovinBanner extends View {
    String TAG = Tags.getTag(AppLovinBanner.class.getSimpleName());
    /**
     * Static, so it holds whichever context the most recently constructed banner passed in; init
     * and returnAdView both read it.
     */
    private static Context mContext;


    public AppLovinBanner(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public static void init() {
        AppLovinSdk.initializeSdk(mContext, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
    }

    /**
     * Replaced on each returnAdView call, and the load callbacks read this field when they fire,
     * so a banner whose load is still pending reports to the listener of the latest call on this
     * instance.
     */
    BannerAdInterface mEzeBannerListener;

    public View returnAdView(BannerAdInterface ezeListener, AdLocation adLocation) {
        String placementId;
        // BANNER_FREE_WIFI uses the dashboard placement, and any location not listed falls back to
        // the home page placement.
        switch (adLocation) {
            case BANNER_SUPPORT:
                placementId = AdPlacements.APPLOVIN_Banner_Support_placement_ID;
                break;

            case BANNER_HOME:
                placementId = AdPlacements.APPLOVIN_Banner_HomePage_placement_ID;
                break;

            case BANNER_LANGUAGE:
                placementId = AdPlacements.APPLOVIN_Banner_Language_placement_ID;
                break;

            case BANNER_FREE_WIFI:
                placementId = AdPlacements.APPLOVIN_Banner_Dashboard_placement_ID;
                break;

            default:
                placementId = AdPlacements.APPLOVIN_Banner_HomePage_placement_ID;
                break;
        }


        this.mEzeBannerListener = ezeListener;
        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, placementId, mContext);

        adView.setAdLoadListener(new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.d(TAG, "adReceived: ");


                if (adView != null) {
                    mEzeBannerListener.onAdLoaded(adView);
                }
            }

            @Override
            public void failedToReceiveAd(int i) {
                Log.d(TAG, "failedToReceiveAd: ");

                mEzeBannerListener.onAdFailed();
            }
        });

        boolean isTablet = AppLovinSdkUtils.isTablet(mContext);
        // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels for the layout
        // params; the width fills the parent.
        int heightPx = AppLovinSdkUtils.dpToPx(mContext, isTablet ? 90 : 50);

        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                heightPx));
        //loads next currently available ad
        adView.loadNextAd();

        // The listener gets the view from adReceived, once an ad has arrived.
        return adView;
    }

}
