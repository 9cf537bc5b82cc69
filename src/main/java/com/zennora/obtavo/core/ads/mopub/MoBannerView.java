/*
 * Builds a MoPub banner for a given placement. returnAdView picks the unit id and height from the
 * location, starts SDK initialization, creates the MoPubView, gives it RelativeLayout params and
 * attaches a banner listener that forwards load and failure to the app's BannerAdInterface. The
 * view comes back empty: the unit id, size and load request are applied only when the SDK
 * initialization callback fires, through the ad_unit_id and adSize fields that returnAdView writes
 * and that callback reads.
 */
package com.zennora.obtavo.core.ads.mopub;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdPlacements;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class MoBannerView extends View {

    MoPubView pubView;
    /**
     * Defaults for size and unit; each returnAdView call that reaches its switch overwrites both
     * before initialization reads them.
     */
    MoPubView.MoPubAdSize adSize = MoPubView.MoPubAdSize.HEIGHT_50;
    String ad_unit_id = AdPlacements.MOPUB_Banner_HomePage_placement_ID;
    Context context;
    BannerAdInterface mEzeBannerListener;
    Boolean initFinished = false;
    String TAG = Tags.getTag(MoBannerView.class.getSimpleName());

    public MoBannerView(Context context){
        super(context);
        this.context=context;
    }

    public View returnAdView(BannerAdInterface bannerListener, AdLocation adLocation){

        try{

            Log.d(TAG, "returnAdView: ");
            // Support and language placements use the 250-high size; home, free Wi-Fi and any
            // other location use the 50-high size.
            switch (adLocation){

                case BANNER_SUPPORT:
                    ad_unit_id = AdPlacements.MOPUB_Banner_Support_placement_ID;
                    adSize = MoPubView.MoPubAdSize.HEIGHT_250;

                    break;
                case BANNER_HOME:
                    ad_unit_id = AdPlacements.MOPUB_Banner_HomePage_placement_ID;
                    adSize = MoPubView.MoPubAdSize.HEIGHT_50;
                    break;

                case BANNER_LANGUAGE:
                    ad_unit_id = AdPlacements.MOPUB_Banner_Language_placement_ID;
                    adSize = MoPubView.MoPubAdSize.HEIGHT_250;
                    break;

                case BANNER_FREE_WIFI:
                    ad_unit_id = AdPlacements.MOPUB_Banner_Dashboard_placement_ID;
                    adSize = MoPubView.MoPubAdSize.HEIGHT_50;
                    break;

                default:
                    ad_unit_id = AdPlacements.MOPUB_Banner_HomePage_placement_ID;
                    adSize = MoPubView.MoPubAdSize.HEIGHT_50;
                    break;
            }

            // The selected unit id is also passed to the SDK configuration.
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(ad_unit_id);
            configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);

            // Uses the View's own context and the listener from initSdkListener, which configures
            // and loads pubView when initialization ends.
            MoPub.initializeSdk(getContext(), configBuilder.build(), initSdkListener());

              }catch (Exception e){
            // Failures while choosing the unit or starting the SDK are printed, and the view below
            // is still created.
            e.printStackTrace();
        }


            // Created outside the try blocks so the returned view exists even when the setup
            // before or after it throws.
            pubView = new MoPubView(context);
        try{


            // Wrap-content in both directions and centered, for a RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pubView.setLayoutParams(layoutParams);

            // Stored before the listener is attached because both the banner callbacks and the
            // initialization failure path read this field.
            mEzeBannerListener = bannerListener;

            pubView.setBannerAdListener(
                    new MoPubView.BannerAdListener() {
                        @Override
                        public void onBannerLoaded(MoPubView banner) {
                            Log.d(TAG, "onBannerLoaded: ");
                            mEzeBannerListener.onAdLoaded(pubView);
                        }

                        @Override
                        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                            Log.d(TAG, "onBannerFailed: "+errorCode.toString());
                            mEzeBannerListener.onAdFailed();
                        }

                        // Clicks, expansion and collapse are only logged; the app listener hears
                        // only load and failure.
                        @Override
                        public void onBannerClicked(MoPubView banner) {
                            Log.d(TAG, "onBannerClicked: ");

                        }

                        @Override
                        public void onBannerExpanded(MoPubView banner) {
                            Log.d(TAG, "onBannerExpanded: ");
                        }

                        @Override
                        public void onBannerCollapsed(MoPubView banner) {
                            Log.d(TAG, "onBannerCollapsed: ");
                        }
                    });
        }catch (Exception e){
            // Errors while setting params or the listener are printed, and the view is still
            // returned.
            e.printStackTrace();
        }
        return pubView;
    }

    /**
     * Setting the unit id and size here, then calling loadAd, is the only place the banner is
     * requested. An exception is caught, printed and reported to the banner listener as a failure.
     */
    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            // Once the SDK is ready, configure the banner and load it
            @Override
            public void onInitializationFinished() {
                try{
                    Log.d(TAG, "onInitializationFinished: ");
                    initFinished = true;
                    // Reads the fields set by the most recent returnAdView call, so unit and size
                    // match the last requested location.
                    pubView.setAdUnitId(ad_unit_id);
                    pubView.setAdSize(adSize);
                    pubView.loadAd();
                }catch (Exception e){
                    e.printStackTrace();
                    if (mEzeBannerListener != null)
                        mEzeBannerListener.onAdFailed();
                }
            }
        };
    }
}
