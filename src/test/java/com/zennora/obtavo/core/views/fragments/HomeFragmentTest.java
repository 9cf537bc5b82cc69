/*
 * Drives BottomAct's home screen against the stub servers through the ObtavoStore singleton and
 * the gateway API classes. Each test builds its state first, either by storing the ad config,
 * stopping the servers, setting the bonus-ad count or signing in through the API. It then calls
 * startHome, which keeps the activity controller in home so tearDown can close it. Taps on the
 * free Wi-Fi button lead to a bonus ad, a web view that throughPortal drives to a sign-in, or a
 * started dashboard. started() collects the intents that these paths launch, and tests that open
 * InitialAdsViewActivity or FreeWifiActivity build those activities from the captured intents.
 */
package com.zennora.obtavo.core.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.core.ads.AdsConstants;
import com.zennora.obtavo.core.gwapi.ApiAuthRequest;
import com.zennora.obtavo.core.gwapi.ApiCheckAuth;
import com.zennora.obtavo.core.gwapi.ApiGetAdNetworks;
import com.zennora.obtavo.core.gwapi.ApiGetRemainingTime;
import com.zennora.obtavo.core.gwapi.GatewayApiTest.Result;
import com.zennora.obtavo.core.views.activities.BottomAct;
import com.zennora.obtavo.core.views.activities.FreeWifiActivity;
import com.zennora.obtavo.core.views.activities.InitialAdsViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServers;

