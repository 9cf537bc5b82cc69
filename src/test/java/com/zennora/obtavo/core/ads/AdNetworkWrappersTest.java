/*
 * Drives each ad network wrapper in this package through load, show and its listener callbacks
 * under Robolectric. setUp initialises AdNetworkManager with the application and then with a
 * resumed activity before every test. Small listener builders (watch, keeping, counting, events,
 * recording, interstitialEvents) turn callbacks into flags, counters or an ordered list, which the
 * assertions read after the main looper is idled. The tests cover banners handing over a view,
 * rewarded ads paying once per view and never on an early close, interstitials loading and
 * finishing once per show, and state kept per instance.
 */
package com.zennora.obtavo.core.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdType;
import com.obtavo.android.ezeengage.AdSize;
import com.obtavo.android.ezeengage.EzeAdsTest;
import com.unity3d.ads.UnityAds;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.ads.adcolony.AcBannerView;
import com.zennora.obtavo.core.ads.adcolony.AcRewardedVidAd;
import com.zennora.obtavo.core.ads.adfacebook.FbBannerView;
import com.zennora.obtavo.core.ads.adfacebook.FbInterstitial;
import com.zennora.obtavo.core.ads.adfacebook.FbInterstitialAd;
import com.zennora.obtavo.core.ads.adfacebook.FbRewardedVidAd;
import com.zennora.obtavo.core.ads.adfalcon.AfBannerView;
import com.zennora.obtavo.core.ads.adfalcon.AfRewardedVidAd;
import com.zennora.obtavo.core.ads.adsmaato.SmaatoBannerView;
import com.zennora.obtavo.core.ads.adsmaato.SmaatoRewardedVideo;
import com.zennora.obtavo.core.ads.applovin.AppLovinBanner;
import com.zennora.obtavo.core.ads.applovin.AppLovinInterstitial;
import com.zennora.obtavo.core.ads.applovin.AppLovinRewardedVideo;
import com.zennora.obtavo.core.ads.ezeads.EzeadsBannerView;
import com.zennora.obtavo.core.ads.ezeads.EzeadsVideoAd;
import com.zennora.obtavo.core.ads.google.GgBannerView;
import com.zennora.obtavo.core.ads.google.GgRewardedVidAd;
import com.zennora.obtavo.core.ads.mopub.MoBannerView;
import com.zennora.obtavo.core.ads.mopub.MoRewardedVidAd;
import com.zennora.obtavo.core.ads.unityad.UnBannerView;
import com.zennora.obtavo.core.ads.unityad.UnInterstitial;
import com.zennora.obtavo.core.ads.unityad.UnRewardedVidAd;
import com.zennora.obtavo.core.views.adview.EzeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Each network wrapper on its SDK stand-in reaches the project's callback, once per view of an ad, and holds only its own state. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkWrappersTest {

    private Application app;
    private Activity activity;
    /**
     * Filled in call order by recording(); JUnit builds a new test instance for each method, so
     * every test starts with it empty, and comparing whole lists checks both order and count.
     */
    private final List<String> recorded = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so wrappers that need an
        // Activity get a live one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every media source reports 8000 ms with no preparation delay, so the 6000 ms played in
        // watch ends inside the video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // as the splash screen starts them
        AdNetworkManager.init(app);
        AdNetworkManager.initWithContext(activity);
        // Runs the main-looper tasks queued by the two init calls, so SDK setup callbacks have
        // fired before a test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads the ad for the location, shows it once loaded, as the screens do; true when the reward came. */
    static boolean watch(IRewardedVideoAd ad, AdLocation location) {
        // state[0] marks the load and state[1] the reward; arrays are used because the anonymous
        // listener and lambdas can only capture effectively final locals.
        boolean[] state = new boolean[2];
        ad.load(location, new EzeRewardedAdListener() {
            @Override
            public void onEzeRewardedVideoAdLoaded() {
                state[0] = true;
            }

            @Override
            public void onRewarded(EzeRewardItem ezeRewardItem) {
                state[1] = true;
            }
        }, false);
        // When idleUntil gives up before the load callback, the ad is never shown and watch
        // reports no reward.
        if (!TestSupport.idleUntil(() -> state[0])) {
            return false;
        }
        ad.show(true);
        // getLatestDialog can be null or an older dialog, so only one still showing is played for
        // 6000 ms; a wrapper without a dialog must reward on show alone.
        Dialog video = ShadowDialog.getLatestDialog();
        if (video != null && video.isShowing()) {
            EzeAdsTest.play(video, 6000);
        }
        boolean rewarded = TestSupport.idleUntil(() -> state[1]);
        // Dismissed so that a later watch call which finds it as the latest dialog skips it
        // through the isShowing check.
        if (video != null) {
            video.dismiss();
        }
        return rewarded;
    }

    @Test
    public void everyBannerHandsOverItsView() {
        // LinkedHashMap keeps insertion order, so the networks run in the order listed and the key
        // names the failing one in the assertion message.
        Map<String, Function<BannerAdInterface, View>> banners = new LinkedHashMap<>();
        banners.put("AdColony", l -> new AcBannerView(activity).returnAdView(l, AdLocation.BANNER_SUPPORT));
        banners.put("AdFalcon", l -> new AfBannerView(app).returnAdView(l));
        banners.put("AppLovin", l -> new AppLovinBanner(app).returnAdView(l, AdLocation.BANNER_HOME));
        banners.put("EzeAds", l -> new EzeadsBannerView(activity).returnAdView(l, AdLocation.BANNER_FREE_WIFI, AdSize.BANNER_300x250));
        banners.put("Facebook", l -> new FbBannerView(app).returnAdView(l, AdLocation.BANNER_FREE_WIFI));
        banners.put("Google", l -> new GgBannerView(app).returnAdView(l, AdLocation.BANNER_HOME));
        banners.put("MoPub", l -> new MoBannerView(app).returnAdView(l, AdLocation.BANNER_LANGUAGE));
        banners.put("Smaato", l -> new SmaatoBannerView(app).returnAdView(l, AdLocation.BANNER_SUPPORT));
        banners.put("Unity", l -> new UnBannerView(activity, app).returnAdView(l, AdLocation.BANNER_FREE_WIFI));
        for (Map.Entry<String, Function<BannerAdInterface, View>> banner : banners.entrySet()) {
            // Fresh holders for each banner, so one network's view or failure cannot pass or fail
            // the next.
            View[] got = new View[1];
            boolean[] failed = new boolean[1];
            banner.getValue().apply(keeping(got, failed));
            // idleUntil stops once a view arrives; the banner passes only if no failure had been
            // marked by then.
            assertTrue(banner.getKey(), TestSupport.idleUntil(() -> got[0] != null) && !failed[0]);
        }
        // EzeAdView wraps a Google AdView, checked here apart from the listener-based banners.
        assertTrue(new EzeAdView(activity).getEzeAdView() instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void everyRewardedAdRewards() {
        // Ten wrappers; FbInterstitialAd is included because it implements IRewardedVideoAd as
        // well.
        List<IRewardedVideoAd> ads = Arrays.asList(new AcRewardedVidAd(), new AfRewardedVidAd(activity, app),
                new AppLovinRewardedVideo(app, activity), new EzeadsVideoAd(activity), new FbRewardedVidAd(app),
                new FbInterstitialAd(app), new GgRewardedVidAd(app), new MoRewardedVidAd(activity),
                new SmaatoRewardedVideo(app), new UnRewardedVidAd(activity));
        for (IRewardedVideoAd ad : ads) {
            assertTrue(ad.getClass().getSimpleName(), watch(ad, AdLocation.VIDEO_TIME_EXT));
        }
    }

    /**
     * AdColony's reward listener is global (the latest load takes it): a view rewards once, from onClosed only
     * when its onReward went to the other instance; the next view of the same instance is judged afresh.
     */
    @Test
    public void adColonyRewardsOncePerView() {
        // rewards[0] counts the first instance's listeners and rewards[1] the other's.
        int[] rewards = new int[2];
        AcRewardedVidAd first = new AcRewardedVidAd(), other = new AcRewardedVidAd();
        for (int view = 1; view <= 2; view++) {
            // The same instance is loaded again for each view, each time with a new listener on
            // slot 0, so rewards[0] accumulates across views.
            first.load(AdLocation.VIDEO_TIME_EXT, counting(rewards, 0), true);
            if (view == 2) {
                // Loaded after the first on the second view, so this instance takes the global
                // listener and the onReward of that view reaches it.
                other.load(AdLocation.VIDEO_TIME_EXT, counting(rewards, 1), false);
            }
            assertTrue(TestSupport.idleUntil(first::isLoaded));
            first.show();
            shadowOf(Looper.getMainLooper()).idle();
            // After view 1 the count is 1 and after view 2 it is 2: each view adds exactly one
            // reward, even when onReward went elsewhere.
            assertEquals(view, rewards[0]);
        }
        // Exactly one reward reached the other instance, the one diverted on the second view.
        assertEquals(1, rewards[1]);
    }

    /** A banner listener that keeps the view it is handed and marks a failure. */
    static BannerAdInterface keeping(View[] got, boolean[] failed) {
        return new BannerAdInterface() {
            @Override
            public void onAdLoaded(View adView) {
                got[0] = adView;
            }

            @Override
            public void onAdFailed() {
                failed[0] = true;
            }
        };
    }

    /**
     * Counts only onRewarded into rewards[index]; several listeners may share one array through
     * different indexes, and the other callbacks keep the listener type's own bodies.
     */
    private static EzeRewardedAdListener counting(int[] rewards, int index) {
        return new EzeRewardedAdListener() {
            @Override
            public void onRewarded(EzeRewardItem ezeRewardItem) {
                rewards[index]++;
            }
        };
    }

    /** Counts rewards [0], completions [1] and failures [2]. */
    private static EzeRewardedAdListener events(int[] counts) {
        return new EzeRewardedAdListener() {
            @Override
            public void onRewarded(EzeRewardItem ezeRewardItem) {
                counts[0]++;
            }

            @Override
            public void onRewardedVideoCompleted() {
                counts[1]++;
            }

            @Override
            public void onRewardedVideoFailed() {
                counts[2]++;
            }
        };
    }

    /** A video closed before its end (the SDK reports the close with no reward before it) is not rewarded. */
    @Test
    public void earlyClosesAreNotRewarded() {
        // Both wrappers count into the same slot, so any reward from either one breaks the final
        // zero.
        int[] rewards = new int[1];
        AcRewardedVidAd adColony = new AcRewardedVidAd();
        adColony.load(AdLocation.VIDEO_TIME_EXT, counting(rewards, 0), false);
        AppLovinRewardedVideo appLovin = new AppLovinRewardedVideo(app, activity);
        appLovin.load(AdLocation.VIDEO_TIME_EXT, counting(rewards, 0), false);
        AdColonyInterstitial[] adColonyAd = new AdColonyInterstitial[1];
        // An AdColony interstitial is requested directly only to have an object to hand to
        // onClosed.
        AdColony.requestInterstitial("zone", new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                adColonyAd[0] = ad;
            }
        });
        // All three must be ready before the close callbacks are called by hand.
        assertTrue(TestSupport.idleUntil(() -> adColony.isLoaded() && appLovin.isLoaded() && adColonyAd[0] != null));
        // Close callbacks are called directly, with no reward callback before them, which is an
        // early close.
        adColony.onClosed(adColonyAd[0]);
        appLovin.adHidden(new AppLovinAd(AppLovinAdType.INCENTIVIZED));
        assertEquals(0, rewards[0]);

        // AdFalcon: one whole view completes once and uses the ad up; the next ad of the object closed early fails
        int[] counts = new int[3];
        AfRewardedVidAd adFalcon = new AfRewardedVidAd(activity, app);
        // Loaded with true, the AdFalcon ad plays without any show() call, since the reward
        // arrives here with none made.
        adFalcon.load(AdLocation.VIDEO_TIME_EXT, events(counts), true);
        assertTrue(TestSupport.idleUntil(() -> counts[0] == 1));
        // One more idle lets the completion that follows the reward arrive before the counts are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        // One reward, one completion, no failure: {rewards, completions, failures} = {1, 1, 0}.
        assertArrayEquals(new int[]{1, 1, 0}, counts);
        assertFalse(adFalcon.isLoaded());
        // A new events listener on the same counts array, so the totals carry on from {1, 1, 0}.
        adFalcon.load(AdLocation.VIDEO_TIME_EXT, events(counts), false);
        assertTrue(TestSupport.idleUntil(adFalcon::isLoaded));
        adFalcon.onRewardedVideoAdClosed();
        // Only the failure count moves, from 0 to 1; the early close adds no reward or completion.
        assertArrayEquals(new int[]{1, 1, 1}, counts);
    }

    /** Facebook's full-screen ads: loaded without a listener they show and close without a crash; show() shows. */
    @Test
    public void facebookFullScreenAdsShow() {
        for (IRewardedVideoAd ad : Arrays.asList(new FbRewardedVidAd(app), new FbInterstitialAd(app))) {
            // The one-argument load passes no listener; the loop passes if show and the close
            // after it throw nothing.
            ad.load(AdLocation.VIDEO_TIME_EXT);
            assertTrue(TestSupport.idleUntil(ad::isLoaded));
            ad.show(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] rewards = new int[1];
        FbInterstitialAd ad = new FbInterstitialAd(app);
        ad.load(AdLocation.VIDEO_TIME_EXT, counting(rewards, 0), false);
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        // show() with no argument, the form the reward check uses for the interstitial class.
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rewards[0]);
    }

    /** An interstitial finishes once per show; AppLovin's is ready inside onAdsLoaded and shows a received ad once. */
    @Test
    public void interstitialsShowOnce() {
        int[] finished = new int[1];
        FbInterstitial facebook = new FbInterstitial(app);
        facebook.load(true, interstitialEvents(() -> { }, finished));
        assertTrue(TestSupport.idleUntil(facebook::isLoaded));
        // interstitialAdRequested is a static flag read during show, set only around this call and
        // cleared afterwards so other tests see it false.
        AdsConstants.interstitialAdRequested = true;
        facebook.show(true);
        AdsConstants.interstitialAdRequested = false;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished[0]);

        AppLovinInterstitial appLovin = new AppLovinInterstitial(app);
        boolean[] readyWhenLoaded = new boolean[1];
        // A show before any load; the log count below proves it reached nothing.
        appLovin.show(true);
        // The runnable samples isLoaded inside onAdsLoaded, proving the ad is ready by the time
        // the listener hears of the load.
        appLovin.load(true, interstitialEvents(() -> readyWhenLoaded[0] = appLovin.isLoaded(), finished));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(readyWhenLoaded[0]);
        appLovin.show(true);
        appLovin.show(true);
        // Of three show calls, one before the load and two after it, only one left an entry under
        // the AppLovinSdk tag.
        assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size());
        assertFalse(appLovin.isLoaded());
    }

    /**
     * onAdsFinish counts into finished, while onAdsFailed is ignored, so a failure shows up only
     * as a missing count.
     */
    private static EzeInterstitialAd interstitialEvents(Runnable loaded, int[] finished) {
        return new EzeInterstitialAd() {
            @Override
            public void onAdsLoaded() {
                loaded.run();
            }

            @Override
            public void onAdsFinish() {
                finished[0]++;
            }

            @Override
            public void onAdsFailed() {
            }
        };
    }

    @Test
    public void everyInterstitialLoads() {
        List<IInterstitial> ads = Arrays.asList(new FbInterstitial(app), new AppLovinInterstitial(app),
                new UnInterstitial(app, activity));
        for (IInterstitial ad : ads) {
            boolean[] loaded = new boolean[1];
            ad.load(true, new EzeInterstitialAd() {
                @Override
                public void onAdsLoaded() {
                    loaded[0] = true;
                }

                @Override
                public void onAdsFinish() {
                }

                @Override
                public void onAdsFailed() {
                }
            });
            // Passes only when the callback fired and isLoaded agrees, so a wrapper cannot report
            // a load it does not keep.
            assertTrue(ad.getClass().getSimpleName(), TestSupport.idleUntil(() -> loaded[0] && ad.isLoaded()));
        }
    }

    /**
     * Appends each callback's name to recorded in arrival order, so several loads on one object
     * build one sequence.
     */
    private EzeRewardedAdListener recording() {
        return new EzeRewardedAdListener() {
            @Override
            public void onEzeRewardedVideoAdLoaded() {
                recorded.add("loaded");
            }

            @Override
            public void onRewarded(EzeRewardItem ezeRewardItem) {
                recorded.add("rewarded");
            }

            @Override
            public void onRewardedVideoCompleted() {
                recorded.add("completed");
            }

            @Override
            public void onRewardedVideoFailed() {
                recorded.add("failed");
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
        // Idling delivers completed and then rewarded, the order the list below requires.
        shadowOf(Looper.getMainLooper()).idle();
        ad.load(AdLocation.VIDEO_TIME_EXT, recording());
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        // Leaving through a tap on the ad and then closing, with no reward in between, yields a
        // single failed.
        ad.onRewardedVideoAdLeftApplication();
        ad.onRewardedVideoAdClosed();
        assertEquals(Arrays.asList("loaded", "completed", "rewarded", "loaded", "failed"), recorded);

        GgRewardedVidAd silent = new GgRewardedVidAd(app);
        silent.load(AdLocation.VIDEO_TIME_EXT);
        assertTrue(TestSupport.idleUntil(silent::isLoaded));
        silent.show();
        shadowOf(Looper.getMainLooper()).idle();
        // A video shown once, even with no listener, is used up.
        assertFalse(silent.isLoaded());
    }

    /** EzeAds: after a rewarded ad, the next ad on the same object closed early fails. */
    @Test
    public void ezeadsNextAdClosedEarlyFails() {
        EzeadsVideoAd ad = new EzeadsVideoAd(activity);
        ad.load(AdLocation.VIDEO_TIME_EXT, recording());
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        // Callbacks are called by hand: reward then close gives rewarded followed by completed,
        // the reverse of Google's order.
        ad.onRewarded();
        ad.onVideoAdClosed();
        ad.load(AdLocation.VIDEO_TIME_EXT, recording());
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        // The second ad on the same object closes with no reward, so the earlier reward does not
        // carry over.
        ad.onVideoAdClosed();
        assertEquals(Arrays.asList("loaded", "rewarded", "completed", "loaded", "failed"), recorded);
    }

    /** Unity: a skipped video is not rewarded. */
    @Test
    public void unitySkippedVideoFails() {
        UnRewardedVidAd ad = new UnRewardedVidAd(activity);
        ad.load(AdLocation.VIDEO_TIME_EXT, recording(), true);
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        // SKIPPED produces failed and no rewarded, whatever the placement string passed.
        ad.onUnityAdsFinish("extend_session_duration", UnityAds.FinishState.SKIPPED);
        assertEquals(Arrays.asList("loaded", "failed"), recorded);
    }

    /** Smaato: a shown and closed ad is no longer loaded. */
    @Test
    public void smaatoShownAdIsNoLongerLoaded() {
        SmaatoRewardedVideo ad = new SmaatoRewardedVideo(app);
        ad.load(AdLocation.VIDEO_TIME_EXT, recording(), false);
        assertTrue(TestSupport.idleUntil(ad::isLoaded));
        ad.show(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorded.contains("rewarded"));
        // The reward arrived, and showing used the ad up.
        assertFalse(ad.isLoaded());
    }

    /** Unity interstitial: a destroyed one hears no more; a banner loads into its own view's activity. */
    @Test
    public void unityWrappersKeepToTheirOwnScreen() {
        // loads[0] counts the destroyed interstitial's loads and loads[1] the new one's.
        int[] loads = new int[2];
        UnInterstitial old = new UnInterstitial(app, activity);
        old.load(true, interstitialEvents(() -> loads[0]++, new int[1]));
        assertTrue(TestSupport.idleUntil(() -> loads[0] == 1));
        old.destroy();
        new UnInterstitial(app, activity).load(true, interstitialEvents(() -> loads[1]++, new int[1]));
        assertTrue(TestSupport.idleUntil(() -> loads[1] == 1));
        // The old listener stayed at one load after destroy, even though a second interstitial
        // loaded after it.
        assertEquals(1, loads[0]);

        UnBannerView first = new UnBannerView(activity, app);
        // A second banner on another activity is built after the first and then dropped; it must
        // not pull the first one's view onto its screen.
        new UnBannerView(Robolectric.buildActivity(Activity.class).setup().get(), app);
        shadowOf(Looper.getMainLooper()).idle();
        View[] banner = new View[1];
        first.returnAdView(keeping(banner, new boolean[1]), AdLocation.BANNER_HOME);
        assertTrue(TestSupport.idleUntil(() -> banner[0] != null));
        // The view's context is the first banner's activity, not the one created later.
        assertSame(activity, banner[0].getContext());
    }
}
