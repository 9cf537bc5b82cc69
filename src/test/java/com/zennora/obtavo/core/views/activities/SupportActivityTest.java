/*
 * Robolectric tests of the support screen against the stub servers. The first test registers a
 * fake mail app that accepts SENDTO mailto intents and waits for the banner ad to show its image.
 * It then checks the compose intent that the mail row starts and that the back arrow finishes the
 * screen. The second test stops the stub servers and expects a placeholder image in the ad slot.
 * With no mail app registered, it expects the mail row to start nothing.
 */
package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtavo.android.ezeengage.component.BannerAdView;
import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void showsBannerMailRowComposesEmailToSupportAndBackCloses() {
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        // The activity exists only in the shadow package manager; the filter below is what lets
        // the screen's SENDTO intent resolve to it.
        pm.addActivityIfNotPresent(mailApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        pm.addIntentFilterForActivity(mailApp, filter);

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        LinearLayout slot = support.findViewById(R.id.adViewLayout);
        BannerAdView banner = (BannerAdView) slot.getChildAt(0);
        // The banner counts as loaded once it holds exactly one ImageView that has a drawable;
        // idleUntil's result is asserted, so a banner that never gets its image fails here.
        assertTrue("banner image", TestSupport.idleUntil(() -> banner.getChildCount() == 1
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null));

        support.findViewById(R.id.mailto_layout).performClick();
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is the bare scheme "mailto:" with no address, so the recipient is checked only
        // through EXTRA_EMAIL below.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        support.findViewById(R.id.back_arrow).performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void adServerDownGivesPlaceholderAndNoMailAppNothingStarts() {
        // With the servers down the ad request cannot succeed, which is what makes the slot fall
        // back to the placeholder.
        StubServers.stop();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        LinearLayout slot = support.findViewById(R.id.adViewLayout);
        // The wait ends when the slot's first child is no longer a BannerAdView; the next two
        // asserts pin the slot to one ImageView made from y5_advert.
        assertTrue("placeholder", TestSupport.idleUntil(() -> !(slot.getChildAt(0) instanceof BannerAdView)));
        assertEquals(1, slot.getChildCount());
        assertEquals(R.drawable.y5_advert,
                shadowOf(((ImageView) slot.getChildAt(0)).getDrawable()).getCreatedFromResId());

        support.findViewById(R.id.mailto_layout).performClick();
        // Unlike the first test, no mail activity is registered here, so the tap must start no
        // activity at all.
        assertNull(shadowOf(support).getNextStartedActivity());
    }
}
