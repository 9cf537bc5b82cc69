/*
 * Creates ezeengage banner views for ad locations and hands them to a BannerAdInterface. The
 * constructor sets mobile device targeting. returnAdView loads a banner with the requested size,
 * overriding it to 320x50 for the free wifi, privacy and terms locations.
 */
package com.zennora.obtavo.core.ads.ezeads;

import android.app.Activity;
import android.view.View;

import com.obtavo.android.ezeengage.AdSize;
import com.obtavo.android.ezeengage.BannerAd;
import com.obtavo.android.ezeengage.EzeAdTargets;
import com.obtavo.android.ezeengage.EzeAds;
import com.obtavo.android.ezeengage.EzeBannerAdListener;
import com.obtavo.android.ezeengage.EzeadBanner;
import com.obtavo.android.ezeengage.component.BannerAdView;
import com.obtavo.android.ezeengage.types.DeviceType;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class EzeadsBannerView extends View {

    private BannerAdInterface mEzeBannerListener;

    private EzeAdTargets targets;
    private Activity activity;

    public EzeadsBannerView(Activity activity)
    {
        super(activity);
        this.activity =activity;
        targets = new EzeAdTargets();
        targets.setDeviceType(DeviceType.MOBILE);
    }


    public View returnAdView(final BannerAdInterface ezeListener, AdLocation adLocation, AdSize adSize) {

        //    Initialize the banner ad
        BannerAd bannerAd = EzeAds.getBannerAd(activity);

        // For example, BANNER_TERMS with any requested size loads a 320x50 banner, while other
        // locations keep the caller's size.
        if(adLocation == AdLocation.BANNER_FREE_WIFI || adLocation == AdLocation.BANNER_PRIVACY || adLocation==AdLocation.BANNER_TERMS)
            adSize = AdSize.BANNER_320x50;


        BannerAdView bannerAdView = bannerAd.load(new EzeBannerAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked(EzeadBanner ezeadBanner) {

            }

            @Override
            public void onImpressionLogged(EzeadBanner ezeadBanner) {

            }

            @Override
            public void onFAiledToFetch() {

            }

            // Of the banner callbacks, only this one reaches the listener, as onAdFailed.
            @Override
            public void onAdFailedToLoad(int i) {
                ezeListener.onAdFailed();

            }
        },adSize,targets);

        // The view is passed to onAdLoaded as soon as load returns, without waiting for any
        // callback, and the same view is also returned to the caller.
        ezeListener.onAdLoaded(bannerAdView);

        return bannerAdView;
    }
}
