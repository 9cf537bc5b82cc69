package com.obtavo.android.ezeengage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.obtavo.android.ezeengage.component.BannerAdView;
import com.zennora.obtavo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServers;

/** The EzeAds SDK against the stand-in ad server: banner, video, tracking. */
@RunWith(RobolectricTestRunner.class)
public class EzeAdsTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final EzeBannerAdListener bannerListener = new EzeBannerAdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onFAiledToFetch() { events.add("fetch failed"); }
        @Override public void onAdClicked(EzeadBanner banner) { events.add("clicked"); }
        @Override public void onImpressionLogged(EzeadBanner banner) { events.add("impression"); }
        @Override public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
    };

    private final EzeVideoAdListener videoListener = new EzeVideoAdListener() {
        @Override public void onVideoAdLoaded() { events.add("loaded"); }
        @Override public void onVideoStarted() { events.add("started"); }
        @Override public void onVideoCompleted() { events.add("completed"); }
        @Override public void onRewarded() { events.add("rewarded"); }
        @Override public void onVideoAdOpened() { events.add("opened"); }
        @Override public void onVideoAdClosed() { events.add("closed"); }
        @Override public void onVideoAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
    };

    @Before
    public void setUp() {
        TestSupport.freshApp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the device's player: the served video lasts 8 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    /** The device plays a shown video ad: its surface comes up (that starts the player), then time passes. */
    public static void play(Dialog videoAd, long millis) {
        SurfaceView surface = videoAd.findViewById(R.id.videoView3);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        idleFor(millis);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private VideoAd loadedVideo() {
        VideoAd video = EzeAds.getVideoAd(activity);
        video.setListener(videoListener);
        video.load(activity);
        assertTrue(TestSupport.idleUntil(video::isLoaded));
        return video;
    }

    /** Job 25: the banner asks the ad server, shows the fetched image at the size asked, a click opens the ad's page. */
    @Test
    public void bannerShowsTheServedImageAndOpensTheAdPage() {
        BannerAdView view = EzeAds.getBannerAd(activity).load(bannerListener, AdSize.BANNER_320x100);
        assertTrue(TestSupport.idleUntil(() -> events.size() == 2));
        ImageView image = (ImageView) view.getChildAt(0);
        assertNotNull(image.getDrawable());
        assertEquals((int) (100 * activity.getResources().getDisplayMetrics().density), image.getLayoutParams().height);

        image.performClick();
        assertEquals(Arrays.asList("loaded", "loaded", "clicked"), events);
        assertEquals("https://adserver.example:8444/ezeads/landing",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** No size asks for 320x50; a size the server has no ad for fails with the fetch error and shows nothing. */
    @Test
    public void bannerSizeRules() {
        BannerAdView view = EzeAds.getBannerAd(activity).load(bannerListener, null);
        assertTrue(TestSupport.idleUntil(() -> events.size() == 2));
        assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density),
                view.getChildAt(0).getLayoutParams().height);

        events.clear();
        view = EzeAds.getBannerAd(activity).load(bannerListener, AdSize.BANNER_336x280);
        assertTrue(TestSupport.idleUntil(() -> !events.isEmpty()));
        assertEquals(Arrays.asList("failed " + ErrorCode.ERROR_FETCH_CAMPAIGN), events);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void adSizeTakesWidthAndHeightFromItsLabel() {
        for (AdSize size : AdSize.values()) {
            assertEquals(size.toString(), size.getWidth() + "x" + size.getHeight());
        }
        assertEquals(336, AdSize.BANNER_336x280.getWidth());
        assertEquals(280, AdSize.BANNER_336x280.getHeight());
    }

    /**
     * Job 25: the video loads and plays; back before the reward asks to confirm the skip and pauses;
     * the reward comes after the server's minimum watch time (5 s) of playing; then it closes.
     */
    @Test
    public void videoRewardsAfterTheMinimumWatchTime() {
        VideoAd video = loadedVideo();
        video.show();
        play(video, 3000);
        video.onBackPressed();
        View confirm = video.findViewById(R.id.vSkipConfirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        idleFor(3000); // paused: no reward yet
        assertFalse(video.isRewarded());
        video.findViewById(R.id.btnSkipResume).performClick();
        assertEquals(View.GONE, confirm.getVisibility());
        idleFor(1500);
        assertFalse(video.isRewarded());
        idleFor(1000);
        assertTrue(video.isRewarded());

        video.findViewById(R.id.btnCloseVAds).performClick();
        idleFor(100);
        assertFalse(video.isShowing());
        assertEquals(Arrays.asList("loaded", "opened", "started", "rewarded", "closed"), events);
    }

    /** Skip before the reward closes without it; the closed ad is not shown again. */
    @Test
    public void skippedVideoClosesWithoutReward() {
        VideoAd video = loadedVideo();
        video.show();
        play(video, 2000);
        video.onBackPressed();
        video.findViewById(R.id.btnSkipSkip).performClick();
        idleFor(6000);
        assertFalse(video.isShowing());
        assertEquals(Arrays.asList("loaded", "opened", "started", "closed"), events);

        video.show();
        assertFalse(video.isShowing());
        assertEquals("Ad is not loaded", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 27: the tracker is built for the ad's site id; the banner's impression and click and the video's
     * reward reach the analytics URL (the reward sends what waits).
     */
    @Test
    public void trackerSendsImpressionClickAndReward() {
        int before = StubServers.trackerHits().size();
        BannerAdView banner = EzeAds.getBannerAd(activity).load(bannerListener, AdSize.BANNER_320x50);
        assertTrue(TestSupport.idleUntil(() -> events.size() == 2));
        banner.getChildAt(0).performClick();
        VideoAd video = loadedVideo();
        video.show();
        play(video, 6000);
        assertTrue(video.isRewarded());

        assertTrue(TestSupport.idleUntil(() -> hits(before).contains("e_a=play")));
        String hits = hits(before);
        int impression = hits.indexOf("c_n=Stand-in+banner&c_p=banner-320x50");
        int click = hits.indexOf("c_n=Stand-in+banner&c_p=banner-320x50&c_i=click");
        assertTrue(hits, impression >= 0 && click > impression);
        assertTrue(hits, hits.indexOf("e_c=Stand-in+video&e_a=play&e_n=video", click) > click);
        assertFalse(hits, hits.matches("(?s).*idsite=(?!1&).*"));
    }

    private static String hits(int from) {
        List<String> all = new ArrayList<>(StubServers.trackerHits());
        return String.join("\n", all.subList(from, all.size()));
    }
}