/** Home: the checks on resume and the paths a tap on the free Wi-Fi button takes. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The page the portal's redirect finishes on: its query carries the client's details. */
    private static final String PORTAL_PAGE =
            "http://portal.wifigate.example/gate/portal?mac=02%3A00%3A00%3A00%3A00%3A00&ip=10.1.0.23";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by startHome; tearDown skips it when a test never started the screen.
     */
    private ActivityController<BottomAct> home;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        // Both initial-video-ad flags are static fields, reset before every test so one test's ad
        // requests do not carry into the next.
        AdsConstants.loadInitialVideoAdRequested = AdsConstants.showInitialVideoAdRequested = false;
    }

    @After
    public void tearDown() {
        if (home != null) {
            // Runs the rest of the lifecycle so each test's activity is destroyed before the next
            // one starts.
            home.pause().stop().destroy();
        }
    }

    @Test
    public void resumeOnGatewayChecks_quittingInitialAdsSignsOut() {
        adConfigStored();
        startHome();
        // With the stub servers up, the resume checks find the gateway.
        assertTrue(store().isConnectedToObtavoWifi());
        assertTrue(TestSupport.idleUntil(() -> Constants.AD_NETWORKS_RECEIVED));
        assertFalse(store().isUserAuthenticated());
        LinearLayout slot = home.get().findViewById(R.id.adViewLayout);
        // With the ad config stored, the banner slot ends up holding a single TextView rather than
        // a BannerAdView or the placeholder image.
        assertTrue(TestSupport.idleUntil(() -> slot.getChildCount() == 1 && slot.getChildAt(0) instanceof TextView));

        tap();
        throughPortal();
        assertTrue(store().isUserAuthenticated());
        // the user leaves the initial ads screen without watching
        home.pause().stop();
        home.restart().resume();
        assertTrue(TestSupport.idleUntil(() -> ShadowToast.showedToast("Please Watch ads to get free internet access")));
        Result<String> check = new Result<>();
        // A fresh auth check asks the gateway, so the false below reflects the sign-out and not
        // only a local flag; await blocks until the call reports back.
        new ApiCheckAuth(app).make(check);
        check.await();
        assertFalse(store().isUserAuthenticated());
    }

    @Test
    public void tapOffGateway_oneBonusAdThenNotConnected() {
        adConfigStored();
        // Stopping the servers after the config is stored puts the screen off the gateway, yet it
        // keeps an ad config to play a bonus ad from.
        StubServers.stop();
        startHome();
        assertFalse(store().isConnectedToObtavoWifi());
        tap();
        assertTrue(TestSupport.idleUntil(() -> store().getBonusAdsCount() == 1));
        assertTrue(ShadowToast.showedToast("Thank you for watching the video. "
                + app.getString(R.string.alert_connect_network_message)));
        // A second tap off the gateway gives only the not-connected toast; the count staying at 1
        // shows no second bonus ad was played.
        tap();
        assertEquals(app.getString(R.string.msg_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().getBonusAdsCount());
    }

    @Test
    public void tapOnGatewayNotSignedIn_portalLoginInitialAdsDashboard() {
        adConfigStored();
        startHome();
        tap();
        Intent ads = throughPortal();
        home.pause().stop();
        // Home is paused and stopped first, as it would be under the new screen; the ads screen is
        // built from the intent that the portal step started.
        InitialAdsViewActivity adsScreen = Robolectric.buildActivity(InitialAdsViewActivity.class, ads).setup().get();
        assertTrue(TestSupport.idleUntil(() -> adsScreen.isFinishing()
                && ShadowToast.showedToast("Your session has been extended.")));
        home.restart().resume();
        // Coming back after the ads screen finished, home opens the dashboard.
        assertEquals(FreeWifiActivity.class.getName(), nextStarted());
    }

    @Test
    public void tapOnGatewayAfterBonusAd_sessionExtendedThenDashboard() {
        // A bonus ad counted before start makes the tap on the gateway extend the session instead
        // of going through the portal.
        store().setBonusAdsCount(1);
        startHome();
        tap();
        Intent dashboard = started();
        assertEquals(FreeWifiActivity.class.getName(), dashboard.getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so a null here means the tap
        // started exactly one activity.
        assertNull(shadowOf(home.get()).getNextStartedActivity()); // one dashboard
        assertFalse(Robolectric.buildActivity(FreeWifiActivity.class, dashboard).setup().get().isFinishing());
        assertEquals(0, store().getBonusAdsCount());
        // extension 1800 s and the bonus ad's 600 s
        Result<Boolean> time = new Result<>();
        new ApiGetRemainingTime(app).make(time);
        time.await();
        // The extension and the bonus ad give 1800 + 600 = 2400 s, or 2,400,000 read as
        // milliseconds; the bound of 2,300,000 leaves up to 100 s of slack.
        assertTrue(store().getRemainingTime() > 2_300_000);
    }

    @Test
    public void tapSignedIn_opensDashboard() {
        Map<String, String> params = new HashMap<>();
        params.put("mac", "02:00:00:00:00:00");
        Result<JSONObject> login = new Result<>();
        // Signs in straight through the API with a MAC, so the session exists on the gateway
        // before the app restarts.
        new ApiAuthRequest(app).make(params, login);
        login.await();
        TestSupport.restartApp(); // the app starts again while the session lasts
        startHome();
        assertTrue(store().isUserAuthenticated());
        tap();
        assertEquals(FreeWifiActivity.class.getName(), nextStarted());
    }

    @Test
    public void portalWithoutMac_loginRefused_noAdsScreen() {
        startHome();
        tap();
        // The second tap comes before onPageFinished, so it only shows the wait toast and starts
        // nothing new.
        tap(); // again while the page loads
        assertEquals("Please wait..", ShadowToast.getTextOfLatestToast());
        WebView web = home.get().findViewById(R.id.webview_home);
        // A portal URL with no query carries no MAC or IP, so the sign-in that the page triggers
        // is refused.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://portal.wifigate.example/gate/portal");
        assertTrue(TestSupport.idleUntil(() -> ShadowToast.showedToast("Sorry! There was an error showing the ads")));
        assertFalse(store().isUserAuthenticated());
        assertEquals(View.GONE, home.get().findViewById(R.id.progressBar01).getVisibility());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void offGatewayNoAdConfig_placeholderBannerAndBonusAdFailure() {
        // No ad config is stored and the servers are down, so the banner falls back to y5_advert
        // and the bonus ad fails to load.
        StubServers.stop();
        startHome();
        LinearLayout slot = home.get().findViewById(R.id.adViewLayout);
        assertTrue(TestSupport.idleUntil(() -> slot.getChildAt(0) instanceof ImageView
                && shadowOf(((ImageView) slot.getChildAt(0)).getDrawable()).getCreatedFromResId() == R.drawable.y5_advert));
        tap();
        assertTrue(TestSupport.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.ads_load_failed))));
        // A failed ad is not counted as a bonus ad.
        assertEquals(0, store().getBonusAdsCount());
        assertEquals(View.GONE, home.get().findViewById(R.id.progressBar01).getVisibility());
    }

    private static ObtavoStore store() {
        return ObtavoStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The gateway's ad-network config as an earlier visit stored it: ads then come from the SDK stand-ins. */
    private void adConfigStored() {
        Result<Boolean> config = new Result<>();
        new ApiGetAdNetworks(app).make(config);
        config.await();
    }

    /** Starts the main screen and waits for the checks that its resume starts. */
    private void startHome() {
        home = Robolectric.buildActivity(BottomAct.class).setup();
        View progress = home.get().findViewById(R.id.progressBar01);
        // The progress bar going away is taken as the end of the checks that resume starts; tests
        // act only after that.
        assertTrue(TestSupport.idleUntil(() -> progress.getVisibility() == View.GONE));
    }

    private void tap() {
        home.get().findViewById(R.id.rel_free_wifi).performClick();
    }

    /** The web view's first page ends on the portal; its query signs in and the initial ads screen opens. */
    private Intent throughPortal() {
        WebView web = home.get().findViewById(R.id.webview_home);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://1.0.0.0", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(web, PORTAL_PAGE);
        Intent ads = started();
        assertEquals(InitialAdsViewActivity.class.getName(), ads.getComponent().getClassName());
        return ads;
    }

    private String nextStarted() {
        return started().getComponent().getClassName();
    }

    private Intent started() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it popped, since each call to
        // getNextStartedActivity takes the intent out of the queue.
        assertTrue(TestSupport.idleUntil(() -> (next[0] = shadowOf(home.get()).getNextStartedActivity()) != null));
        return next[0];
    }
}
