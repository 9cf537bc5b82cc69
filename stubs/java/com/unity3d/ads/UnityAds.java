// Stand-in for the Unity Ads SDK: initialisation reports done on the main looper; placements load locally
// and become ready; a show starts the ad and finishes it as completed. Placement callbacks go to the
// listener set with setListener and to every one added with addListener (until removeListener).
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsInitializationError {
    }

    private static boolean initialized = false;
    private static IUnityAdsListener listener;
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialize(context, gameId, testMode, null);
    }

    /**
     * Always succeeds after one main-looper post and ignores gameId and testMode; the SDK calls
     * onInitializationFailed when initialisation fails.
     */
    public static void initialize(Context context, String gameId, boolean testMode, final IUnityAdsInitializationListener initListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (initListener != null) {
                initListener.onInitializationComplete();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Does nothing here; the SDK uses this to turn its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void addListener(IUnityAdsListener unityAdsListener) {
        listeners.add(unityAdsListener);
    }

    public static void removeListener(IUnityAdsListener unityAdsListener) {
        listeners.remove(unityAdsListener);
    }

    public static void load(String placementId) {
        load(placementId, null);
    }

    /** A missing placement id fails through the load listener, or without one through onUnityAdsError. */
    public static void load(final String placementId, final IUnityAdsLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (loadListener != null) {
                    loadListener.onUnityAdsFailedToLoad(placementId);
                } else {
                    for (IUnityAdsListener l : allListeners()) {
                        l.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "placement id is missing");
                    }
                }
                return;
            }
            ready.add(placementId);
            if (loadListener != null) {
                loadListener.onUnityAdsAdLoaded(placementId);
            }
            for (IUnityAdsListener l : allListeners()) {
                l.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        ready.remove(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener l : allListeners()) {
                l.onUnityAdsStart(placementId);
            }
            for (IUnityAdsListener l : allListeners()) {
                // Every show finishes as COMPLETED without displaying anything in the activity;
                // the SDK shows the ad there and can also finish with SKIPPED or ERROR.
                l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static List<IUnityAdsListener> allListeners() {
        List<IUnityAdsListener> all = new ArrayList<>(listeners);
        if (listener != null && !all.contains(listener)) {
            all.add(0, listener);
        }
        return all;
    }
}
