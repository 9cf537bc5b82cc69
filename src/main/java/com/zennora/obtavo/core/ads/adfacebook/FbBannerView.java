/*
 * Builds Audience Network banner views for the app's banner slots. returnAdView initializes the
 * SDK and picks a placement ID and size from the AdLocation. It then creates an SDK AdView, starts
 * its load and returns that AdView at once, not this view. The caller learns the outcome later
 * through the BannerAdInterface, which gets either onAdLoaded with the loaded ad as a View or
 * onAdFailed.
 */
package com.zennora.obtavo.core.ads.adfacebook;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class FbBannerView extends View {
    Context context;
    BannerAdInterface mEzeBannerListener;
    String TAG = Tags.getTag(FbBannerView.class.getSimpleName());
    AdSize adSize;

    public FbBannerView(Context context) {
        super(context);
        this.context = context;
    }

    public static void init(Context context) {
        AudienceNetworkAds.initialize(context);
    }

    /**
     * Each call creates a new, independent AdView with the context given to the constructor, so
     * calling it twice for one location loads two separate ads.
     */
    public View returnAdView(final BannerAdInterface ezeListener, AdLocation adLocation) {
        Log.d(TAG, "returnAdView: ");

        // Runs SDK initialization on every call, so callers need not call init first.
        init(context);

        String placementId;

        // Any location without its own case takes the default branch: the home-page placement with
        // the 250-high rectangle. Only BANNER_FREE_WIFI gets the 50-high banner.
        switch (adLocation) {
            default:
                adSize = AdSize.RECTANGLE_HEIGHT_250;
                placementId = AdPlacements.FB_Banner_HomePage_placement_ID;
                break;
            case BANNER_SUPPORT:
                placementId = AdPlacements.FB_Banner_Support_placement_ID;
                adSize = AdSize.RECTANGLE_HEIGHT_250;
                break;
            case BANNER_LANGUAGE:
                placementId = AdPlacements.FB_Banner_Language_placement_ID;
                adSize = AdSize.RECTANGLE_HEIGHT_250;
                break;
            case BANNER_FREE_WIFI:
                placementId = AdPlacements.FB_Banner_Dashboard_placement_ID;
                adSize = AdSize.BANNER_HEIGHT_50;
                break;
        }

        AdListener adListener;

        adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                ezeListener.onAdFailed();
                Log.d(TAG, "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The Ad passed here is the AdView that this listener is attached to below, so the
                // cast hands the listener the same view that returnAdView returned.
                ezeListener.onAdLoaded((View) ad);
                Log.d(TAG, "onAdLoaded: ");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onBannerAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression: ");

            }
        };

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, placementId, adSize);

        // Load a new banner ad with the listener above
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build());
        // The callbacks above use the captured ezeListener, not this field.
        this.mEzeBannerListener = ezeListener;

        return adView;
    }
}
