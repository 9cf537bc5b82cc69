package com.zennora.obtavo.Broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.Utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Delivers one alarm of the type, as into a fresh process (no screen has set up the preferences), and
     * returns the title of the notification it shows, or null.
     */
    private String deliver(int type, int scheduledMinutes) throws ReflectiveOperationException {
        Field prefs = SharedPreference.class.getDeclaredField("mSharedPref");
        prefs.setAccessible(true);
        prefs.set(null, null);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.cancelAll();
        new AlarmBroadcast().onReceive(app, new Intent(app, AlarmBroadcast.class)
                .putExtra("NOTIFY_TYPE", type).putExtra("scheduledNTime", scheduledMinutes));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Types 0 and 1 always show; the expiry reminders (2, 3) show only while the stored minutes match the alarm's. */
    @Test
    public void typesAndStaleCheck() throws Exception {
        assertEquals("Need more time? ", deliver(0, 0));
        assertEquals("Need more speed? ", deliver(1, 0));

        SharedPreference.write("SESSION_REMAINING_TIME", 20);
        SharedPreference.write("SESSION_5MIN_REMAINING_TIME", 25);
        assertEquals("Your free Wi-Fi session ends in 10 minutes.", deliver(2, 20));
        assertNull(deliver(2, 19));
        assertEquals("Your free Wi-Fi session ends in 5 minutes.", deliver(3, 25));
        assertNull(deliver(3, 20));
    }

    /** One cancellation of the 24-hour reminder suppresses one delivery only. */
    @Test
    public void cancelFlagSuppressesOneDelivery() throws Exception {
        assertEquals("We miss you!", deliver(4, 0));
        SharedPreference.write("CANCELLED_NOTIFY_24", true);
        assertNull(deliver(4, 0));
        assertEquals("We miss you!", deliver(4, 0));
    }
}
