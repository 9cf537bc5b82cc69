/*
 * Turns a scheduled alarm into a status-bar notification that opens SplashActivity when tapped.
 * The NOTIFY_TYPE extra picks the text. Types 0 and 1 use fixed upgrade strings. Types 2 and 3 use
 * session-expiry strings and are shown only if the alarm's scheduled time still matches the one
 * stored in SharedPreference. Type 4 is a reminder that a stored flag can suppress once, and any
 * other value keeps the heading and message passed in the extras.
 */
package com.zennora.obtavo.Broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.views.activities.SplashActivity;

import java.util.Date;

public class AlarmBroadcast extends BroadcastReceiver {
    String TAG = Tags.getTag(AlarmBroadcast.class.getSimpleName());

    @Override
    public void onReceive(Context context, Intent intent) {
        // An alarm may start the app's process afresh, before any screen has set up the preferences.
        SharedPreference.init(context);
        // Seconds since the epoch, reduced to fit an int, serve as the notification id. Alarms
        // received in different seconds therefore stack as separate notifications, while two in
        // the same second share an id and the later replaces the earlier.
        int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        Bundle extras = intent.getExtras();
        String heading = extras.getString("heading");
        String message = extras.getString("message");
        // getInt returns 0 when the extra is absent, so an intent without NOTIFY_TYPE falls into
        // the type 0 branch and its own heading and message are overwritten.
        int NOTIFY_TYPE = extras.getInt("NOTIFY_TYPE");
        Boolean isNotifyValid = true;


        if (NOTIFY_TYPE == 0) {
            heading = context.getString(R.string.upgrade_session_a) + " ";
            message = "" + context.getString(R.string.upgrade_session_b);
        }
        if (NOTIFY_TYPE == 1) {
            heading = context.getString(R.string.upgrade_bwd_a) + " ";
            message = "" + context.getString(R.string.upgrade_bwd_b);
        }


        if (NOTIFY_TYPE == 2) {
            int DEFAULT_MIN_SESSION_REM_TIME = Constants.MIN_SESSION_REM_TIME;
            heading = context.getString(R.string.noti_msg_session_expire_a) + " " + DEFAULT_MIN_SESSION_REM_TIME + " " + context.getString(R.string.noti_msg_session_expire_b);
            message = "" + context.getString(R.string.noti_msg_session_expire_c);

            // Both reads default to 0, so when neither the stored value nor the scheduledNTime
            // extra is present they match and the notification is still shown. A mismatch means
            // the stored remaining time has changed since this alarm was set, so this alarm is
            // dropped.
            int remainingTime = SharedPreference.read("SESSION_REMAINING_TIME", 0);
            int scheduledTime = intent.getExtras().getInt("scheduledNTime");

            isNotifyValid = remainingTime == scheduledTime;
        }


        if (NOTIFY_TYPE == 3) {
            Log.d(TAG, "onReceive:  5 minute remaining notification");
            int DEFAULT_MIN_SESSION_REM_TIME = Constants.MIN_SESSION_5MIN_REM_TIME;
            heading = context.getString(R.string.noti_msg_session_expire_a) + " " + DEFAULT_MIN_SESSION_REM_TIME + " " + context.getString(R.string.noti_msg_session_expire_b);
            message = "" + context.getString(R.string.noti_msg_session_expire_c);

            int remainingTime = SharedPreference.read("SESSION_5MIN_REMAINING_TIME", 0);
            int scheduledTime = intent.getExtras().getInt("scheduledNTime");

            Log.d(TAG, "onReceive: remainingTime = " + remainingTime);
            Log.d(TAG, "onReceive: scheduledTime = " + scheduledTime);


            isNotifyValid = remainingTime == scheduledTime;
        }
        if (NOTIFY_TYPE == 4) {

            // The flag is read and then cleared, so a set flag suppresses only this one reminder;
            // the next type 4 alarm is shown unless the flag is set again.
            if (SharedPreference.read("CANCELLED_NOTIFY_24", false))
                isNotifyValid = false;
            SharedPreference.write("CANCELLED_NOTIFY_24", false);
            Log.d(TAG, "NOTIFICATION RECEIVED:  24 hours passed,  we are missing you");

            heading = "" + context.getString(R.string.heading24Hour);
            message = "" + context.getString(R.string.message24Hour);

        }

        if (isNotifyValid) {

            Intent splashIntent = new Intent(context, SplashActivity.class);
            // If SplashActivity is already in the task, the activities above it are closed rather
            // than a new copy being stacked on top.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    1, splashIntent,
                    PendingIntent.FLAG_ONE_SHOT);

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Before Android O the channel id is ignored and the high priority set here governs
            // how the notification alerts; from O on, the channel created below governs that.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"Y5 Connection Manager")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(heading)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true);
            builder.setOngoing(false);

            builder.setOnlyAlertOnce(true);

            builder.setContentIntent(pendingIntent);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Creating a channel whose id already exists does not add a second one, so
                // repeating this on every alarm keeps a single "y5" channel. The builder is then
                // pointed at this id, replacing the one given to its constructor.
                NotificationChannel notificationChannel = new NotificationChannel("y5", "Y5 Connection Manager", importance);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId("y5");
            }

            Notification notification = builder.build();

            // These defaults are added to the already built notification, so sound, lights and
            // vibration apply on top of the builder's settings.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.flags |= Notification.FLAG_NO_CLEAR;

            notificationManager.notify(notificationId, notification);

        }


    }
}
