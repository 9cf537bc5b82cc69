package com.obtavo.android.ezeengage;

import android.app.Activity;

import com.obtavo.android.ezeengage.core._Configuration;

/**
 * Static entry point. The API key lives in a static field for the whole process.
 */
public class EzeAds {
    private static String xApiKey = "";
    private EzeAds(){}
    /**
     * Call before requesting ads. A later call replaces the key for all following requests.
     */
    public static void initialize(String xApiKey){
        EzeAds.xApiKey = xApiKey;
    }
    public static String getxApiKey() {
        return xApiKey;
    }
    public static VideoAd getVideoAd(Activity activity){
        return new VideoAd(activity);
    }
    /**
     * The Activity serves as the view's Context, so the banner is tied to that Activity.
     */
    public static BannerAd getBannerAd(Activity activity){
        return new BannerAd(activity);
    }

    /**
     * Set Ad service host name
     * @param host ://host[:port]
     */
    public static void setServiceHost(String host){
        // Each setter builds a fresh _Configuration and applies a single value.
        _Configuration conf = new _Configuration();
        conf.setServiceHost(host);
    }

    /**
     * Set Ad service http port
     * @param port ://host[:port]
     */
    public static void setServicePort(String port){
        _Configuration conf = new _Configuration();
        conf.setServicePort(port);
    }

    /**
     * Set Ad service uri
     * @param uri /uri
     */
    public static void setServiceUri(String uri){
        _Configuration conf = new _Configuration();
        conf.setServiceUri(uri);
    }

    /**
     * Set Analytics Url
     * @param analyticsUrl Url of analytics service
     */
    public static void setAnalyticsUri(String analyticsUrl){
        _Configuration conf = new _Configuration();
        conf.setAnalyticsUri(analyticsUrl);
    }

}
