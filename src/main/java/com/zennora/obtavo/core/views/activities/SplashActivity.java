/*
 * Plays a bundled intro video, then sends the user to the main screen or to the terms screen.
 * onCreate starts the video, reads the stored TAC_ACCEPTED flag, initialises AdNetworkManager, and
 * reschedules a reminder notification whose time is kept in SharedPreference. When the video ends,
 * any missing permission from Constants.Array_permissions is requested on Android M and later.
 * Once permissions are granted, initiateNaviagation opens BottomAct if terms were accepted, or
 * TermsAndConditionsActivity for a result otherwise. A denial shows a dialog that asks again or
 * exits.
 */
package com.zennora.obtavo.core.views.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.Notifications;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.gwapi.ApiGetAdNetworks;

import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener{

    private static final String TAG = "OBTAVO_Splash";

    Context mContext;
    private Uri uri;
    /**
     * Identifies the terms screen's result in onActivityResult, while REQUEST_PERMISSION
     * identifies the permission callback.
     */
    private static final int REQUEST_CODE = 100;
    private static final int  REQUEST_PERMISSION =1001;
    private ApiGetAdNetworks apiGetAdNetworks;



    private boolean tAndCAccepted;

    VideoView video;
    /**
     * Starts true and is set false only in onCompletion, so the lifecycle methods stop pausing,
     * resuming or stopping the video once it has ended.
     */
    private Boolean isPlaying = true;
    private Date scheduledTime=null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext=SplashActivity.this;

        // Builds an android.resource URI from the package name and the raw video's resource id.
        uri =  Uri.parse("android.resource://"+ getPackageName() + "/" + R.raw.y5_ads_func);

        video = findViewById(R.id.videoView);
        video.setVideoPath(uri + "");
        video.start();
        if(video.isPlaying()){
            isPlaying = true;
        }
        video.setOnCompletionListener(this);
        // SharedPreference must be initialised before the flag read below and before
        // prepareNotificationSchedule reads its stored time.
        SharedPreference.init(this);
        tAndCAccepted = SharedPreference.read("TAC_ACCEPTED",false);
        Log.d(TAG, "onCreate: Terms & Conditions Accepted = "+tAndCAccepted);
        AdNetworkManager.init(this);
        AdNetworkManager.initWithContext(SplashActivity.this);

        prepareNotificationSchedule();
    }

    private void prepareNotificationSchedule() {
        try {
            // A stored 0 means nothing was scheduled yet, so the else branch schedules the first
            // reminder.
            long time=SharedPreference.readLong("NOTIFY_24HOUR_SCHEDULED_TIME",0);
            if(time!=0){
                scheduledTime=new Date(time);
                // Truncates the current time to the whole hour, matching the whole-hour times
                // scheduleNotification saves.
                Calendar now = Calendar.getInstance();
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);

                Date date = now.getTime();
                // Example: with a stored time of 15:00 tomorrow and 10:00 now, now is before it,
                // so the reminder is cancelled and rescheduled from now. If the two times are
                // exactly equal, neither branch runs and the schedule is kept.
                if (date.before(scheduledTime)) {
                    Log.d(TAG, "Reschedule Notification - LAST SCHEDULED TIME : "+ scheduledTime.getTime());
                    // Passes a non-zero type, so all of the app's shown notifications are
                    // cancelled, not only the reminder.
                    cancelScheduledNotification(24);
                    scheduleNotification();
                }
                else if(date.after(scheduledTime)){
                    // Scheduled time has already passed
                    Log.d(TAG, "Notification time passed: ");
                    scheduleNotification();
                }
            }
            else{
                scheduleNotification();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void cancelScheduledNotification(int cancelType){

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A cancelType of 0 skips the cancel but still records CANCELLED_NOTIFY_24 as true.
        if(cancelType!=0) {
            notificationManager.cancelAll();
        }
        SharedPreference.write("CANCELLED_NOTIFY_24",true);
        Log.d(TAG, "Cancelled Scheduled Notification");
    }

    private void scheduleNotification() {

        // Setting a specific time in the Calendar
        Calendar cal = Calendar.getInstance();
        // Example: at 10:40, adding 25 hours gives 11:40 the next day, which is truncated to
        // 11:00, so the reminder lands 24 to 25 hours ahead.
        cal.add(Calendar.HOUR,25);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Notifications.prepareCancelableNotification(0, 4,this,cal);
        // Saved so the next launch can compare against it in prepareNotificationSchedule.
        SharedPreference.writeLong("NOTIFY_24HOUR_SCHEDULED_TIME",cal.getTimeInMillis());
        Log.d(TAG, "24 hour Notification Scheduled"+cal.getTime());

    }

    private void scheduleTestNotification() {

        // Setting a specific time in the Calendar
        Calendar cal = Calendar.getInstance();
        // Adds 2 minutes and then zeroes the seconds, so the time lands 1 to 2 minutes ahead.
        cal.add(Calendar.MINUTE, 2);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Notifications.prepareCancelableNotification(0, 1024,this,cal);

        Log.d(TAG, "24 hour Test Notification Scheduled + 6 Hours from Current"+cal.getTime());

        Toast.makeText(getApplicationContext(), "Test Notification Scheduled Time: "+cal.getTime(), Toast.LENGTH_SHORT).show();

    }


    private void showTermsAndConditions() {
        // Does nothing when terms are already accepted.
        if(!tAndCAccepted){
            Intent termsAndCondIntent = new Intent(SplashActivity.this, TermsAndConditionsActivity.class);
            startActivityForResult(termsAndCondIntent,REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the terms screen re-runs navigation, which re-reads the stored
        // flag; if it is still false, the terms screen opens again.
        if(requestCode == REQUEST_CODE){
            initiateNaviagation();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (video != null) {
                // Resumes only while the intro is still unfinished.
                if (isPlaying) {
                    video.resume();
                }
            } else {
                video.setVideoPath(uri + "");
                video.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (video != null) {
                if (isPlaying) {
                    video.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (video != null) {
                if (isPlaying) {
                    video.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (video != null) {
                if (isPlaying) {
                    video.stopPlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;

        // Below Android M, permissions are granted at install time, so navigation proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGranted(Constants.Array_permissions)) {
            requestPermissionsSafely(Constants.Array_permissions, REQUEST_PERMISSION);
        } else{
            initiateNaviagation();
        }
    }

    private void initiateNaviagation(){
        // Re-read here because the terms screen may have changed the stored flag since onCreate.
        tAndCAccepted = SharedPreference.read("TAC_ACCEPTED",false);
        if(tAndCAccepted){
            Intent openMainActivity = new Intent(SplashActivity.this, BottomAct.class);
            startActivity(openMainActivity);
            finish();
        }else{
            showTermsAndConditions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any refused permission, or a different request code, leads to the explanation dialog
        // instead of navigation.
        if(requestCode == REQUEST_PERMISSION && checkGranted(grantResults)){
            initiateNaviagation();
        }
        else{
            alertCalling();
        }
    }

    private void alertCalling() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.Alert_title_Permission))
                .setCancelable(false)
                .setMessage(getString(R.string.Alert_Msg_Location))
                .setPositiveButton(getString(R.string.Txt_Continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestPermissionsSafely(Constants.Array_permissions, REQUEST_PERMISSION);
                    }
                })
                .setNegativeButton(getString(R.string.Txt_Exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();

        // The dialog is not shown if the activity is already finishing.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Activity.requestPermissions exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    public boolean checkGranted(int[] grantResults)
    {
        // Returns false at the first result that is not PERMISSION_GRANTED; an empty array counts
        // as all granted.
        for (int code : grantResults)
            if (code != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * Uses the Activity's checkSelfPermission, which exists from API 23; the only caller checks
     * the version first.
     */
    public boolean checkGranted(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
