/*
 * Builds an AdFalcon banner for the caller and returns it. returnAdView sets the banner up with a
 * site ID, a 320x50 unit and auto-refresh. It then passes the banner to the given
 * BannerAdInterface as loaded and returns the same view.
 */
package com.zennora.obtavo.core.ads.adfalcon;

import android.content.Context;
import android.view.View;

import com.briletix.adfalcon.android.sdk.ADFTargetingParams;
import com.briletix.adfalcon.android.sdk.ADFView;
import com.briletix.adfalcon.android.sdk.constant.ADFAdSize;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class AfBannerView extends View {

    Context context;
    private ADFView adFalconView;
    BannerAdInterface mEzeBannerListener;

    public AfBannerView(Context context) {
        super(context);
        this.context = context;
    }

    public View returnAdView(BannerAdInterface mBannerAdInterface) {
        adFalconView = new ADFView(context);
        adFalconView.setTestMode(false);

        ADFTargetingParams targetingParams = new ADFTargetingParams();
        targetingParams.addTestDevice("YOUR_TEST_DEVICE_ID");
        adFalconView.initialize("YOUR_ADFALCON_SITE_ID", ADFAdSize.AD_UNIT_320x50, null, null, true);
        adFalconView.setEnableAutoRefresh(true);
        mEzeBannerListener = mBannerAdInterface;
        // onAdLoaded fires at once with the new view, before the SDK has delivered any ad, so the
        // listener receives an empty banner that fills in later.
        mEzeBannerListener.onAdLoaded(adFalconView);

        return adFalconView;
    }
}
