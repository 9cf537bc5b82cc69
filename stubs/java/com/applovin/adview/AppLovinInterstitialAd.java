// Stand-in for the AppLovin SDK: shows a received interstitial. With no display listener set, showing has
// nothing to report, so it is only logged.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAd();
    }

    public void showAndRender(AppLovinAd ad) {
        Log.d("AppLovinSdk", "interstitial shown: " + ad);
    }
}
