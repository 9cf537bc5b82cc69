package com.briletix.adfalcon.android.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briletix.adfalcon.android.sdk.nativead.ADFNativeAdStatus;
import com.briletix.adfalcon.android.sdk.viewability.ViewabilityAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** AdFalcon's impression tracking: one impression once the ad view has been visible long enough. */
@RunWith(RobolectricTestRunner.class)
public class VisibilityHandlerTest {

    /** An ad view that counts how often it was told it counted as shown. */
    static class AdView extends TextView implements ViewabilityAdView {
        int shown;

        AdView(Activity activity) {
            super(activity);
        }

        @Override
        public void notifyShown() {
            shown++;
        }
    }

    private Activity activity;
    private int screenWidth;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** An ad view 200x100 px placed at x on the screen. */
    private AdView placed(int x, int width) {
        AdView view = new AdView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, 100);
        params.leftMargin = x;
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, params);
        activity.setContentView(root, new FrameLayout.LayoutParams(screenWidth * 3, 400));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static AdSession session(Activity activity, View view, int minDurationMs, double minVisibleRatio) {
        return new AdSession(activity, view, new AdSession.AdResponse(new ArrayList<>(),
                new AdSession.ViewabilitySettings(minDurationMs, minVisibleRatio)));
    }

    @Test
    public void tracksOneImpressionOnceVisibleLongEnough() throws InterruptedException {
        AdView view = placed(0, 200);
        AdSession session = session(activity, view, 500, 0.5);
        VisibilityHandler handler = new VisibilityHandler(session);
        long start = System.nanoTime();
        handler.start();
        assertTrue(handler.isRunning());
        handler.join(5000);
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 500);
        assertFalse(handler.isRunning());
        assertEquals(ADFNativeAdStatus.shown, session.getStatus());
        assertEquals(1, view.shown);
    }

    /** The visible share of the view's area against the required share; under 20% needs no measuring. */
    @Test
    public void areaVisibleRules() throws Exception {
        assertTrue(new VisibilityHandler(session(activity, placed(screenWidth - 100, 200), 500, 0.5)).isAreaVisible());
        assertFalse(new VisibilityHandler(session(activity, placed(screenWidth - 99, 200), 500, 0.5)).isAreaVisible());
        assertFalse(new VisibilityHandler(session(activity, placed(screenWidth + 1, 200), 500, 0.5)).isAreaVisible());
        assertTrue(new VisibilityHandler(session(activity, placed(screenWidth + 1, 200), 500, 0.1)).isAreaVisible());
        assertFalse(new VisibilityHandler(session(activity, placed(0, 0), 500, 0.5)).isAreaVisible());
        // a view cut off by the left edge counts only its part on the screen
        assertTrue(new VisibilityHandler(session(activity, placed(-100, 200), 500, 0.5)).isAreaVisible());
        assertFalse(new VisibilityHandler(session(activity, placed(-101, 200), 500, 0.5)).isAreaVisible());
        // a ratio above 1 asks for the whole view
        assertFalse(new VisibilityHandler(session(activity, placed(screenWidth - 199, 200), 500, 1.5)).isAreaVisible());
        assertTrue(new VisibilityHandler(session(activity, placed(screenWidth - 200, 200), 500, 1.5)).isAreaVisible());
    }
}
