package com.zennora.obtavo.core.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.unity3d.ads.UnityAds;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.ads.adsmaato.SmaatoRewardedVideo;
import com.zennora.obtavo.core.ads.ezeads.EzeadsVideoAd;
import com.zennora.obtavo.core.ads.google.GgRewardedVidAd;
import com.zennora.obtavo.core.ads.unityad.UnBannerView;
import com.zennora.obtavo.core.ads.unityad.UnInterstitial;
import com.zennora.obtavo.core.ads.unityad.UnRewardedVidAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 24: each view of a rewarded ad reports one outcome; wrappers hold only their own state. */
@RunWith(RobolectricTestRunner.class)
public class AdWrapperRulesTest {

    private Application app;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the splash screen starts them
        AdNetworkManager.init(app);
        AdNetworkManager.initWithContext(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EzeRewardedAdListener recording() {
        return new EzeRewardedAdListener() {
            @Override
            public void onEzeRewardedVideoAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onRewarded(EzeRewardItem ezeRewardItem) {
                events.add("rewarded");
            }

            @Override
            public void onRewardedVideoCompleted() {
                events.add("completed");
            }

            @Override
            public void onRewardedVideoFailed() {
                events.add("failed");
            }
        };
    }

    /**
     * Google: a watched video completes once; the next one, left through a tap on the ad and closed early, fails
     * once; a video loaded without a listener plays through.
     */
    @Test
    public void googleReportsOneOutcomePerVideo() {
        GgRewardedVidAd ad = new GgRewardedVidAd(app);
        ad.load(AdLocation.VIDEO_TIME_EXT, recording());
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        ad.load(AdLocation.VIDEO_TIME_EXT, recording());
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        ad.onRewardedVideoAdLeftApplication();
        ad.onRewardedVideoAdClosed();
        assertEquals(Arrays.asList("loaded", "completed", "rewarded", "loaded", "failed"), events);

        GgRewardedVidAd silent = new GgRewardedVidAd(app);
        silent.load(AdLocation.VIDEO_TIME_EXT);
        assertTrue(TestSupport.idleUntil(silent::isLoaded));
        silent.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(silent.isLoaded());
    }

    /** EzeAds: after a rewarded ad, the next ad on the same object closed early fails. */
    @Test
    public void ezeadsNextAdClosedEarlyFails() {
        EzeadsVideoAd ad = new EzeadsVideoAd(activity);
        ad.load(AdLocation.VIDEO_TIME_EXT, recording());
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        ad.onRewarded();
        ad.onVideoAdClosed();
        ad.load(AdLocation.VIDEO_TIME_EXT, recording());
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        ad.onVideoAdClosed();
        assertEquals(Arrays.asList("loaded", "rewarded", "completed", "loaded", "failed"), events);
    }

    /** Unity: a skipped video is not rewarded. */
    @Test
    public void unitySkippedVideoFails() {
        UnRewardedVidAd ad = new UnRewardedVidAd(activity);
        ad.load(AdLocation.VIDEO_TIME_EXT, recording(), true);
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        ad.onUnityAdsFinish("extend_session_duration", UnityAds.FinishState.SKIPPED);
        assertEquals(Arrays.asList("loaded", "failed"), events);
    }

    /** Smaato: a shown and closed ad is no longer loaded. */
    @Test
    public void smaatoShownAdIsNoLongerLoaded() {
        SmaatoRewardedVideo ad = new SmaatoRewardedVideo(app);
        ad.load(AdLocation.VIDEO_TIME_EXT, recording(), false);
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        ad.show(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("rewarded"));
        assertFalse(ad.isLoaded());
    }

    /** Unity interstitial: a destroyed one hears no more; a banner loads into its own view's activity. */
    @Test
    public void unityWrappersKeepToTheirOwnScreen() {
        int[] loads = new int[2];
        UnInterstitial old = new UnInterstitial(app, activity);
        old.load(true, counting(loads, 0));
        assertTrue(TestSupport.idleUntil(() -> loads[0] == 1));
        old.destroy();
        new UnInterstitial(app, activity).load(true, counting(loads, 1));
        assertTrue(TestSupport.idleUntil(() -> loads[1] == 1));
        assertEquals(1, loads[0]);

        UnBannerView first = new UnBannerView(activity, app);
        new UnBannerView(Robolectric.buildActivity(Activity.class).setup().get(), app);
        shadowOf(Looper.getMainLooper()).idle();
        View[] banner = new View[1];
        first.returnAdView(new BannerAdInterface() {
            @Override
            public void onAdLoaded(View adView) {
                banner[0] = adView;
            }

            @Override
            public void onAdFailed() {
            }
        }, AdLocation.BANNER_HOME);
        assertTrue(TestSupport.idleUntil(() -> banner[0] != null));
        assertSame(activity, banner[0].getContext());
    }

    private static EzeInterstitialAd counting(int[] loads, int index) {
        return new EzeInterstitialAd() {
            @Override
            public void onAdsLoaded() {
                loads[index]++;
            }

            @Override
            public void onAdsFinish() {
            }

            @Override
            public void onAdsFailed() {
            }
        };
    }
}
