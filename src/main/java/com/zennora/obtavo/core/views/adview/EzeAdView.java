/*
 * Builds an AdMob banner on request. getEzeAdView creates a fresh AdView with the standard banner
 * size, bottom-centred layout rules and an ad unit id from a string resource. It starts loading
 * the ad before returning the view. The EzeAdView itself draws nothing of its own.
 */
package com.zennora.obtavo.core.views.adview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zennora.obtavo.R;

public class EzeAdView extends View {
    Context context;
    public EzeAdView(Context context) {
        super(context);
        this.context = context;
    }

    public View getEzeAdView(){
        AdView adView = new AdView(getContext());
        // Width and height are raw pixels. The centring and bottom rules take effect only when the
        // returned view is added to a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 100);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(params);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_home_footer));

        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

}
