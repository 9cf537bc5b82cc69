/*
 * Tests, under Robolectric, the alarms the app schedules for its notifications and what firing
 * them shows. Scheduled alarms are read from the shadow AlarmManager and picked by the NOTIFY_TYPE
 * extra of their saved intents; fire delivers them, idles the main looper and returns every
 * notification posted. One test drives a session extension through the stub servers, the other
 * creates the splash screen twice.
 */
package com.zennora.obtavo.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.core.gwapi.ApiExtendSessionRequest;
import com.zennora.obtavo.core.views.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /**
     * The default of -1 applies when the extra is absent, so such alarms match none of the types
     * 2, 3 and 4 asked for here.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> pending(int type) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getIntExtra("NOTIFY_TYPE", -1) == type) found.add(a);
        }
        return found;
    }

    /** Fires the alarms and returns what they showed. */
    private List<Notification> fire(List<ShadowAlarmManager.ScheduledAlarm> due) {
        for (ShadowAlarmManager.ScheduledAlarm a : due) alarms().fireAlarm(a);
        // The condition is already true, so this idles the main looper once, letting work posted
        // by the receivers run before the notifications are read.
        TestSupport.idleUntil(() -> true);
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** A session extension schedules the expiry reminders; the 10-minute one shows and its tap opens the app. */
    @Test
    public void extensionReminderShowsAndOpensApp() throws Exception {
        new ApiExtendSessionRequest(app).make();
        // The extension request answers through the main looper, so the test waits until the type
        // 2 alarm is scheduled before counting the type 3 one.
        assertTrue(TestSupport.idleUntil(() -> !pending(2).isEmpty()));
        assertEquals(1, pending(3).size());
        List<Notification> shown = fire(pending(2));
        assertEquals(1, shown.size());
        assertEquals("Your free Wi-Fi session ends in 10 minutes.", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Sending the content intent starts the activity it wraps, which Robolectric records as
        // the next started activity.
        shown.get(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A second launch before the 24-hour reminder replaces it; the reminder left still shows. */
    @Test
    public void dayReminderAfterRelaunch() {
        // Two creates leave one type 4 alarm, so the second launch replaced the first reminder
        // rather than adding another.
        Robolectric.buildActivity(SplashActivity.class).create();
        Robolectric.buildActivity(SplashActivity.class).create();
        List<ShadowAlarmManager.ScheduledAlarm> day = pending(4);
        assertEquals(1, day.size());
        List<Notification> shown = fire(day);
        assertEquals(1, shown.size());
        assertEquals("We miss you!", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
