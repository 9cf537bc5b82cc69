package com.obtavo.android.ezeengage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.obtavo.android.ezeengage.api.ezeads.AdsManager;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdType;
import com.obtavo.android.ezeengage.api.ezeads.entity.RequestBundle;
import com.obtavo.android.ezeengage.component.BannerAdView;
import com.obtavo.android.ezeengage.component.VideoAdView;
import com.obtavo.android.ezeengage.core._Configuration;
import com.sun.net.httpserver.HttpServer;
import com.zennora.obtavo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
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

    /** The banner asks the ad server, shows the fetched image at the size asked (loaded once), a click opens the ad's page. */
    @Test
    public void bannerShowsTheServedImageAndOpensTheAdPage() {
        BannerAdView view = EzeAds.getBannerAd(activity).load(bannerListener, AdSize.BANNER_320x100);
        assertTrue(TestSupport.idleUntil(() -> events.size() == 1));
        ImageView image = (ImageView) view.getChildAt(0);
        assertNotNull(image.getDrawable());
        assertEquals((int) (100 * activity.getResources().getDisplayMetrics().density), image.getLayoutParams().height);

        image.performClick();
        assertEquals(Arrays.asList("loaded", "clicked"), events);
        assertEquals("https://adserver.example:8444/ezeads/landing",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** No size asks for 320x50; a size the server has no ad for fails with the fetch error and shows nothing. */
    @Test
    public void bannerSizeRules() {
        BannerAdView view = EzeAds.getBannerAd(activity).load(bannerListener, null);
        assertTrue(TestSupport.idleUntil(() -> events.size() == 1));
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
     * The video loads and plays; back before the reward asks to confirm the skip and pauses;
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
     * The tracker is built for the ad's site id; the banner's impression and click and the video's
     * reward reach the analytics URL (the reward sends what waits).
     */
    @Test
    public void trackerSendsImpressionClickAndReward() {
        int before = StubServers.trackerHits().size();
        BannerAdView banner = EzeAds.getBannerAd(activity).load(bannerListener, AdSize.BANNER_320x50);
        assertTrue(TestSupport.idleUntil(() -> events.size() == 1));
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
        assertFalse(hits, hits.contains("uid=02-00-00-00-00-00")); // the placeholder is no user id
    }

    /** The app goes to the background while the ad plays and comes back: the video goes on; closing releases the player. */
    @Test
    public void videoResumesAfterTheBackgroundAndReleasesItsPlayer() throws Exception {
        VideoAd video = loadedVideo();
        video.show();
        play(video, 2000);
        SurfaceView surface = video.findViewById(R.id.videoView3);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(surface.getHolder());
        }
        Field field = VideoAd.class.getDeclaredField("mplayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(video);
        play(video, 4000);
        assertTrue(video.isRewarded());
        video.findViewById(R.id.btnCloseVAds).performClick();
        idleFor(100);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Two video ads loaded side by side play their own videos: closing the first leaves the second playable. */
    @Test
    public void twoVideoAdsKeepTheirOwnPlayers() {
        VideoAd first = loadedVideo();
        VideoAd second = loadedVideo();
        first.show();
        play(first, 6000);
        first.findViewById(R.id.btnCloseVAds).performClick();
        idleFor(100);
        second.show();
        play(second, 6000);
        assertTrue(second.isRewarded());
    }

    /** Two requests on one manager: each answer reaches the callback of its own request. */
    @Test
    public void eachAdRequestAnswersItsOwnCallback() {
        AdsManager manager = new AdsManager();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        RequestBundle video = new RequestBundle();
        video.setAdType(AdType.VIDEO);
        video.setCampaignId("ALL");
        RequestBundle image = new RequestBundle();
        image.setAdType(AdType.IMAGE);
        image.setCampaignId("ALL");
        image.setAdSize(AdSize.BANNER_320x50);
        manager.getAd(response -> first.add(response.getType()), video);
        manager.getAd(response -> second.add(response.getType()), image);
        assertTrue(TestSupport.idleUntil(() -> first.size() + second.size() == 2));
        assertEquals(Arrays.asList("VIDEO"), first);
        assertEquals(Arrays.asList("IMAGE"), second);
    }

    /**
     * The load fails with ERROR_FETCH_CAMPAIGN when the ad is for a campaign the server does not run, or the
     * server answers 200 with an empty body or with a page that is not JSON.
     */
    @Test
    public void videoLoadFailsWithoutAnAd() throws IOException {
        assertLoadFails(new VideoAd(activity, "99"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestURI().getPath().equals("/page") ? "<html>ad</html>".getBytes() : new byte[0];
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        _Configuration conf = new _Configuration();
        try {
            conf.setServiceProto("http");
            conf.setServiceHost("127.0.0.1");
            conf.setServicePort(String.valueOf(server.getAddress().getPort()));
            for (String uri : new String[] {"/empty", "/page"}) {
                conf.setServiceUri(uri);
                assertLoadFails(EzeAds.getVideoAd(activity));
            }
        } finally {
            server.stop(0);
            conf.setServiceProto("https");
            conf.setServiceHost("adserver.example");
            conf.setServicePort("8444");
            conf.setServiceUri("/ezeads/api/serveCon");
        }
    }

    private void assertLoadFails(VideoAd video) {
        events.clear();
        video.setListener(videoListener);
        video.load(activity);
        assertTrue(TestSupport.idleUntil(() -> !events.isEmpty()));
        assertEquals(Arrays.asList("failed " + ErrorCode.ERROR_FETCH_CAMPAIGN), events);
    }

    /** VideoAdView: a start() after its player went with the surface waits for the next preparation; an error reaches the listener. */
    @Test
    public void videoAdViewStartsAfterAReleasedPlayerAndReportsErrors() {
        VideoAdView view = new VideoAdView(activity);
        view.setListener(videoListener);
        view.init();
        MediaPlayer player = new MediaPlayer();
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        player.release(); // VideoView releases its player when the surface goes
        view.start();
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        shadowOf(view).getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(Arrays.asList("loaded", "failed " + ErrorCode.ERROR_LOAD_SRC), events);
    }

    private static String hits(int from) {
        List<String> all = new ArrayList<>(StubServers.trackerHits());
        return String.join("\n", all.subList(from, all.size()));
    }
}
