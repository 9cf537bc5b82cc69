// Stand-in for the Unity Ads SDK: one banner at a time, a grey placeholder with the word "Ad". A load
// fills locally and reports to the banner listener set at the time the result arrives.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class UnityBanners {

    private static IUnityBannerListener bannerListener;
    private static TextView banner;
    private static String bannerPlacementId;

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                bannerListener.onUnityBannerError("placement id is missing");
                return;
            }
            banner = new TextView(activity);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.LTGRAY);
            bannerPlacementId = placementId;
            bannerListener.onUnityBannerLoaded(placementId, banner);
        });
    }

    /** Removes the current banner from its parent and reports it unloaded. */
    public static void destroy() {
        if (banner == null) {
            return;
        }
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
        if (bannerListener != null) {
            bannerListener.onUnityBannerUnloaded(bannerPlacementId);
        }
    }
}
