/*
 * Robolectric tests of the launch flow. A 24-hour reminder alarm is set at launch, and the end of
 * the intro video brings the permission request. A granted permission leads to the terms screen
 * until the terms are accepted, then to the main screen. Helpers end the video through the
 * VideoView's completion listener, answer permission requests through the activity's own result
 * dispatch, and read started intents. SharedPreference holds the reminder time and the terms flag
 * between launches.
 */
package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * One hour in milliseconds, used for the reminder-time windows.
     */
    private static final long HOUR = 3_600_000L;

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void videoEnds(SplashActivity splash) {
        VideoView video = splash.findViewById(R.id.videoView);
        // The listener is called directly with a null player, since the test plays no video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
    }

    /**
     * Answers the last permission request as the system does: through the activity's result
     * dispatch, which also ends the pending request so that the app may ask again.
     */
    private static void answer(SplashActivity splash, int result) {
        // The activity's latest request; its code and permission names are echoed back below.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is also recorded on the shadow application, so later permission checks in
            // the app see it.
            shadowOf(splash.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // The names and results arrays are in matching order, in the form the system sends back.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchRequestPermissionsResult is not public, so it is reached through reflection.
        ReflectionHelpers.callInstanceMethod(Activity.class, splash, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(Intent.class, data));
    }

    /** The app's screen started, passing over the system's permission requests. */
    private static String nextScreen(SplashActivity splash) {
        // Started intents without a component, such as the permission requests, are skipped; the
        // first with a component is returned, or null once the queue is empty, and every intent
        // read is used up.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    @Test
    public void firstLaunchAsksPermissionThenTermsThenMainScreenAndSchedulesReminder() {
        long before = System.currentTimeMillis();
        SplashActivity splash = launch();

        long at = SharedPreference.readLong("NOTIFY_24HOUR_SCHEDULED_TIME", 0);
        // The reminder must fall after the 24-hour mark and at most one hour beyond it, counted
        // from just before launch.
        assertTrue(at > before + 24 * HOUR && at <= before + 25 * HOUR);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());
        // The alarm fires at the saved time and carries notification type 4.
        assertEquals(4, shadowOf(alarm.operation).getSavedIntent().getIntExtra("NOTIFY_TYPE", -1));

        videoEnds(splash);
        assertArrayEquals(Constants.Array_permissions,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        Intent terms = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());

        TermsAndConditionsActivity tac = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms)
                .setup().get();
        tac.findViewById(R.id.acceptButtonTerms).performClick();
        assertTrue(tac.isFinishing());
        // The result code is RESULT_CANCELED even after accepting, so the move on to the main
        // screen follows the accept click; a cancel without accepting opens the terms again, as
        // the third test shows.
        shadowOf(splash).receiveResult(terms, Activity.RESULT_CANCELED, null);
        assertEquals(BottomAct.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionShowsAlertWhoseContinueAsksAgainAndExitCloses() {
        SplashActivity splash = launch();
        videoEnds(splash);
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        answer(splash, PackageManager.PERMISSION_DENIED);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the dialog's dismissal and the new request, which may be posted,
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        // Continue sends a new permission request rather than reusing the first, and no screen is
        // started.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertNull(nextScreen(splash));

        answer(splash, PackageManager.PERMISSION_DENIED);
        Dialog second = ShadowDialog.getLatestDialog();
        // The second denial shows a new alert; its negative button finishes the splash screen
        // without starting another one.
        assertNotSame(alert, second);
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
    }

    @Test
    public void termsReopenUntilAcceptedAndAcceptedTermsWithPermissionGoStraightOn() {
        SplashActivity splash = launch();
        videoEnds(splash);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        Intent terms = shadowOf(splash).getNextStartedActivityForResult().intent;
        // back from the terms without accepting: the terms again
        shadowOf(splash).receiveResult(terms, Activity.RESULT_CANCELED, null);
        assertEquals(TermsAndConditionsActivity.class.getName(),
                shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(splash.isFinishing());

        // a later launch: permission held and terms accepted, the video's end opens the main screen
        SharedPreference.write("TAC_ACCEPTED", true);
        // The grant recorded on the shadow application by the first launch still holds, so with
        // the stored acceptance flag this launch skips both steps.
        SplashActivity again = launch();
        videoEnds(again);
        assertEquals(BottomAct.class.getName(), nextScreen(again));
    }

    @Test
    public void laterLaunchReschedulesTheReminderClearingShownOnesOnlyWhileOneIsPending() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A reminder notification with id 4 is already shown before each launch below.
        notifications.notify(4, new Notification.Builder(app, "c").setSmallIcon(R.mipmap.ic_launcher).build());

        // passed already: set again, the shown notification stays
        SharedPreference.writeLong("NOTIFY_24HOUR_SCHEDULED_TIME", System.currentTimeMillis() - 5 * HOUR);
        // The saved reminder time lies five hours in the past.
        launch();
        assertEquals(1, shadowOf(notifications).size());
        // The shown notification stays, and the new reminder lies more than 24 hours ahead.
        assertTrue(SharedPreference.readLong("NOTIFY_24HOUR_SCHEDULED_TIME", 0) > System.currentTimeMillis() + 24 * HOUR);

        // still pending from the last launch: notifications cleared and set again
        SharedPreference.writeLong("NOTIFY_24HOUR_SCHEDULED_TIME", System.currentTimeMillis() + 5 * HOUR);
        // The saved reminder is still five hours away, so the launch clears shown notifications
        // before setting it again.
        launch();
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(SharedPreference.readLong("NOTIFY_24HOUR_SCHEDULED_TIME", 0) > System.currentTimeMillis() + 24 * HOUR);
    }
}
