/*
 * Builds a Google medium-rectangle banner for a given placement. It picks the ad unit from string
 * resources, gives the AdView layout params for a RelativeLayout parent, starts the request and
 * hands the view to the banner listener; the outer View subclass only carries the Context used to
 * build the AdView.
 */
package com.zennora.obtavo.core.ads.google;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zennora.obtavo.R;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class GgBannerView  extends View {
    Context context;
    BannerAdInterface mEzeBannerListener;

    public GgBannerView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only BANNER_FREE_WIFI and BANNER_HOME map to unit resources; other locations leave unit_id
     * at its initial value. The layout rules apply only once the returned AdView is added to a
     * RelativeLayout.
     */
    public View returnAdView(BannerAdInterface mEzeBannerListener, AdLocation adLocation) {
        String unit_id = "";
        if (adLocation == AdLocation.BANNER_FREE_WIFI) {
            unit_id = context.getString(R.string.banner_second_page);
        } else if (adLocation == AdLocation.BANNER_HOME) {
            unit_id = context.getString(R.string.banner_home_footer);
        }
        AdView adView = new AdView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(layoutParams);
        adView.setId(R.id.adView);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(unit_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        this.mEzeBannerListener = mEzeBannerListener;
        // The listener receives the view right after loadAd is issued, not from a load callback,
        // so it is told before the request finishes.
        mEzeBannerListener.onAdLoaded(adView);
        return adView;
    }
}
