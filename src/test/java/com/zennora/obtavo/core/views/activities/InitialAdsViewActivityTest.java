package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.gwapi.ApiGetAdNetworks;
import com.zennora.obtavo.core.gwapi.HttpRequestCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InitialAdsViewActivityTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
        // an own-network video that an earlier test left loading never prepares
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, -1));
    }

    /** The gateway's ad-network config, as the home screen fetches it before sending the user here. */
    static void gatewayAdNetworks(Application app) {
        ObtavoStore.getInstance(app);
        boolean[] done = {false};
        new ApiGetAdNetworks(app).make(new HttpRequestCallback<Boolean>() {
            @Override public void OnSuccess(Boolean result) { done[0] = true; }
            @Override public void OnFailure(String message) { }
        });
        assertTrue(TestSupport.idleUntil(() -> done[0]));
    }

    /** The video loads and plays; its reward marks initial ads done and extends the session; then back. */
    @Test
    public void rewardExtendsSessionAndGoesBack() {
        gatewayAdNetworks(app);
        ObtavoStore store = ObtavoStore.getInstance(app);
        InitialAdsViewActivity screen = Robolectric.buildActivity(InitialAdsViewActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> "Your session has been extended.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(store.isInitialAdsCompleted());
        assertTrue(screen.isFinishing());
    }

    /** An ad that never becomes ready: the watchdog counts a failure, retries once, and the second failure goes back. */
    @Test
    public void oneRetryThenBack() {
        // the phone cannot prepare the own network's video: it never loads
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, -1));
        InitialAdsViewActivity screen = Robolectric.buildActivity(InitialAdsViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(app.getString(R.string.ads_load_failed_taking_longer), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screen.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ObtavoStore.getInstance(app).isInitialAdsCompleted());
    }

    /** The screen closed while the ad still loads: its watchdog goes with it. */
    @Test
    public void closedWhileLoadingEndsWatchdog() {
        boolean[] preparing = {false};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            preparing[0] = true;
            return new ShadowMediaPlayer.MediaInfo(1000, -1);
        });
        ActivityController<InitialAdsViewActivity> screen = Robolectric.buildActivity(InitialAdsViewActivity.class).setup();
        assertTrue(TestSupport.idleUntil(() -> preparing[0]));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
