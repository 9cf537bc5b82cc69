/*
 * Watches an ad view on a background thread and records one impression once the view has stayed on
 * screen long enough. The constructor copies the session's context, view, impression trackers and
 * viewability thresholds, and start() then launches run(). Every 250 ms run() checks that the view
 * is attached, shown, on a lit display and covers enough of the screen. isVisibleLongEnough keeps
 * startTimeMs across ticks, and any failed check resets it, so the required time must be one
 * unbroken visible stretch. On success the view is notified, the trackers fire, the session is
 * marked shown and the thread ends.
 */
package com.briletix.adfalcon.android.sdk.handler;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.briletix.adfalcon.android.sdk.helper.ImpressionTracker;
import com.briletix.adfalcon.android.sdk.nativead.ADFNativeAdStatus;
import com.briletix.adfalcon.android.sdk.util.Logger;
import com.briletix.adfalcon.android.sdk.viewability.ViewabilityAdView;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class VisibilityHandler extends Thread {

    /**
     * The budget counts summed sleep intervals, not wall time: 900000 / 250 gives at most 3600
     * ticks.
     */
    private static final int MAX_WATCH_MS = 15 * 60 * 1000; //15 minute
    private static final int SLEEP_INTERVAL_MS = 250;
    private ImpressionTracker helper;
    private AdSession statusListener;

    /**
     * Weak references let the view and context be collected; run() stops once the context is gone.
     */
    WeakReference<View> viewRef;
    WeakReference<Context> contextRef;

    /**
     * These defaults stay in place if the constructor fails before the settings are read.
     */
    double visibleRatio = 0.5;
    int requiredDurationMs = 1000;

    /**
     * Zero means no visible stretch is being timed, so isVisibleLongEnough starts one on the next
     * visible tick.
     */
    long startTimeMs = 0;

    boolean running = false;
    /**
     * Any exception is logged and the remaining fields keep their defaults, so a partly set up
     * handler can still be started.
     */
    public VisibilityHandler(AdSession adSession) {
        try {
            setStatusListener(adSession);
            setContext(adSession.getContext());
            setView(adSession.getView());
            setHelper(new ImpressionTracker(getContext(), adSession.getAdResponse().getImpressionTrackers()));
            setRequiredDurationMs(adSession.getAdResponse().getViewabilitySettings().getMinDurationMs());
            setVisibleRatio(adSession.getAdResponse().getViewabilitySettings().getMinVisibleRatio());

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private boolean isScreenOn(Context context) throws Exception {

        boolean screenOn = false;

        // On Android 4.4W and later, any display not in STATE_OFF counts as on, including a dozing
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

            //Check for each display if at least one is on

            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

            for (Display display : dm.getDisplays()) {

                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }

        } else {

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            screenOn = pm.isScreenOn();
        }

        return screenOn;
    }

    private void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private boolean isVisibleLongEnough() throws Exception {

        try {

            // A duration under one tick passes at once, without timing.
            if (getRequiredDurationMs() < SLEEP_INTERVAL_MS) {

                return true;
            }

            long nowTime = Calendar.getInstance().getTimeInMillis();
            long timeMs = nowTime - startTimeMs;

            // The first visible tick only records the start. Example with 1000 ms: started at T,
            // the elapsed 1000 at T+1000 still fails because of the <= test, so the tick near
            // T+1250 is the first to pass.
            if (startTimeMs <= 0) {

                startTimeMs = nowTime;
                return false;
            } else if (timeMs <= getRequiredDurationMs()) {

                return false;
            }

            return true;

        } catch (Exception e) {
            Logger.logException(e);
        }

        // This is reached only after an exception, which then counts as long enough.
        return true;
    }

    private Context getContext() {
        return contextRef.get();
    }

    private AdSession getStatusListener() {
        return statusListener;
    }

    private View getView() {
        return viewRef.get();
    }

    /**
     * Converts the ratio to a percent for isAreaVisible, e.g. 0.5 gives 50.
     */
    private double getVisiblePercent() {
        return visibleRatio * 100;
    }

    private int getRequiredDurationMs() {
        return requiredDurationMs;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {

        int totalRunTime = 0;

        try {

            while (totalRunTime < MAX_WATCH_MS && getContext() != null) {

                running = true;

                try {
                    // An interrupt only shortens this tick, and the loop keeps going.
                    Thread.sleep(SLEEP_INTERVAL_MS);

                } catch (InterruptedException e) {
                    //NOTHING TO DO
                }

                totalRunTime += SLEEP_INTERVAL_MS;

                // Because of short-circuit order, isAreaVisible runs only when the view is
                // attached, shown and the screen is on.
                if (getView() != null && getView().getParent() != null && getView().isShown() && isScreenOn(getContext()) && isAreaVisible()) {

                    if (isVisibleLongEnough() == false) {

                        // continue keeps startTimeMs, so the timing carries over to the next tick.
                        continue;
                    }

                    if (getView() instanceof ViewabilityAdView) {

                        ((ViewabilityAdView) getView()).notifyShown();
                    }

                    // Only one impression is sent per handler, since break follows.
                    getHelper().trackImpression(null, null);
                    getStatusListener().setStatus(ADFNativeAdStatus.shown);
                    break;
                } else {

                    // Any failed check restarts the timing, so visibility must be continuous.
                    startTimeMs = 0;
                }
            }

        } catch (Exception e) {

            Logger.logException(e);
        }

        // This is also reached after an exception, so isRunning turns false however the loop ends.
        running = false;

        Logger.log("VisibilityHandler is stopped");
    }

    @Override
    public void start() {

        try {

            synchronized (this) {

                // The flag is set before the thread begins, so isRunning reports true at once; a
                // second start throws from Thread and is only logged.
                running = true;
                super.start();
            }
        } catch (Exception e) {

            Logger.logException(e);
        }
    }

    ImpressionTracker getHelper() {
        return helper;
    }

    @SuppressWarnings("deprecation")
    public boolean isAreaVisible() throws Exception {

        // Starting at true means an exception before a later assignment reports the area as
        // visible.
        boolean result = true;

        try {

            if (getContext() != null && getView() != null) {

                // A threshold under 20% skips the measurement and passes.
                if (getVisiblePercent() < 20) {

                    result = true;
                    return result;
                }

                int[] location = new int[2];
                // The position is in window coordinates and is compared with the default display's
                // size.
                getView().getLocationInWindow(location);

                int viewX = location[0];
                int viewY = location[1];
                int viewWidth = getView().getWidth();
                int viewHeight = getView().getHeight();

                Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                int winWidth = 0;
                int winHeight = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

                    Point size = new Point();
                    display.getSize(size);
                    winWidth = size.x;
                    winHeight = size.y;

                } else {

                    winWidth = display.getWidth();
                    winHeight = display.getHeight();
                }

                // A view whose origin lies past the right or bottom edge is fully off screen.
                if (viewX > winWidth) {

                    result = false;
                    return result;
                }

                if (viewY > winHeight) {

                    result = false;
                    return result;
                }

                // Clamp the near corner and the far corner into the screen; shownWidth and
                // shownHeight are the parts on screen. Example: x=-100, width 400, screen 1080
                // gives the near corner 0 and shownWidth 300, i.e. 75% when the full height is
                // visible.
                int shownWidth = clampToRange(viewX + viewWidth, winWidth) - clampToRange(viewX, winWidth);
                int shownHeight = clampToRange(viewY + viewHeight, winHeight) - clampToRange(viewY, winHeight);

                // A zero-width or zero-height view gives 0/0 = NaN, which fails the comparison
                // below, so it counts as not visible.
                double visibleArea = (double) (shownWidth * shownHeight) / (double) (viewWidth * viewHeight);
                visibleArea *= 100;

                if (visibleArea >= getVisiblePercent()) {

                    result = true;
                } else {

                    result = false;
                }
            } else {

                result = false;
            }

        } catch (Exception e) {
            Logger.logException(e);
        }

        return result;
    }

    /**
     * Bounds val to 0..max; values already inside pass through unchanged.
     */
    private int clampToRange(int val, int max) {

        if (val < 0) {

            val = 0;

        } else if (val > max) {

            val = max;
        }

        return val;
    }

    private void setVisibleRatio(double visibleRatio) {
        // A ratio above 1 becomes 1, meaning the whole view must be shown.
        this.visibleRatio = visibleRatio > 1 ? 1 : visibleRatio;
    }

    private void setRequiredDurationMs(int requiredDurationMs) {
        // Caps the wait at 2000 ms; for example, 5000 becomes 2000.
        this.requiredDurationMs = requiredDurationMs > 2000 ? 2000 : requiredDurationMs;
    }

    private void setView(View view) {
        viewRef = new WeakReference<>(view);
    }

    void setHelper(ImpressionTracker helper) {
        this.helper = helper;
    }

    private void setStatusListener(AdSession statusListener) {
        this.statusListener = statusListener;
    }

}
