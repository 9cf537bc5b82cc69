/*
 * Loads a Smaato banner whose placement and size depend on the AdLocation and reports it through a
 * BannerAdInterface. returnAdView picks the placement and size, stores the interface and starts a
 * BannerView load. Results arrive through the shared eventListener field, which forwards only load
 * success and failure. Each call overwrites mEzeBannerListener, so callbacks from any earlier
 * banner go to the most recent interface.
 */
package com.zennora.obtavo.core.ads.adsmaato;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class SmaatoBannerView extends View {

    Context context;
    View adView;
    BannerView bannerView;
    BannerAdInterface mEzeBannerListener;
    String TAG=Tags.getTag(SmaatoBannerView.class.getSimpleName());
    BannerAdSize adSize;

    public SmaatoBannerView(Context context) {
        super(context);
        this.context = context;
    }

    // The loaded banner is delivered through the listener; the return value is always null
    public View returnAdView(BannerAdInterface mBannerAdInterface, AdLocation adLocation) {

        String pid;
        // Example: BANNER_FREE_WIFI uses the dashboard placement at 320x50. Any location not
        // listed falls to the home page placement at 300x250.
        switch (adLocation) {
            case BANNER_SUPPORT:
                pid = AdPlacements.ADSMAATO_Banner_Support_placement_ID;
                adSize = BannerAdSize.MEDIUM_RECTANGLE_300x250;

                break;
            case BANNER_LANGUAGE:
                pid = AdPlacements.ADSMAATO_Banner_Language_placement_ID;
                adSize = BannerAdSize.MEDIUM_RECTANGLE_300x250;
                break;
            case BANNER_FREE_WIFI:
                pid = AdPlacements.ADSMAATO_Banner_Dashboard_placement_ID;
                adSize = BannerAdSize.XX_LARGE_320x50;
                break;
            default:
                pid = AdPlacements.ADSMAATO_Banner_HomePage_placement_ID;
                adSize = BannerAdSize.MEDIUM_RECTANGLE_300x250;
                break;
        }
        // The listener must be stored before loadAd, because eventListener calls it without a null
        // check.
        mEzeBannerListener = mBannerAdInterface;

        BannerView view=new BannerView(context);


        view.loadAd(pid, adSize);
        view.setEventListener(eventListener);
        return null;


    }
    /**
     * Impression, click and TTL-expiry events are only logged, so the interface never hears of an
     * expired banner.
     */
    private BannerView.EventListener eventListener = new BannerView.EventListener() {
        @Override
        public void onAdLoaded(BannerView bannerView) {
            Log.d(TAG, "onAdLoaded: ");
            mEzeBannerListener.onAdLoaded(bannerView);

        }

        @Override
        public void onAdFailedToLoad(BannerView bannerView, BannerError error) {
            Log.d(TAG, "onAdFailedToLoad: ");
            mEzeBannerListener.onAdFailed();
        }

        @Override
        public void onAdImpression(BannerView bannerView) {
            Log.d(TAG, "onAdImpression: ");

        }

        @Override
        public void onAdClicked(BannerView bannerView) {
            Log.d(TAG, "onAdClicked: ");

        }

        @Override
        public void onAdTTLExpired(BannerView bannerView) {
Log.d(TAG, "onAdTTLExpired: ");
        }
    };
}
