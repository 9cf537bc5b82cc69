/*
 * Loads and shows AppLovin interstitials through the IInterstitial interface. The constructor
 * starts SDK initialization, and load stores the listener and may request the next interstitial.
 * The receive callback keeps the ad and marks it loaded. show then displays that ad once, when
 * asked and loaded, and clears the loaded flag.
 */
package com.zennora.obtavo.core.ads.applovin;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zennora.obtavo.core.ads.AdsConstants;
import com.zennora.obtavo.core.ads.EzeInterstitialAd;
import com.zennora.obtavo.core.ads.IInterstitial;

public class AppLovinInterstitial implements IInterstitial {
    /**
     * True from adReceived until show displays the ad; a failed request leaves it unchanged.
     */
    Boolean isLoaded =false;
    EzeInterstitialAd listener;
    AppLovinAd loadedAd;
    Boolean adReq;
    Context context;

    public AppLovinInterstitial(Context context)
    {
        this.context=context;
        init();
    }

    private void init() {
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
    }

    @Override
    public void load(Boolean request,EzeInterstitialAd eventListener) {
        adReq =request;
        listener=eventListener;

        // With request false, only the listener is stored and no request is made.
        if(adReq) {
            loadInterstitial();
        }



    }



    private void loadInterstitial()
    {

        // The ad comes from the SDK's shared ad service for the interstitial size, not from a
        // placement id, and the result goes to the listener stored by the most recent load call.
        AppLovinSdk.getInstance( context ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {


                // loadedAd and isLoaded are updated before the listener runs, so it can call
                // isLoaded() or show() inside onAdsLoaded.
                loadedAd =ad;
                isLoaded=true;
                adReq=false;
                listener.onAdsLoaded();
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
                listener.onAdsFailed();


            }

        });
    }


    private void showAd()
    {
        // A new interstitial ad view is created for each show and renders the ad kept by
        // adReceived.
        AppLovinInterstitialAd.create(AppLovinSdk.getInstance( context ), context).showAndRender(loadedAd);
    }

    @Override
    public Boolean isLoaded() {
        return  isLoaded;
    }

    @Override
    public void show(Boolean request) {
        if(request)
        {
            // These shared request flags are cleared whenever show is called with true, even when
            // no ad is ready.
            AdsConstants.inAdReqOnResume =false;
            AdsConstants.inAdReqOnCreateView =false;
            AdsConstants.inAdReqOnStop =false;


            // Only a received ad is shown, and only once.
            if(isLoaded) {
                showAd();
                isLoaded=false;
            }

        }

    }


    @Override
    public void destroy() {

    }
}
