/*
 * Callback pair through which a banner loader reports a loaded view or failure.
 */
package com.zennora.obtavo.core.ads;

import android.view.View;

public interface BannerAdInterface {
    public void onAdLoaded(View adView);
    public void onAdFailed();
}
