/*
 * Tests the offers tab in BottomAct. The bottom navigation opens it, and the test then waits for
 * the fragment's web view to appear. The first test follows the deals page, checking the loading
 * dialog, a refresh and then a link followed inside the page. Page history is pushed into the
 * shadow web view by hand, and the back button is expected to be enabled only while there is a
 * page to go back to. The second test destroys the screen mid-load and expects the dialog to be
 * gone.
 */
package com.zennora.obtavo.core.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.views.activities.BottomAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Offers tab: the deals page with its loading dialog, refresh, and the back button over the page history. */
@RunWith(RobolectricTestRunner.class)
public class OffersFragmentTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void dealsPageRefreshAndBackThroughHistory() {
        ActivityController<BottomAct> screen = Robolectric.buildActivity(BottomAct.class).setup();
        BottomAct act = screen.get();
        act.findViewById(R.id.navigation_offers).performClick();
        // The fragment's views appear only after the tab switch is processed, so the test waits
        // before looking up the web view.
        assertTrue(TestSupport.idleUntil(() -> act.findViewById(R.id.offersWebView) != null));
        WebView web = act.findViewById(R.id.offersWebView);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://deals.example", page.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        page.getWebViewClient().onPageFinished(web, "https://deals.example");
        assertFalse(loading.isShowing());
        // History entries are pushed by hand so the web view has a page history for the back
        // button to follow.
        page.pushEntryToHistory("https://deals.example");

        act.findViewById(R.id.refreshIV).performClick();
        assertEquals(1, page.getReloadInvocations());
        assertEquals("Refreshing...", ShadowToast.getTextOfLatestToast());

        View back = act.findViewById(R.id.back_button);
        // With one history entry there is nothing to go back to, so back stays disabled.
        assertFalse(back.isEnabled());
        // A true result means the client loads the link itself in this web view rather than
        // handing it elsewhere.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "https://deals.example/deal/7"));
        assertEquals("https://deals.example/deal/7", page.getLastLoadedUrl());
        page.pushEntryToHistory("https://deals.example/deal/7");
        assertTrue(back.isEnabled());

        back.performClick();
        // Going back from the deal returns to the first entry, which leaves one entry, so back
        // turns disabled again.
        assertEquals("https://deals.example", web.getOriginalUrl());
        assertFalse(back.isEnabled());
        // A disabled back button is dimmed to exactly half opacity (delta 0).
        assertEquals(0.5f, back.getAlpha(), 0);
        screen.pause().stop().destroy();
    }

    /** Leaving while the first page loads takes its loading dialog away. */
    @Test
    public void leavingWhileLoadingDismissesDialog() {
        ActivityController<BottomAct> screen = Robolectric.buildActivity(BottomAct.class).setup();
        screen.get().findViewById(R.id.navigation_offers).performClick();
        assertTrue(TestSupport.idleUntil(() -> screen.get().findViewById(R.id.offersWebView) != null));
        Dialog loading = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        // Only the destroy closes the dialog here; onPageFinished is never called in this test.
        assertFalse(loading.isShowing());
    }
}
