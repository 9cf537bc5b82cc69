// Stand-in for the AdFalcon SDK: a banner shown as a grey placeholder with the word "Ad"; each load starts
// the SDK's VisibilityHandler over the ad's session, which tracks the impression. Nothing is sent.
package com.briletix.adfalcon.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.briletix.adfalcon.android.sdk.constant.ADFAdSize;
import com.briletix.adfalcon.android.sdk.constant.ADFErrorCode;
import com.briletix.adfalcon.android.sdk.handler.AdSession;
import com.briletix.adfalcon.android.sdk.handler.VisibilityHandler;
import com.briletix.adfalcon.android.sdk.util.Logger;
import com.briletix.adfalcon.android.sdk.viewability.ViewabilityAdView;

import java.util.ArrayList;

public class ADFView extends TextView implements ViewabilityAdView {

    private String siteId;
    private ADFListener listener;

    public ADFView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setTestMode(boolean testMode) {
    }

    public void setEnableAutoRefresh(boolean autoRefresh) {
    }

    public void initialize(String siteId, ADFAdSize adSize, ADFTargetingParams targetingParams, ADFListener listener, boolean loadAd) {
        this.siteId = siteId;
        this.listener = listener;
        if (loadAd) {
            loadAd();
        }
    }

    /** A missing site id fails; otherwise the ad is in and its session is watched for the impression (50% for 1 s). */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(siteId)) {
                if (listener != null) {
                    listener.onError(this, ADFErrorCode.MISSING_PARAM, "site id is missing");
                }
                return;
            }
            AdSession session = new AdSession(getContext(), this,
                    new AdSession.AdResponse(new ArrayList<>(), new AdSession.ViewabilitySettings(1000, 0.5)));
            VisibilityHandler handler = new VisibilityHandler(session);
            handler.setDaemon(true);
            handler.start();
            if (listener != null) {
                listener.onLoadAd(this);
            }
        });
    }

    @Override
    public void notifyShown() {
        Logger.log("ADFView shown, site " + siteId);
    }
}
