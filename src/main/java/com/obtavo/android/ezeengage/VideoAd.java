/*
 * Shows a rewarded video ad in a full-screen dialog: load() asks AdsManager for a video ad,
 * loadAd() prepares a media player on the returned URL, and show() opens the dialog once that
 * player is prepared. After the dialog opens, a countdown timer polls until the player reports a
 * duration, then a repeating runnable on a main-thread handler updates the countdown text and
 * progress bar and grants the reward once playback reaches minimumWatchTime or the end. Playback
 * starts when the video surface is created and pauses when it is destroyed. Before the reward,
 * back opens a skip confirmation that pauses the video; afterwards a close button appears and back
 * closes the dialog. Dismissal unlocks orientation, notifies the listener, releases the player and
 * clears loaded, so each showing needs a fresh load().
 */
package com.obtavo.android.ezeengage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obtavo.android.ezeengage.api.ezeads.AdsManager;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdResponse;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdTrackingEntity;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdType;
import com.obtavo.android.ezeengage.api.ezeads.entity.RequestBundle;
import com.obtavo.android.ezeengage.api.ezeads.http.AdResponseCallback;
import com.obtavo.android.ezeengage.component.EzeMediaPlayer;
import com.obtavo.android.ezeengage.core.AdsTrackerApp;
import com.obtavo.android.ezeengage.types.DeviceType;
import com.obtavo.android.ezeengage.types.Gender;

import java.io.IOException;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.extra.TrackHelper;

public class VideoAd extends Dialog {

    private final String TAG = "EZEADS_VideoAd";
    protected VideoAd(Activity act)
    {
        // Uses the AppCompat no-action-bar theme so the ad layout fills the window; the activity
        // is kept for toasts, orientation locking and the tracker.
        super(act, R.style.Theme_AppCompat_NoActionBar);
        this.activity = act;
    }

    protected VideoAd(Activity act, String campaignId)
    {
        super(act, R.style.Theme_AppCompat_NoActionBar);
        this.activity = act;
        this.campaignId = campaignId;
    }

    /**
     * Milliseconds of playback required before the reward; a positive ad duration from the server
     * replaces it (seconds times 1000), and onPrepared lowers it to the video length if the video
     * is shorter.
     */
    private int minimumWatchTime = 10000;
    private int initialScreenOrientation = -1;
    private Activity activity;
    private SurfaceView surfaceView;
    /**
     * Each VideoAd has its own player, so one dialog's callbacks leave the others' players alone.
     */
    private EzeMediaPlayer mplayer;
    private String campaignId;
    private Uri videoUri;
    private int videoStoppedTime = 0;
    /**
     * dismissed starts true so the reward runnable, which stops when dismissed is set, cannot keep
     * running before the first showing.
     */
    private  boolean adCompleted = false, rewarded = false, requestedToShow = false, loaded = false, dismissed = true;

