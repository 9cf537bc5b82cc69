/*
 * Tests that the terms screen loads the bundled app_tnc.html page and behaves in two ways
 * depending on the stored TAC_ACCEPTED flag. On a first visit only the accept button shows, and
 * accepting stores the flag and finishes the screen. A second launch in the same test reads that
 * flag, shows only the back arrow, and finishes on its tap.
 */
package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.Utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void acceptStoresTheFlagAndClosesThenBackArrowWithoutAccept() throws Exception {
        TermsAndConditionsActivity tac = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        WebView page = tac.findViewById(R.id.webView_about);
        assertEquals("file:///android_asset/app_tnc.html", shadowOf(page).getLastLoadedUrl());
        // The asset is opened directly as well: read() >= 0 proves the file exists and holds at
        // least one byte, not just that the URL was set.
        try (InputStream in = tac.getAssets().open("app_tnc.html")) {
            assertTrue(in.read() >= 0);
        }
        View accept = tac.findViewById(R.id.acceptButtonTerms);
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.GONE, tac.findViewById(R.id.back_arrow).getVisibility());
        accept.performClick();
        assertTrue(SharedPreference.read("TAC_ACCEPTED", false));
        assertTrue(tac.isFinishing());

        // This launch follows the accept in the same app state, so it sees TAC_ACCEPTED as true.
        TermsAndConditionsActivity again = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.acceptButtonTerms).getVisibility());
        View back = again.findViewById(R.id.back_arrow);
        assertEquals(View.VISIBLE, back.getVisibility());
        // Checked before the tap, so the finish below comes from the back arrow and not from the
        // launch itself.
        assertFalse(again.isFinishing());
        back.performClick();
        assertTrue(again.isFinishing());
    }
}
