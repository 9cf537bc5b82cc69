/*
 * Chooses which ad network serves each rewarded video or banner request and builds that network's
 * wrapper. Both getters ask AdRotator for a network, passing only those whose enable flags in
 * SharedPreference are above zero, and any network not matched by a case, including EZEADS, falls
 * to the EzeAds wrapper. The two init methods set up the SDK wrappers: init those that need only a
 * Context, initWithContext those that take an Activity.
 */
package com.zennora.obtavo.core.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.obtavo.android.ezeengage.AdSize;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.adcolony.AcBannerView;
import com.zennora.obtavo.core.ads.adcolony.AcRewardedVidAd;
import com.zennora.obtavo.core.ads.adfacebook.FbBannerView;
import com.zennora.obtavo.core.ads.adfacebook.FbInterstitialAd;
import com.zennora.obtavo.core.ads.adfacebook.FbRewardedVidAd;
import com.zennora.obtavo.core.ads.adfalcon.AfBannerView;
import com.zennora.obtavo.core.ads.adfalcon.AfRewardedVidAd;
import com.zennora.obtavo.core.ads.adsmaato.SmaatoBannerView;
import com.zennora.obtavo.core.ads.adsmaato.SmaatoRewardedVideo;
import com.zennora.obtavo.core.ads.applovin.AppLovinBanner;
import com.zennora.obtavo.core.ads.applovin.AppLovinRewardedVideo;
import com.zennora.obtavo.core.ads.ezeads.EzeadsBannerView;
import com.zennora.obtavo.core.ads.ezeads.EzeadsVideoAd;
import com.zennora.obtavo.core.ads.google.GgBannerView;
import com.zennora.obtavo.core.ads.google.GgRewardedVidAd;
import com.zennora.obtavo.core.ads.mopub.MoBannerView;
import com.zennora.obtavo.core.ads.mopub.MoRewardedVidAd;
import com.zennora.obtavo.core.ads.unityad.UnBannerView;
import com.zennora.obtavo.core.ads.unityad.UnRewardedVidAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Mediates between EzeAds and the third-party ad network SDKs: AdRotator picks the network among
 * those the gateway enabled, and this hands out that network's wrapper.
 */
public class AdNetworkManager {

    private static final String TAG = Tags.getTag(AdNetworkManager.class);

    public static void init(Context context) {
        FbBannerView.init(context);
        FbInterstitialAd.init(context);
        FbRewardedVidAd.init(context);
        MoRewardedVidAd.init(context);
        AppLovinRewardedVideo.init(context);
        SmaatoRewardedVideo.init(context);
    }

    public static void initWithContext(Activity activity) {
        AcRewardedVidAd.init(activity);
        AfRewardedVidAd.init(activity);
        GgRewardedVidAd.init(activity);
        UnRewardedVidAd.init(activity);
        EzeadsVideoAd.init(activity);
    }

    /**
     * Each call builds a new wrapper, but AdRotator keeps returning the same network until SetUsed
     * or SetFailed releases it, so repeated calls before that stay on one network.
     */
    public static IRewardedVideoAd getRewardedVideoAd(Activity activity, Context context) {
        AdNetworkType network = AdRotator.GetNext(context, getAvailableNetworks());
        Log.d(TAG, "getRewardedVideoAd: " + network);
        switch (network) {
            case UNITY_ADS:
                return new UnRewardedVidAd(activity);
            case FACEBOOK:
                return new FbRewardedVidAd(context);
            case APPLOVIN:
                return new AppLovinRewardedVideo(context, activity);
            case ADCOLONY:
                return new AcRewardedVidAd();
            case ADFALCON:
                return new AfRewardedVidAd(activity, context);
            case GOOGLE:
                return new GgRewardedVidAd(context);
            case MOPUB:
                return new MoRewardedVidAd(activity);
            case SMAATO:
                return new SmaatoRewardedVideo(context);
            default:
                return new EzeadsVideoAd(activity);
        }
    }

    /**
     * Returns nothing; the chosen wrapper delivers its view to bannerAdInterface. AdRotator state
     * is shared with rewarded videos, so a banner and a video requested before any release get the
     * same network.
     */
    public static void getBannerAd(Activity activity, Context context, BannerAdInterface bannerAdInterface, AdLocation adLocation) {
        AdNetworkType network = AdRotator.GetNext(context, getAvailableNetworks());
        Log.d(TAG, "getBannerAd: " + network + " " + adLocation);
        switch (network) {
            case UNITY_ADS:
                new UnBannerView(activity, context).returnAdView(bannerAdInterface, adLocation);
                break;
            case FACEBOOK:
                new FbBannerView(context).returnAdView(bannerAdInterface, adLocation);
                break;
            case APPLOVIN:
                new AppLovinBanner(context).returnAdView(bannerAdInterface, adLocation);
                break;
            case ADCOLONY:
                // AcBannerView casts its context to Activity.
                new AcBannerView(activity).returnAdView(bannerAdInterface, adLocation);
                break;
            case ADFALCON:
                // The AdFalcon wrapper takes no AdLocation, so the slot is not passed on for this
                // network.
                new AfBannerView(context).returnAdView(bannerAdInterface);
                break;
            case GOOGLE:
                new GgBannerView(context).returnAdView(bannerAdInterface, adLocation);
                break;
            case MOPUB:
                new MoBannerView(context).returnAdView(bannerAdInterface, adLocation);
                break;
            case SMAATO:
                new SmaatoBannerView(context).returnAdView(bannerAdInterface, adLocation);
                break;
            default:
                // EzeAds banners are always requested at the fixed 300x250 size, whatever the
                // slot.
                new EzeadsBannerView(activity).returnAdView(bannerAdInterface, adLocation, AdSize.BANNER_300x250);
                break;
        }
    }

    /**
     * The networks the gateway enabled: ApiGetAdNetworks.setAdNetworks writes each network's flag
     * under the key at the same index, and a value above 0 enables it.
     */
    private static List<AdNetworkType> getAvailableNetworks() {
        // Paired by index with the key array below: networks[i] is enabled by the key at position
        // i, so both arrays must be reordered together.
        AdNetworkType[] networks = {
                AdNetworkType.ADCOLONY,
                AdNetworkType.ADFALCON,
                AdNetworkType.MOPUB,
                AdNetworkType.GOOGLE,
                AdNetworkType.FACEBOOK,
                AdNetworkType.UNITY_ADS
        };
        String[] networks_sharedPreferencekeys = { "GA_AAA", "AF_BBB", "AC_CCC", "MO_DDD", "FB_EEE", "UN_Ad" };
        List<AdNetworkType> availableNetworks = new ArrayList<>();
        for (int i = 0; i < networks.length; i++) {
            // A key never written reads as 0, and a zero or negative value leaves the network out;
            // for instance, if only the first key holds 1 the result is [ADCOLONY].
            if (SharedPreference.read(networks_sharedPreferencekeys[i], 0) > 0) {
                availableNetworks.add(networks[i]);
            }
        }
        // May be empty, in which case AdRotator finds no candidate and settles on EZEADS.
        return availableNetworks;
    }
}