    private Handler handler;
    private ProgressBar videoProgressBar;
    private TextView tvVideoTimer;
    private Button btnSkipSkip, btnSkipResume;
    private View vSkipConfirm;
    private ImageButton btnCloseVAds;
    private CountDownTimer adInitTimer;
    private int fullVideoDuration = 0, bufferedPercentage = 0;
    private EzeVideoAdListener listener;
    private EzeAdTargets targets;
    private boolean isViewOpen = false;
    private AdResponse adResponse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adview_layout);

        // Bound to the main looper so the reward runnable posted here can update the views on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        videoProgressBar = (ProgressBar)findViewById(R.id.videoProgressBar);
        tvVideoTimer = (TextView)findViewById(R.id.tvVideoTimer);
        vSkipConfirm = (View)findViewById(R.id.vSkipConfirm);
        btnSkipSkip = (Button)findViewById(R.id.btnSkipSkip);
        btnSkipResume = (Button)findViewById(R.id.btnSkipResume);
        btnCloseVAds = (ImageButton)findViewById(R.id.btnCloseVAds);
        // Hidden until onAdRewarded makes it visible, so the only way out before the reward is the
        // back or skip path.
        btnCloseVAds.setVisibility(View.GONE);
        // A touch outside calls cancel() directly, which does not go through onBackPressed and so
        // skips the confirmation.
        setCanceledOnTouchOutside(true);

        setOnShowListener(onShowListener);
        setOnDismissListener(onDismissListener);
        setOnCancelListener(onCancelListener);

        surfaceView = findViewById(R.id.videoView3);
        surfaceView.getHolder().addCallback(surfaceHolderCallback);

        btnSkipSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the confirmation also restarts the player; the dialog is then closed
                // straight away through the one-argument onBackPressed.
                closeSkipConfirmation();
                stopTimers();
                onBackPressed(true);
            }
        });

        btnSkipResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSkipConfirmation();
            }
        });


        btnCloseVAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only after the reward, so rewarded is already true and
                // this back press closes the dialog instead of asking to confirm.
                onBackPressed();
            }
        });
    }

    private void loadAd(Context context)
    {
        // Nothing is prepared until a successful server response has set videoUri.
        if(videoUri == null) return;
        // Any previous player is released before a new one is made, so repeated loads do not leave
        // old players holding decoder resources.
        if(mplayer != null) mplayer.release();
        mplayer =  new EzeMediaPlayer();
        mplayer.setOnCompletionListener(onMediaCompleteListener);
        mplayer.setOnBufferingUpdateListener(onBufferingUpdateListener);

        try {
            mplayer.setDataSource(context, videoUri);
            mplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Runs once asynchronous preparation ends; the duration read here feeds the
                    // progress bar and clamps the watch time, for example a 10000 ms watch time on
                    // an 8000 ms video becomes 8000.
                    loaded = true;
                    fullVideoDuration = mediaPlayer.getDuration();
                    if(minimumWatchTime > fullVideoDuration) minimumWatchTime = fullVideoDuration;
                    if (listener != null) listener.onVideoAdLoaded();
                    // A show() that arrived while preparing set this flag, so the dialog opens now
                    // that the player is ready.
                    if(requestedToShow){
                        requestedToShow = false;
                        show();
                    }
                }
            });
            mplayer.prepareAsync();
        } catch (IOException e) {
            // On failure the listener is not told and loaded stays false, so show() keeps refusing
            // to open.
            e.printStackTrace();
        }

    }

    public void setListener(EzeVideoAdListener listener)
    {
        this.listener = listener;
    }


    @Override
    public void onBackPressed() {
        // Before the reward, back never closes the dialog; it pauses playback and asks the user to
        // confirm skipping.
        if(rewarded) {
            super.onBackPressed();
            Log.d(TAG, "super.onBackPressed");
        }
       else  openSkipConfirmation();


    }

    /**
     * Call this to bypass the skip confirmation
     * @param skipped Closed the popup without skip confirmation
     */

    public void onBackPressed(boolean skipped) {
        // Goes straight to Dialog's back handling, which cancels and then dismisses the dialog
        // without showing the confirmation.
        super.onBackPressed();
    }

    /**
     * This method will send a request to the server to get the Ad Details
     * @param context The current context for the Ad
     *
     */


    public void load(Context context)
    {
        // Clears the state of any earlier showing so the new ad can be rewarded and shown again.
        adCompleted = false;
        rewarded = false;
        requestedToShow = false;
        AdsManager adsManager = new AdsManager();
        RequestBundle requestBundle = new RequestBundle();
        requestBundle.setAdType(AdType.VIDEO);
        // With no campaign id, the request asks for any campaign under the value "ALL".
        requestBundle.setCampaignId(campaignId != null ? campaignId : "ALL");
        // Default targets are set first and replaced by the targets field whenever it has been
        // set.
        EzeAdTargets adTargets = new EzeAdTargets();
        adTargets.setGender(Gender.FEMALE);
        adTargets.setDeviceType(DeviceType.MOBILE);
        requestBundle.setTargets(adTargets);
        if(targets != null){
            requestBundle.setTargets(targets);
        }

        adsManager.getAd(new AdResponseCallback() {
            @Override
            public void onGetAdResponse(AdResponse response) {
                Log.d(TAG, "onGetAdResponse: " + (response != null ? response.getSrcUrl() : null));
                // A null response, a nonzero error code or an empty source URL all count as
                // failure; the listener gets the response's error code, or ERROR_UNKNOWN when
                // there is no response at all.
                if(response == null || response.getErrorCode() != 0 || response.getSrcUrl().isEmpty()){
                    if(listener != null && response != null) listener.onVideoAdFailedToLoad(response.getErrorCode());
                    else if(listener != null) listener.onVideoAdFailedToLoad(ErrorCode.ERROR_UNKNOWN);
                    return;
                }

                adResponse = response;
                videoUri = Uri.parse(response.getSrcUrl());
                // The server duration is in seconds, so 15 becomes a 15000 ms watch time.
                if(response.getDuration().intValue() > 0) {
                    minimumWatchTime = response.getDuration().intValue() * 1000;
                }
                loadAd(context);
            }
        }, requestBundle);
    }

    private void load(Context context, EzeAdTargets ezeAdTargets) {
        if(ezeAdTargets != null){
            // Null targets leave any earlier targets in place.
            this.targets = ezeAdTargets;
        }
        load(context);
    }

    @Override
    public void show() {
        // Refuses to open when nothing is prepared, or when this ad was already completed or
        // rewarded; in each of these cases a toast is shown and the dialog is dismissed.
        if(!loaded || adCompleted|| rewarded){
            // A show() while the video is still preparing is kept for onPrepared.
            if(!loaded) requestedToShow = true;
            Toast.makeText(activity, "Ad is not loaded", Toast.LENGTH_SHORT).show();
            dismiss();
        }
        else
        {
            Log.d(TAG, "show: Show the loaded Ad");
            super.show();
            // Set after opening, so a later onPrepared from another load() would call show() again
            // on its own.
            requestedToShow = true;
        }
    }
    private final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // Marks the dialog live so the reward runnable keeps rescheduling itself, and
            // buffering updates reach the progress bar.
            dismissed = false;
            isViewOpen = true;
            initialScreenOrientation = activity.getResources().getConfiguration().orientation;
            // Lock the activity to the current display rotation while the ad plays
            switch (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation())
            {
                case Surface.ROTATION_0:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
            // Progress, timer and close button are reset after the listener is told, before the
            // start poll begins.
            if(listener != null){
                listener.onVideoAdOpened();
            }
            videoProgressBar.setProgress(0);
            tvVideoTimer.setVisibility(View.GONE);
            btnCloseVAds.setVisibility(View.GONE);
            checkIfLoadedAndStartTimer();
        }
    };
    private final DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // loaded is cleared here, so reopening requires another load() and a fresh prepare.
            dismissed = true;
            isViewOpen = false;
            loaded = false;
            // Releases the lock with SCREEN_ORIENTATION_USER, not the orientation saved in
            // onShow.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            // Only the start poll is cancelled; the reward runnable stops on its own because
            // dismissed is now true.
            stopTimers();
            if(listener != null) {

                listener.onVideoAdClosed();
            }
            // The player ends with the dialog; a new load() creates the next one.
            if(mplayer != null){
                // The display is detached before release so the player no longer holds the
                // surface.
                mplayer.stop();
                mplayer.setDisplay(null);
                mplayer.release();
                mplayer = null;
            }

        }
    };
    private final DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Dismissal follows a cancel, so the rest of the cleanup runs in onDismiss.
            isViewOpen = false;
        }
    };

    private final MediaPlayer.OnCompletionListener onMediaCompleteListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Reaching the end of the video always grants the reward if the timed check has not
            // already done so.
            if(!rewarded){
                onAdRewarded();
            }
            setAdCompleted(true);
        }
    };
    private final MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            // Stored even while the dialog is closed so surfaceCreated can draw the buffered
            // amount once the view exists.
            bufferedPercentage = percent;
            if(isViewOpen){
                videoProgressBar.setSecondaryProgress(bufferedPercentage);
            }

        }
    };
    private final SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Playback only begins here, when the dialog's surface exists, and resumes here after
            // the surface is recreated.
            mplayer.setDisplay(surfaceHolder);
            mplayer.start();
            if(bufferedPercentage > 0){
                videoProgressBar.setSecondaryProgress(bufferedPercentage);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // The app went to the background or the dialog is closing: the player pauses and
            // keeps its place, and surfaceCreated resumes it when the surface is back.
            if(mplayer != null){
                mplayer.pause();
                mplayer.setDisplay(null);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the start poll when the dialog stops; the reward runnable is not touched here.
        stopTimers();

    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isAdCompleted() {
        return adCompleted;
    }
    public void setAdCompleted(boolean adCompleted) {
        this.adCompleted = adCompleted;

        // Fills the bar to 100 percent by passing the duration as both maximum and current.
        if(fullVideoDuration > 0 && isViewOpen)setProgressBar(fullVideoDuration, fullVideoDuration);
        
        if(listener != null){
            listener.onVideoCompleted();
        }
    }
    public boolean isRewarded() {
        return rewarded;
    }
    /**
     * This will trigger the Skip confirmation. Will be called when user pressed the back button before earning the reward
     */
    private void openSkipConfirmation()
    {

        Log.d(TAG, "openSkipConfirmation: ");
        vSkipConfirm.setVisibility(View.VISIBLE);
        if(mplayer != null){
            // A zero position is not saved, so an earlier saved position is kept if the player
            // reports none.
            if(mplayer.getCurrentPosition() > 0) videoStoppedTime = mplayer.getCurrentPosition();
            mplayer.pause();
        }

    }

    private void closeSkipConfirmation()
    {
        vSkipConfirm.setVisibility(View.GONE);

        // Resumes playback from where openSkipConfirmation paused it.
        mplayer.start();
    }

    private void checkIfLoadedAndStartTimer()
    {
        if(adInitTimer != null) adInitTimer.cancel();
        // Polls every 500 ms for up to 30 seconds until the player reports a positive duration; if
        // it never does, the timer ends and the reward runnable is never started.
        adInitTimer = new CountDownTimer(30000, 500)
        {
            boolean started = false;
            @Override
            public void onTick(long millisUntilFinished) {

                try {
                    // started guards against a second start if a tick runs before the cancel takes
                    // effect.
                    if(!started && mplayer.getDuration() > 0){
                        if(listener != null) listener.onVideoStarted();
                        handler.postDelayed(rewardTimer(),100);

                        started = true;
                        // Calling onFinish cancels the timer at once instead of waiting out the 30
                        // seconds.
                        onFinish();
                    }
                }
                catch (Exception ex){
                    // Any player exception is printed and the poll tries again on the next tick.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "checkIfLoadedAndStartTimer onFinish");
                cancel();
            }
        };
        adInitTimer.start();
    }

    private Runnable rewardTimer()
    {
        Log.d(TAG, "rewardTimer");
        return new Runnable() {
            @Override
            public void run() {
                if(mplayer != null)
                {

                    if(mplayer.getDuration() > 0)
                    {
                        if(!rewarded) tvVideoTimer.setVisibility(View.VISIBLE);

                        // Whole seconds left, for example a 10000 ms watch time at 3500 ms played
                        // gives 10 - 3 = 7.
                        int timer = (minimumWatchTime/1000) - (mplayer.getCurrentPosition()/1000);
                        if(timer >= -1) tvVideoTimer.setText("Reward in " + timer + " seconds");
                        // The reward is granted once playback reaches the watch time or the
                        // position equals the duration, and only once because rewarded is checked
                        // first.
                        if( !rewarded && ((mplayer.getDuration() > -1 && mplayer.getCurrentPosition() >= minimumWatchTime) || mplayer.getDuration() ==  mplayer.getCurrentPosition())){
                            onAdRewarded();
                        }
                    }
                    // While the ad is neither completed nor dismissed, the runnable updates the
                    // progress and reposts itself every 300 ms; otherwise the loop ends.
                    if(mplayer.getDuration() < mplayer.getCurrentPosition() && !adCompleted)
                    {
                        setAdCompleted(true);
                    }
                    else if(!adCompleted && !dismissed) {
                        setProgressBar(mplayer.getDuration(), mplayer.getCurrentPosition());
                        handler.postDelayed(this, 300);
                    }
                }
            }
        };
    }

    private void onAdRewarded()
    {
        // Hides the confirmation and countdown and shows the close button, so from now on back and
        // close dismiss the dialog.
        vSkipConfirm.setVisibility(View.GONE);
        tvVideoTimer.setVisibility(View.GONE);
        rewarded = true;
        btnCloseVAds.setVisibility(View.VISIBLE);
        try{
            Tracker tracker = getTracker();
            // The event is sent only when a tracker exists and the response carries a valid
            // tracking entity; dispatch sends it right away.
            if(tracker !=  null && adResponse != null && adResponse.getAdTrackingEntity().isValid()){
                AdTrackingEntity adTrackingEntity = adResponse.getAdTrackingEntity();
                TrackHelper.track().event(adTrackingEntity.contentName, adTrackingEntity.actionName)
                        .name(adTrackingEntity.contentPiece).with(tracker);
                tracker.dispatch();
            }
        }
        catch (Exception ex)
        {
            // A tracking failure is only logged, so the listener is still told about the reward.
            Log.d(TAG, ex.getMessage());
        }

        if(listener != null){
            listener.onRewarded();
        }
    }

    private void setProgressBar(int maximum, int current)
    {
        // Progress is a percentage: a current of 4500 against a maximum of 9000 gives 50, and a
        // current past the maximum is clamped to 100.
        videoProgressBar.setMax(100);
        // setMin exists only from Android O, so older versions keep their default minimum.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) videoProgressBar.setMin(0);
        if(current > maximum) current = maximum;
        int progress = (current * 100)/maximum;
        videoProgressBar.setProgress(progress);
    }

    private void stopTimers()
    {
        // Nulling the timer marks that no poll is pending, so a later call does nothing.
        if(adInitTimer != null){
            adInitTimer.cancel();
            adInitTimer = null;
        }
    }

    private Tracker getTracker()
    {
        // A positive site id from the ad response is passed to AdsTrackerApp before the tracker is
        // fetched.
        if(adResponse != null && adResponse.getSiteId() != null && adResponse.getSiteId().intValue() > 0){
            AdsTrackerApp.SetSiteId(adResponse.getSiteId());
        }
        return AdsTrackerApp.getInstance().getAdsTracker(activity);
    }
}
