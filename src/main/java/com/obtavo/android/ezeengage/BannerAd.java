/*
 * Requests one image banner and shows it in a BannerAdView that is created with this object and
 * returned by both load overloads. load builds a RequestBundle with image type, campaign "ALL",
 * the given size (defaulting to 320x50) and any stored targets, then passes it to
 * AdsManager.getAd. A usable response is kept in adResponse and imageUri and drawn by loadAd. The
 * view's load, fetch-failure and click events come back through bannerViewListener, which records
 * a Matomo impression or click when the tracking data is valid and then forwards the event to the
 * caller's EzeBannerAdListener.
 */
package com.obtavo.android.ezeengage;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.obtavo.android.ezeengage.api.ezeads.AdsManager;
import com.obtavo.android.ezeengage.api.ezeads.LocalListener;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdResponse;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdTrackingEntity;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdType;
import com.obtavo.android.ezeengage.api.ezeads.entity.RequestBundle;
import com.obtavo.android.ezeengage.api.ezeads.http.AdResponseCallback;
import com.obtavo.android.ezeengage.component.BannerAdView;
import com.obtavo.android.ezeengage.core.AdsTrackerApp;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.TrackHelper;

public class BannerAd {
    private final static String TAG="EZEADS_BannerAd";
    private boolean loded = false;
    private BannerAdView bannerAdView;
    private Context context;
    private AdResponse adResponse = null;
    private EzeBannerAdListener listener = null;
    /**
     * Kept across loads: once the three-argument load sets it, later two-argument loads send the
     * same targets, and passing null does not clear it.
     */
    private EzeAdTargets targets;
    private Uri imageUri;

    protected BannerAd(Context context) {
        this.context = context;
        bannerAdView = new BannerAdView(context);
    }
    public BannerAdView load(final EzeBannerAdListener listener, AdSize adSize) {
        loded = false;
        this.listener = listener;
        final AdsManager adsManager = new AdsManager();
        RequestBundle requestBundle = new RequestBundle();
        requestBundle.setAdType(AdType.IMAGE);
        requestBundle.setCampaignId("ALL");
        if(adSize != null)
            requestBundle.setAdSize(adSize);
        else
            requestBundle.setAdSize(AdSize.BANNER_320x50);
        if(targets != null)
            requestBundle.setTargets(targets);

        adsManager.getAd(new AdResponseCallback() {
            @Override
            public void onGetAdResponse(AdResponse responseAd) {
                // A response fails when it is null, has a non-zero error code or has an empty
                // source URL. Only the null case reports ERROR_UNKNOWN; an empty URL with code 0
                // passes 0 to onAdFailedToLoad.
                if (responseAd == null || responseAd.getErrorCode() != 0
                        || responseAd.getSrcUrl().isEmpty()) {
                    if(listener != null) {
                        if(responseAd != null)
                            listener.onAdFailedToLoad(responseAd.getErrorCode());
                        else
                            listener.onAdFailedToLoad(ErrorCode.ERROR_UNKNOWN);
                    }
                }
                else {
                    adResponse = responseAd;
                    imageUri = Uri.parse(adResponse.getSrcUrl());
                    loadAd(context);
                }
            }
        },requestBundle);

        return bannerAdView;
    }
    public BannerAdView load(EzeBannerAdListener listener, AdSize adSize, EzeAdTargets targets){
        if(targets != null)
            this.targets = targets;
        return load(listener,adSize);
    }
    private void loadAd(Context context){
        // Returns without touching the view if no successful response has set the image URI yet.
        if(imageUri == null)
            return;
        // onAdLoaded fires through bannerViewListener once the view reports the fetched image.
        bannerAdView.loadImage(imageUri,bannerViewListener,adResponse.getWidth(),adResponse.getHeight(),adResponse.getRedirectUrl());
    }
    private LocalListener bannerViewListener = new LocalListener() {
        @Override
        public void onFAiledToFetch() {
            if (listener != null) {
                listener.onFAiledToFetch();
            }
        }

        @Override
        public void onAdLoaded() {
            Tracker tracker = getTracker();
            // An impression is sent only when a tracker exists and the response's tracking entity
            // is valid; the caller's onAdLoaded fires either way.
            if (tracker != null && adResponse != null && adResponse.getAdTrackingEntity().isValid()) {
                AdTrackingEntity trackingEntity = adResponse.getAdTrackingEntity();
                TrackHelper.track().impression(trackingEntity.contentName)
                        .piece(trackingEntity.contentPiece).with(tracker);
            }
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onClicked(EzeadBanner ad) {
            Tracker tracker = getTracker();
            if (tracker != null && adResponse != null && adResponse.getAdTrackingEntity().isValid()) {
                Log.d(TAG, "Tracking Info: " + adResponse.getAdTrackingEntity());
                AdTrackingEntity trackingEntity = adResponse.getAdTrackingEntity();
                TrackHelper.track().interaction(trackingEntity.contentName, "click")
                        .piece(trackingEntity.contentPiece).with(tracker);
            }
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        }


    };
    /**
     * A positive site id from the current response is handed to AdsTrackerApp before the tracker
     * is fetched; a null or non-positive id leaves the earlier setting in place.
     */
    private Tracker getTracker(){
        if(adResponse != null && adResponse.getSiteId() != null && adResponse.getSiteId() > 0)
            AdsTrackerApp.SetSiteId(adResponse.getSiteId());
        return AdsTrackerApp.getInstance().getAdsTracker(context);
    }

}
