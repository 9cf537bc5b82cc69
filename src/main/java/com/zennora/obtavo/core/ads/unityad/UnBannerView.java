/*
 * Requests Unity Ads banners for an AdLocation and hands each loaded banner view to a
 * BannerAdInterface. The constructor starts SDK initialization with this object as the
 * initialization listener. returnAdView stores the listener and location. If the SDK is ready, it
 * destroys any current banner, loads the placement for that location and registers a banner
 * listener; otherwise it initializes again, and onInitializationComplete replays the stored
 * request. The requestedBanner flag makes sure a loaded banner is forwarded at most once per
 * request, and the view itself only ever arrives through onAdLoaded.
 */
package com.zennora.obtavo.core.ads.unityad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class UnBannerView extends View implements IUnityAdsInitializationListener {

    private Activity mActivity;
    private static String unityGameID = "YOUR_UNITY_GAME_ID";
    private static Boolean testOrLiveMode = false;

    private String placementId = "BannerAds";

    Context context;
    /**
     * requestedBanner is set when a load starts and cleared when that load's banner is handed
     * over, so a later loaded callback with no new request is not forwarded.
     */
    private Boolean adLoaded = false, requestedBanner = false;
    /**
     * The listener and location are kept so that onInitializationComplete can repeat the last
     * request once the SDK is ready.
     */
    BannerAdInterface mEzeBannerListener;
    AdLocation adLocation;

    private final String TAG = Tags.getTag(UnBannerView.class.getSimpleName());

    public UnBannerView(Activity activity, Context context) {
        super(context);
        // Each instance loads its banners into the activity it was constructed with.
        this.mActivity = activity;
        init(activity);
    }

    public void init(Activity activity) {
        Log.d("UnBannerView", "init: ");
        UnityAds.initialize(activity, unityGameID, testOrLiveMode, this);
    }

    public View returnAdView(BannerAdInterface bannerAdInterface, AdLocation locationExtra) {

        mEzeBannerListener = bannerAdInterface;
        adLocation = locationExtra;
        // A fresh listener is built on each call and captures that call's bannerAdInterface, so
        // callbacks go to whoever made the latest request once setBannerListener installs it.
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                Log.d(TAG, "onUnityBannerLoaded:  " + "Requested = " + requestedBanner);
                adLoaded = true;
                if (requestedBanner) {
                    bannerAdInterface.onAdLoaded(view);
                    requestedBanner = false;
                }
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                Log.d(TAG, "onUnityBannerUnloaded: ");
            }

            @Override
            public void onUnityBannerShow(String s) {
                Log.d(TAG, "onUnityBannerShow: ");
            }

            @Override
            public void onUnityBannerClick(String s) {
                Log.d(TAG, "onUnityBannerClick: ");
            }

            @Override
            public void onUnityBannerHide(String s) {
                Log.d(TAG, "onUnityBannerHide: ");
            }

            @Override
            public void onUnityBannerError(String message) {
                Log.d(TAG, "onUnityBannerError - String Msg: " + message);
                // The failed banner is destroyed only when the SDK reports itself initialized, and
                // any exception is printed and swallowed so that onAdFailed is still reached.
                try {
                    if (UnityAds.isInitialized())
                        UnityBanners.destroy();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                bannerAdInterface.onAdFailed();
            }
        };

        if (UnityAds.isInitialized()) {


            requestedBanner = true;

            // Any banner already present is destroyed before the new placement is loaded.
            UnityBanners.destroy();

            Log.d(TAG, "returnAdView: AD_LOCATION : " + adLocation);

            // Picks the placement for the location; for example BANNER_FREE_WIFI loads the
            // dashboard placement, and any location not listed falls back to the home page
            // placement.
            switch (adLocation) {
                case BANNER_HOME:
                    UnityBanners.loadBanner(mActivity, AdPlacements.UNITY_Banner_HomePage_placement_ID);
                    break;
                case BANNER_LANGUAGE:
                    UnityBanners.loadBanner(mActivity, AdPlacements.UNITY_Banner_Language_placement_ID);
                    break;
                case BANNER_FREE_WIFI:
                    UnityBanners.loadBanner(mActivity,
                            AdPlacements.UNITY_Banner_Dashboard_placement_ID);
                    break;
                case BANNER_SETTINGS:
                    UnityBanners.loadBanner(mActivity,
                            AdPlacements.UNITY_Banner_Settings_placement_ID);
                    break;
                case BANNER_SUPPORT:
                    UnityBanners.loadBanner(mActivity,
                            AdPlacements.UNITY_Banner_Support_placement_ID);
                    break;
                default:
                    UnityBanners.loadBanner(mActivity, AdPlacements.UNITY_Banner_HomePage_placement_ID);
            }


            UnityBanners.setBannerListener(bannerListener);

        } else {
            // Not initialized yet; onInitializationComplete repeats the request
            init(mActivity);
        }


        // Callers always get null here; the banner view is delivered asynchronously through
        // onAdLoaded.
        return null;
    }


    @Override
    public void onInitializationComplete() {
        Log.d(TAG, "onInitializationComplete: ");

        // Nothing is loaded if initialization completes before returnAdView has stored a listener,
        // such as the initialization started by the constructor alone.
        if (mEzeBannerListener != null) {
            returnAdView(mEzeBannerListener, adLocation);
        }
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        // Failure is only logged; the stored request stays in place and is replayed if a later
        // init call completes.
        Log.d(TAG, "onInitializationFailed: ");
    }
}
