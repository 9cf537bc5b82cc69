/*
 * Robolectric test of the main screen's two bottom tabs and its back key. The test switches tabs
 * by clicking the navigation items and reads the current fragment from the fragment container. It
 * fills the Offers WebView's shadow history by hand and sends back as a down/up key pair, so the
 * activity's own key handling chooses between going back in the page and finishing.
 */
package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.views.fragments.HomeFragment;
import com.zennora.obtavo.core.views.fragments.OffersFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Main screen: Home and Offers tabs; the back key goes through the Offers page history first. */
@RunWith(RobolectricTestRunner.class)
public class BottomActTest {

    @Before
    public void setUp() {
        // Each test starts from the app state that the shared helper resets.
        TestSupport.freshApp();
    }

    @Test
    public void tabsAndBackKeyThroughOffersHistory() {
        // setup() runs create, start and resume, so the first tab's fragment is already attached
        // when the assertion below runs.
        ActivityController<BottomAct> screen = Robolectric.buildActivity(BottomAct.class).setup();
        BottomAct act = screen.get();
        assertTrue(shown(act) instanceof HomeFragment);

        act.findViewById(R.id.navigation_offers).performClick();
        // The fragment swap after a tab click is not immediate, so the test runs the looper until
        // Offers shows instead of asserting at once.
        assertTrue(TestSupport.idleUntil(() -> shown(act) instanceof OffersFragment));
        WebView web = act.findViewById(R.id.offersWebView);
        ShadowWebView page = shadowOf(web);
        // the deals page, then two links followed in it (the WebView keeps the history)
        page.pushEntryToHistory("https://deals.example");
        for (String link : new String[] {"https://deals.example/a", "https://deals.example/b"}) {
            // The shadow WebView does not navigate by itself, so each link goes through the page's
            // WebViewClient as a tap would, and is then pushed by hand; the history ends as base,
            // /a, /b.
            page.getWebViewClient().shouldOverrideUrlLoading(web, link);
            page.pushEntryToHistory(link);
        }
        pressBack(act);
        // One back press moves the current entry from /b to /a, and the screen stays open because
        // the page could still go back.
        assertEquals("https://deals.example/a", web.getOriginalUrl());
        assertFalse(act.isFinishing());

        // Home keeps no history: the back key closes the screen although Offers could still go back
        act.findViewById(R.id.navigation_home).performClick();
        assertTrue(TestSupport.idleUntil(() -> shown(act) instanceof HomeFragment));
        pressBack(act);
        assertTrue(act.isFinishing());
        // Only the first back press reached the WebView; the press on Home closed the screen
        // without touching the page.
        assertEquals(1, page.getGoBackInvocations());
        // Destroys the activity so that it does not carry over into later tests.
        screen.pause().stop().destroy();
    }

    /**
     * Returns the fragment currently in the container, or null when none is attached.
     */
    private static Fragment shown(BottomAct act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void pressBack(BottomAct act) {
        // Both halves of the key press are sent, so the test passes whether back is handled on the
        // down or on the up event.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
