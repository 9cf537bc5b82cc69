// Stand-in for the AdFalcon SDK: one shown ad (its context, view and response) and its status, as the
// VisibilityHandler reads them. Context and view are held weakly so the handler ends when they are gone.
package com.briletix.adfalcon.android.sdk.handler;

import android.content.Context;
import android.view.View;

import com.briletix.adfalcon.android.sdk.nativead.ADFNativeAdStatus;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdSession {

    private final WeakReference<Context> context;
    private final WeakReference<View> view;
    private final AdResponse adResponse;
    private volatile ADFNativeAdStatus status;

    public AdSession(Context context, View view, AdResponse adResponse) {
        this.context = new WeakReference<>(context);
        this.view = new WeakReference<>(view);
        this.adResponse = adResponse;
    }

    public Context getContext() {
        return context.get();
    }

    public View getView() {
        return view.get();
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public ADFNativeAdStatus getStatus() {
        return status;
    }

    public void setStatus(ADFNativeAdStatus status) {
        this.status = status;
    }

    public static class AdResponse {

        private final List<String> impressionTrackers;
        private final ViewabilitySettings viewabilitySettings;

        public AdResponse(List<String> impressionTrackers, ViewabilitySettings viewabilitySettings) {
            this.impressionTrackers = impressionTrackers;
            this.viewabilitySettings = viewabilitySettings;
        }

        public List<String> getImpressionTrackers() {
            return impressionTrackers;
        }

        public ViewabilitySettings getViewabilitySettings() {
            return viewabilitySettings;
        }
    }

    public static class ViewabilitySettings {

        private final int minDurationMs;
        private final double minVisibleRatio;

        public ViewabilitySettings(int minDurationMs, double minVisibleRatio) {
            this.minDurationMs = minDurationMs;
            this.minVisibleRatio = minVisibleRatio;
        }

        public int getMinDurationMs() {
            return minDurationMs;
        }

        public double getMinVisibleRatio() {
            return minVisibleRatio;
        }
    }
}
