/*
 * Makes each gateway and version request class call the servers run by StubServers, collecting
 * answers through Result callbacks and ObtavoEvent posts on the default EventBus. Assertions check
 * the ObtavoStore fields each call writes. One test runs the successful path in order: version,
 * connection check, login, auth check, session extension, bandwidth upgrade, remaining time,
 * de-auth. The other checks a rejected login, then stops the servers and checks each call's
 * failure. Events is registered before each test and unregistered after, so a finished test's
 * collector hears nothing more.
 */
package com.zennora.obtavo.core.gwapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.events.ObtavoAction;
import com.zennora.obtavo.core.events.ObtavoEvent;
import com.zennora.obtavo.core.events.ObtavoEventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServers;

/** The gateway and version calls as their callers make them, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class GatewayApiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Events events = new Events();
    private ObtavoStore store;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        store = ObtavoStore.getInstance(app);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void gatewayCallsAndVersionInfo() {
        store.setForce_update(1); // from an older answer
        Result<Boolean> version = new Result<>();
        new ApiGetVersionInfo(app).make(version);
        version.await();
        assertEquals("1.0", store.getLatest_version());
        // The version answer overwrote the force_update value set above with 0.
        assertEquals(0, store.getForce_update());

        Result<String> live = new Result<>();
        new ApiCheckObtavoConnection(app).make(live);
        assertFalse(live.await().failed);
        assertTrue(store.isConnectedToObtavoWifi());

        Result<JSONObject> login = new Result<>();
        new ApiAuthRequest(app).make(macParams(), login);
        assertEquals("success", login.await().value.optString("status"));
        assertTrue(store.isUserAuthenticated());
        // The flag is cleared locally so checkAuth can show that ApiCheckAuth sets it again from
        // the gateway's answer.
        store.setUserAuthenticated(false);
        assertTrue(checkAuth());

        store.setBonusAdsCount(1);
        // make() takes no callback here; its outcome comes only as an event, and on success the
        // bonus ad count drops from 1 to 0.
        new ApiExtendSessionRequest(app).make();
        events.await(ObtavoEventType.HTTP_TIME_EXT_REQ, ObtavoAction.HTTP_SUCCESS);
        assertEquals(0, store.getBonusAdsCount());
        new ApiBwUpgradeRequest(app).make();
        events.await(ObtavoEventType.HTTP_BW_UPGRADE_REQ, ObtavoAction.HTTP_SUCCESS);

        // login 300 s + extension 1800 s + one bonus ad 600 s; speed 1 Mb/s + one step of 1
        Result<Boolean> time = new Result<>();
        new ApiGetRemainingTime(app).make(time);
        time.await();
        // 300 + 1800 + 600 s is 2,700,000 ms; the bound of 2,600,000 leaves 100 s for the time the
        // test takes.
        assertTrue(store.getRemainingTime() > 2_600_000);
        assertEquals(5.0, store.getMaxSpeed(), 0);
        assertEquals(2.0, store.getCurrentSpeed(), 0);

        Result<String> deAuth = new Result<>();
        new ApiDeAuthRequest(app).make(deAuth);
        assertFalse(deAuth.await().failed);
        // After de-auth the gateway reports the user as no longer authenticated.
        assertFalse(checkAuth());
    }

    @Test
    public void errorAnswers() {
        // a login without the client's mac: the gateway answers {"status":"error"}
        Result<JSONObject> login = new Result<>();
        // An empty parameter map fails with the "Authentication failed" message, leaves the flag
        // false, and posts an HTTP_AUTH_REQ failure.
        new ApiAuthRequest(app).make(new HashMap<>(), login);
        assertEquals("Authentication failed", login.await().error);
        assertFalse(store.isUserAuthenticated());
        events.await(ObtavoEventType.HTTP_AUTH_REQ, ObtavoAction.HTTP_FAILED);

        // the gateway out of reach: connection errors
        StubServers.stop();
        // Set to true first, so the assertion below proves a failed check clears it.
        store.setConnectedToObtavoWifi(true);
        Result<String> live = new Result<>();
        new ApiCheckObtavoConnection(app).make(live);
        assertTrue(live.await().failed);
        assertFalse(store.isConnectedToObtavoWifi());

        Result<Boolean> networks = new Result<>();
        new ApiGetAdNetworks(app).make(networks);
        assertTrue(networks.await().failed);
        Result<Boolean> version = new Result<>();
        new ApiGetVersionInfo(app).make(version);
        assertTrue(version.await().failed);
        assertEquals("", store.getLatest_version());

        store.setBonusAdsCount(1);
        new ApiExtendSessionRequest(app).make();
        events.await(ObtavoEventType.HTTP_TIME_EXT_REQ, ObtavoAction.HTTP_FAILED);
        // A failed extension keeps the bonus ad for a later try; it is consumed only on success.
        assertEquals(1, store.getBonusAdsCount());
        // a failed speed upgrade is reported as done
        new ApiBwUpgradeRequest(app).make();
        events.await(ObtavoEventType.HTTP_BW_UPGRADE_REQ, ObtavoAction.HTTP_SUCCESS);
    }

    private boolean checkAuth() {
        Result<String> check = new Result<>();
        new ApiCheckAuth(app).make(check);
        assertFalse(check.await().failed);
        return store.isUserAuthenticated();
    }

    private static Map<String, String> macParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mac", "02:00:00:00:00:00");
        return params;
    }

    /** A call's answer, waited for through the main looper. */
    public static final class Result<T> implements HttpRequestCallback<T> {
        /**
         * done is set on both outcomes, failed only on failure, so await returns on either and the
         * test checks which one came.
         */
        public boolean done, failed;
        public T value;
        public String error;

        @Override
        public void OnSuccess(T response) {
            value = response;
            done = true;
        }

        @Override
        public void OnFailure(String message) {
            error = message;
            failed = done = true;
        }

        public Result<T> await() {
            // Fails with "no answer" if idleUntil gives up before any callback.
            assertTrue("no answer", TestSupport.idleUntil(() -> done));
            return this;
        }
    }

    /**
     * Collects every ObtavoEvent posted on the default bus; a CopyOnWriteArrayList lets a post
     * delivered on another thread append while the stream in await iterates.
     */
    public static final class Events {
        final List<ObtavoEvent> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(ObtavoEvent event) {
            got.add(event);
        }

        void await(ObtavoEventType type, ObtavoAction action) {
            assertTrue(type + " " + action, TestSupport.idleUntil(() -> got.stream()
                    .anyMatch(e -> e.getType() == type && e.getAction() == action)));
            // Cleared after a match, so a later await for the same type and action cannot be met
            // by an event from an earlier call.
            got.clear();
        }
    }
}
