/*
 * Robolectric test of the privacy screen. It checks that the WebView loads the bundled asset page,
 * that the asset has content, that the loading overlay hides after a fixed delay, and that the
 * back arrow finishes the screen.
 */
package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void showsBundledPageHidesOverlayAfter2100msAndBackCloses() throws Exception {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = privacy.findViewById(R.id.webView_about);
        // The shadow only records the URL it was asked to load; no page is rendered.
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = privacy.getAssets().open("privacy.html")) {
            // read() returns -1 on an empty stream, so a result of 0 or more shows at least one
            // byte.
            assertTrue(in.read() >= 0);
        }
        View overlay = privacy.findViewById(R.id.layout_progressBar);
        // The overlay is still visible at 2000 ms and gone at 2100 ms, which places the screen's
        // hide delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, overlay.getVisibility());

        privacy.findViewById(R.id.back_arrow).performClick();
        assertTrue(privacy.isFinishing());
    }
}
