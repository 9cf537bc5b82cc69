/*
 * Tests the ad mediation layer under Robolectric: which rewarded video, banner and interstitial
 * network AdNetworkManager and the rotators hand out, given the networks the gateway enabled.
 * setUp starts from a fresh app, creates a plain activity, makes the ObtavoStore singleton, runs
 * both AdNetworkManager init calls and idles the main looper once. The tests then fetch or set the
 * gateway config through ApiGetAdNetworks and move the rotation along with AdRotator.SetUsed and
 * SetFailed.
 */
package com.zennora.obtavo.core.ads;

import static com.zennora.obtavo.core.ads.AdNetworkType.APPLOVIN;
import static com.zennora.obtavo.core.ads.AdNetworkType.EZEADS;
import static com.zennora.obtavo.core.ads.AdNetworkType.FACEBOOK;
import static com.zennora.obtavo.core.ads.AdNetworkType.GOOGLE;
import static com.zennora.obtavo.core.ads.AdNetworkType.UNITY_ADS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.ads.adcolony.AcRewardedVidAd;
import com.zennora.obtavo.core.ads.ezeads.EzeadsVideoAd;
import com.zennora.obtavo.core.ads.adfacebook.FbRewardedVidAd;
import com.zennora.obtavo.core.ads.mopub.MoRewardedVidAd;
import com.zennora.obtavo.core.ads.unityad.UnRewardedVidAd;
import com.zennora.obtavo.core.gwapi.ApiGetAdNetworks;
import com.zennora.obtavo.core.gwapi.HttpRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Ad mediation over the gateway's ad-network config: AdNetworkManager, AdRotator, InterstitialRotator. */
@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getInstance is called first so the store singleton exists before the ad managers
        // initialise.
        ObtavoStore.getInstance(app);
        AdNetworkManager.init(app);
        AdNetworkManager.initWithContext(activity);
        // Idles the main looper so work posted by the init calls finishes before a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without the gateway's config only EzeAds serves; with it the enabled networks serve in turn,
     * a watched ad (SetUsed) or a failed one (SetFailed) moving on to the next.
     */
    @Test
    public void servesTheGatewaysNetworksInTurn() {
        assertTrue(AdNetworkManager.getRewardedVideoAd(activity, app) instanceof EzeadsVideoAd);
        // Marking the EzeAds video failed releases it, so the next request picks again from the
        // fetched config.
        AdRotator.SetFailed(app);
        boolean[] fetched = new boolean[1];
        // The config fetch answers through the main looper, so the callback writes a one-slot
        // array that idleUntil polls; OnFailure leaves it false and the wait times out.
        new ApiGetAdNetworks(app).make(new HttpRequestCallback<Boolean>() {
            @Override
            public void OnSuccess(Boolean response) {
                fetched[0] = response;
            }

            @Override
            public void OnFailure(String error) {
            }
        });
        assertTrue(TestSupport.idleUntil(() -> fetched[0]));

        IRewardedVideoAd video = AdNetworkManager.getRewardedVideoAd(activity, app);
        assertTrue(video instanceof UnRewardedVidAd);
        assertTrue(AdNetworkWrappersTest.watch(video, AdLocation.VIDEO_INIT_REWARDED));
        // After the Unity video is watched, SetUsed moves the rotation past it.
        AdRotator.SetUsed(app);

        View[] banner = new View[1];
        // The banner arrives asynchronously into the one-slot array; a Facebook AdView shows
        // Facebook served after Unity.
        AdNetworkManager.getBannerAd(activity, app, AdNetworkWrappersTest.keeping(banner, new boolean[1]), AdLocation.BANNER_HOME);
        assertTrue(TestSupport.idleUntil(() -> banner[0] != null));
        assertTrue(banner[0] instanceof com.facebook.ads.AdView);
        // SetFailed releases Facebook, and AdColony serves next.
        AdRotator.SetFailed(app);

        assertTrue(AdNetworkManager.getRewardedVideoAd(activity, app) instanceof AcRewardedVidAd);
    }

    /**
     * GetNext keeps the serving network until a release; then the first unused available network in the
     * enum's order, else EzeAds. Counts and the serving network survive a restart through ObtavoStore.
     */
    @Test
    public void rotatorRules() {
        List<AdNetworkType> available = Arrays.asList(GOOGLE, FACEBOOK);
        // This call makes EZEADS the serving network, so the next call returns it again despite
        // the available list.
        assertEquals(EZEADS, AdRotator.GetNext(app, Collections.emptyList()));
        assertEquals(EZEADS, AdRotator.GetNext(app, available));
        AdRotator.SetFailed(app);
        assertEquals(FACEBOOK, AdRotator.GetNext(app, available));
        AdRotator.SetUsed(app);
        AdRotator.SetUsed(app); // nothing serving: counts nothing

        TestSupport.restartApp(); // restart
        // FACEBOOK was marked used before the restart, so GOOGLE serves; after a second restart
        // GOOGLE still serves with an empty list, so the serving network is restored from storage.
        assertEquals(GOOGLE, AdRotator.GetNext(app, available));
        TestSupport.restartApp();
        assertEquals(GOOGLE, AdRotator.GetNext(app, Collections.emptyList()));
        AdRotator.SetUsed(app);
        // With GOOGLE and FACEBOOK both used, no offered network is unused and EZEADS serves; once
        // it is released, UNITY_ADS is the one unused network offered.
        assertEquals(EZEADS, AdRotator.GetNext(app, available));
        AdRotator.SetUsed(app);
        assertEquals(UNITY_ADS, AdRotator.GetNext(app, Arrays.asList(GOOGLE, FACEBOOK, UNITY_ADS)));
    }

    /** A network the gateway turned off (0) does not serve: each flag enables its own network. */
    @Test
    public void onlyTheNetworksTheGatewayEnabledServe() throws JSONException {
        // setAdNetworks applies a config with no request; org.json accepts the unquoted keys.
        // Facebook, AdColony and MoPub are enabled and serve in that order, each released by
        // SetUsed, and once all are used EzeAds serves.
        new ApiGetAdNetworks(app).setAdNetworks(new JSONObject(
                "{ad_colony:1, ad_falcon:0, mopub:1, ad_google:0, ad_facebook:1, unity_ad:0}"));
        for (Class<?> served : Arrays.asList(FbRewardedVidAd.class, AcRewardedVidAd.class, MoRewardedVidAd.class,
                EzeadsVideoAd.class)) {
            assertEquals(served, AdNetworkManager.getRewardedVideoAd(activity, app).getClass());
            AdRotator.SetUsed(app);
        }
    }

    /** An available network that has an interstitial; AppLovin when none has. */
    @Test
    public void interstitialRotatorPicksAnAvailableNetwork() {
        // Each pick comes from the offered list: GOOGLE alone gives APPLOVIN, and FACEBOOK wins
        // when offered alongside GOOGLE.
        assertEquals(UNITY_ADS, InterstitialRotator.GetNext(app, Arrays.asList(UNITY_ADS)));
        assertEquals(FACEBOOK, InterstitialRotator.GetNext(app, Arrays.asList(GOOGLE, FACEBOOK)));
        assertEquals(APPLOVIN, InterstitialRotator.GetNext(app, Arrays.asList(GOOGLE)));
        assertEquals(APPLOVIN, InterstitialRotator.GetNext(app, Collections.emptyList()));
    }
}
