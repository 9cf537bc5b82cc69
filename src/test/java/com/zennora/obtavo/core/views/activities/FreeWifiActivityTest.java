/*
 * Robolectric tests of the free-WiFi dashboard. A helper runs the real gateway request classes (ad
 * networks, de-auth, extend session) to set up a 30-minute session and marks the user signed in.
 * Each test then opens the screen and checks the countdown text, the speed gauge, the banner slot,
 * toasts, alarms in the shadow AlarmManager and counters in ObtavoStore. Timers are moved on by
 * advancing the main looper with idleFor.
 */
package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import com.github.anastr.speedviewlib.SpeedView;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.core.gwapi.ApiDeAuthRequest;
import com.zennora.obtavo.core.gwapi.ApiExtendSessionRequest;
import com.zennora.obtavo.core.gwapi.ApiGetAdNetworks;
import com.zennora.obtavo.core.gwapi.HttpRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreeWifiActivityTest {

    private Application app;
    /**
     * Every controller made through open() is kept here so tearDown can destroy it; controllers
     * built directly in a test are not in this list.
     */
    private final List<ActivityController<FreeWifiActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // stopped screens leave the event bus and stop their button timer
        for (ActivityController<FreeWifiActivity> c : screens) c.pause().stop().destroy();
    }

    /** Signed in with a fresh 30-minute gateway session, the gateway's ad networks fetched. */
    private ObtavoStore signedIn() {
        // The de-auth result is ignored: the flag is set on success or failure alike, and the
        // extension request is made only once the de-auth call has finished.
        InitialAdsViewActivityTest.gatewayAdNetworks(app);
        boolean[] done = {false};
        new ApiDeAuthRequest(app).make(new HttpRequestCallback() {
            @Override public void OnSuccess(Object result) { done[0] = true; }
            @Override public void OnFailure(String message) { done[0] = true; }
        });
        assertTrue(TestSupport.idleUntil(() -> done[0]));
        new ApiExtendSessionRequest(app).make();
        // The extension is confirmed only by its toast, and the toasts are reset so later checks
        // of the latest toast see only what the dashboard shows.
        assertTrue(TestSupport.idleUntil(() -> "Your session has been extended.".equals(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
        ObtavoStore store = ObtavoStore.getInstance(app);
        // The signed-in flag is set last; the first dashboard test shows that a screen opened
        // without it finishes at once.
        store.setUserAuthenticated(true);
        return store;
    }

    private FreeWifiActivity open() {
        ActivityController<FreeWifiActivity> c = Robolectric.buildActivity(FreeWifiActivity.class).setup();
        screens.add(c);
        return c.get();
    }

    private static String clock(FreeWifiActivity screen) {
        return ((TextView) screen.findViewById(R.id.txt_chronometer)).getText().toString();
    }

    private static SpeedView gauge(FreeWifiActivity screen) {
        return screen.findViewById(R.id.wifimeter);
    }

    private List<Integer> alarmTypes() {
        List<Integer> types = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The notification type travels as the NOTIFY_TYPE extra of each alarm's
            // PendingIntent, with -1 for an alarm that has none; in these tests 0 follows a time
            // extension and 1 a speed upgrade.
            types.add(shadowOf(a.operation).getSavedIntent().getIntExtra("NOTIFY_TYPE", -1));
        }
        return types;
    }

    /** Sent back when not signed in; else the gateway's time counts down, the gauge shows the speed, a banner shows, and the screen closes at zero. */
    @Test
    public void dashboardCountsDownAndClosesWhenTimeIsUp() {
        // No signedIn() call has run yet, so this first screen sends the user back.
        assertTrue(open().isFinishing());

        signedIn();
        FreeWifiActivity screen = open();
        // The pattern accepts 00:29:50 to 00:29:59, leaving room for the seconds that pass between
        // the session start and the first tick.
        assertTrue(TestSupport.idleUntil(() -> clock(screen).matches("00:29:5\\d")));
        assertEquals(20f, gauge(screen).getSpeed(), 0.01f);
        assertTrue(TestSupport.idleUntil(() -> ((android.view.ViewGroup) screen.findViewById(R.id.ad_layout_FW)).getChildCount() > 0));
        assertFalse(screen.isFinishing());

        // Thirty minutes of looper time run the countdown past the session's end, where it stops
        // at zero and closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("00:00:00", clock(screen));
        assertTrue(screen.isFinishing());
    }

    /** A closed dashboard's countdown stops with it. */
    @Test
    public void countdownStopsWhenScreenCloses() {
        signedIn();
        ActivityController<FreeWifiActivity> c = Robolectric.buildActivity(FreeWifiActivity.class).setup();
        assertTrue(TestSupport.idleUntil(() -> clock(c.get()).startsWith("00:29:")));
        c.pause().stop().destroy();
        // The clock is read after destroy and again five looper seconds later; equal text shows
        // that no tick ran after the screen closed.
        String shown = clock(c.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, clock(c.get()));
    }

    /** "more time" is refused with its wait while the session is long and the last extension recent; later an ad extends the session. Back arrow. */
    @Test
    public void moreTimeButton() {
        ObtavoStore store = signedIn();
        FreeWifiActivity screen = open();
        assertTrue(TestSupport.idleUntil(() -> clock(screen).startsWith("00:29:")));

        screen.findViewById(R.id.btn_wifi_duration).performClick();
        // This click comes well under 10 minutes after signedIn()'s extension, so it is refused
        // with the wait and the button is disabled.
        assertEquals("Please try again after 10 minute(s)", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.btn_wifi_duration).isEnabled());

        // Moving the last extension 11 minutes back clears the 10-minute wait, and two seconds of
        // looper time let the button's timer enable it again before the next click.
        store.setLastTimeExt(new Date(System.currentTimeMillis() - 11 * 60_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_wifi_duration).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Your session has been extended.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, store.getTimeExtAdsCount());
        // The ad's extension moves the clock from 29 to 59 minutes, 30 minutes more.
        assertTrue(TestSupport.idleUntil(() -> clock(screen).startsWith("00:59:")));
        assertTrue(alarmTypes().contains(0));

        screen.findViewById(R.id.backArrowIV).performClick();
        // The back arrow sets this shared static flag as well as finishing the screen.
        assertTrue(Constants.BACK_FREE_WIFI);
        assertTrue(screen.isFinishing());
    }

    /** "more speed" plays an ad that upgrades the speed, sets the speed reminder alarm, then waits 10 minutes. */
    @Test
    public void moreSpeedButton() {
        signedIn();
        FreeWifiActivity screen = open();
        // The gateway session starts the gauge at 20; the ad below doubles it to 40.
        assertTrue(TestSupport.idleUntil(() -> gauge(screen).getSpeed() == 20f));

        screen.findViewById(R.id.btn_wifi_speed).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Your bandwidth has been upgraded.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestSupport.idleUntil(() -> gauge(screen).getSpeed() == 40f));
        assertTrue(alarmTypes().contains(1));

        // A second click inside the 10-minute wait after an upgrade is refused with the same
        // message as for time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_wifi_speed).performClick();
        assertEquals("Please try again after 10 minute(s)", ShadowToast.getTextOfLatestToast());
    }

    /** AdColony serving: its SDK sends onReward and then onClosed for one watched video, which upgrades the speed once. */
    @Test
    public void adColonyVideoRewardsOnce() throws JSONException {
        // The stored ad-network flags are replaced so that only AdColony is on; org.json accepts
        // the unquoted keys.
        ObtavoStore store = signedIn();
        new ApiGetAdNetworks(app).setAdNetworks(new JSONObject(
                "{ad_colony:1, ad_falcon:0, mopub:0, ad_google:0, ad_facebook:0, unity_ad:0}"));
        FreeWifiActivity screen = open();
        assertTrue(TestSupport.idleUntil(() -> gauge(screen).getSpeed() == 20f));

        screen.findViewById(R.id.btn_wifi_speed).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Your bandwidth has been upgraded.".equals(ShadowToast.getTextOfLatestToast())));
        // The count is 1 although the SDK calls back twice for the one video.
        assertEquals(1, store.getBandwidthExtAdsCount());
    }

    /** The gauge's text scales its 0-100 reading by the max speed: Kb/s below 1000 (rounded up), else Mb/s. FormatTime pads the minute only. */
    @Test
    public void gaugeTextAndFormatTime() {
        ObtavoStore store = ObtavoStore.getInstance(app);
        // Only create() runs, so no session timers start, and this screen is not in the teardown
        // list.
        FreeWifiActivity screen = Robolectric.buildActivity(FreeWifiActivity.class).create().get();
        SpeedView gauge = gauge(screen);
        // With a max speed of 5, a reading of 50 gives 2.5 Mb/s and 20 gives 1 Mb/s; 0.01 gives
        // 0.0005 Mb/s, which is 0.5 Kb/s rounded up to 1 Kb/s.
        store.setMaxSpeed(5);
        gauge.speedTo(50);
        assertEquals("2.5 Mb/s", drawnText(gauge));
        gauge.speedTo(20);
        assertEquals("1 Mb/s", drawnText(gauge));
        gauge.speedTo(0.01f);
        assertEquals("1 Kb/s", drawnText(gauge));
        // With a max of 0.5, a reading of 50 gives 0.25 Mb/s, which is 250 Kb/s and stays in Kb/s
        // because it is below 1000.
        store.setMaxSpeed(0.5);
        gauge.speedTo(50);
        assertEquals("250 Kb/s", drawnText(gauge));

        // FormatTime takes hours and minutes: 9 and 5 give 9:05, with no zero added before the
        // hour.
        assertEquals("9:05", screen.FormatTime(9, 5));
        assertEquals("14:30", screen.FormatTime(14, 30));
        assertEquals("0:00", screen.FormatTime(0, 0));
    }

    /**
     * Returns the last string the gauge passes to drawText, because each call overwrites the slot;
     * all other drawing goes to the plain Canvas, and the result is null if no text is drawn.
     */
    private static String drawnText(SpeedView gauge) {
        String[] text = {null};
        gauge.draw(new Canvas() {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text[0] = s;
            }
        });
        return text[0];
    }
}
