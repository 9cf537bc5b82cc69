package com.zennora.obtavo.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zennora.obtavo.Broadcast.AlarmBroadcast;

import java.util.Calendar;

/**
 * Schedules the reminder alarms that AlarmBroadcast turns into notifications.
 */
public class Notifications {

    private static final String TAG = Tags.getTag(Notifications.class);
    private static AlarmManager alarmManager;

    public static void init(Context context) {
        alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Sets an alarm at the calendar's time, or minutes from now when calendar is null. The
     * request code is the notify type, so a later call for the same type replaces the earlier
     * alarm. minutes goes along as scheduledNTime for AlarmBroadcast's stale check.
     */
    public static void prepareCancelableNotification(int minutes, int notifyType, Context context, Calendar calendar) {
        init(context);

        Intent intent = new Intent(context, AlarmBroadcast.class);
        intent.putExtra("NOTIFY_TYPE", notifyType);
        intent.putExtra("scheduledNTime", minutes);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notifyType, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, minutes);
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        // The replaced 24-hour alarm was the one delivery SplashActivity's cancel flag is for.
        if (notifyType == 4) SharedPreference.write("CANCELLED_NOTIFY_24", false);
        Log.d(TAG, "prepareCancelableNotification: type " + notifyType + " at " + calendar.getTime());
    }
}
