/*
 * Shows the free Wi-Fi dashboard: a speed gauge and a countdown of the remaining session time,
 * both drawn from values held in ObtavoStore, plus two buttons that play rewarded video ads to
 * extend the session time or upgrade the bandwidth. onStart asks the gateway for the remaining
 * time, and that callback redraws the gauge and countdown. It also sets the flag that lets a
 * background timer recolour the buttons every two seconds. A tap checks the ad quota, loads and
 * shows a rewarded ad, and the reward fires an extend or upgrade request. That request's result
 * comes back as an EventBus event, which refreshes the remaining time again and may schedule a
 * reminder notification.
 */
package com.zennora.obtavo.core.views.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.github.anastr.speedviewlib.components.Section;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.zennora.obtavo.Broadcast.AlarmBroadcast;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.ads.AdRotator;
import com.zennora.obtavo.core.ads.AdsType;
import com.zennora.obtavo.core.ads.AdsUnitManager;
import com.zennora.obtavo.core.ads.AdsUnitManagerExtBandwidth;
import com.zennora.obtavo.core.ads.AdsUnitManagerExtTime;
import com.zennora.obtavo.core.ads.AdsUnitManagerFactory;
import com.zennora.obtavo.core.ads.BannerAdInterface;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;
import com.zennora.obtavo.core.events.ObtavoAction;
import com.zennora.obtavo.core.events.ObtavoEvent;
import com.zennora.obtavo.core.events.ObtavoEventType;
import com.zennora.obtavo.core.gwapi.ApiBwUpgradeRequest;
import com.zennora.obtavo.core.gwapi.ApiExtendSessionRequest;
import com.zennora.obtavo.core.gwapi.ApiGetRemainingTime;
import com.zennora.obtavo.core.gwapi.HttpRequestCallback;
import com.zennora.obtavo.core.utils.Tools;
import com.zennora.obtavo.databinding.ActivityFreeWifiBinding;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeWifiActivity extends BaseActivity {

    private final String TAG = Tags.getTag(FreeWifiActivity.class.getSimpleName());
    ActivityFreeWifiBinding mBinding;
    private Button btnWifiDuration;
    private Button btnWifiSpeed;
    long scheduledMinutes;
    private TextView txt_chronometer;
    /**
     * Static, so one rewarded-ad instance is shared by every instance of this activity; it is
     * replaced on each button tap and after repeated load failures.
     */
    private static IRewardedVideoAd mRewardedVideoAd;
    private ApiGetRemainingTime apiGetRemainingTime;
    private long scheduledTime;
    /**
     * Seconds the load timeout in loadRewardedVideo waits for an ad before treating the load as
     * failed.
     */
    private int MAX_AD_WAIT_TIME_IN_SECONDS =15;
    public int reload=0;
    private Boolean reloadBanner= true;
    /**
     * Number of consecutive load failures after which alertFailedToLoadTheAds stops retrying and
     * switches to a fresh ad instance.
     */
    private int MAX_AD_FAILED_COUNT = 2;
    /**
     * Count of pending service calls, raised and lowered by setProgressStatus and never allowed
     * below zero.
     */
    private int serviceOnProgressCount = 0;
    /**
     * Set when a tap asks for an ad, so the ad is shown as soon as it finishes loading; cleared
     * after showing so later loads do not auto-play.
     */
    private boolean LOAD_AD_REQ = false;
    private int adLoadingFiledCount = 0;
    private Timer adsTimeMonitor = null;
    private Timer remainingTimeMonitor = null;
    private ApiExtendSessionRequest apiExtendSessionReq;
    /**
     * Stays false until the first remaining-time callback; until then setButtonColor ignores every
     * request, so buttons keep their layout colour.
     */
    private boolean timeRemainingApiCalled =false;
    private boolean allAdsPlayed = false;
    boolean isAdsLoaded = false;
    private ApiBwUpgradeRequest apiBwUpgradeReq;
    private Boolean adRequested = false;
    /**
     * The ad type of the last tap; onRewarded reads it to choose between the time-extension and
     * bandwidth-upgrade requests.
     */
    private AdsType showingAdsType;
    private AdLocation userTappedButtonLoc;


    private static Boolean setDelayNotification = false;

    private ObtavoStore store;

    private Chronometer chronometer;
    private Handler handler;

    private BannerAdInterface bannerAdListener;
    private AdView adView;
    LinearLayout layout_progressBar;

    LinearLayout ad_layout_FW;

    /**
     * Wires the views and gateway request objects, installs the gauge label formatter and the two
     * ad buttons, and starts the button colour monitor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store =  ObtavoStore.getInstance(getApplicationContext());
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_free_wifi);
        chronometer = findViewById(R.id.chronometer);
        txt_chronometer = findViewById(R.id.txt_chronometer);
        ad_layout_FW = findViewById(R.id.ad_layout_FW);
        apiGetRemainingTime = new ApiGetRemainingTime(getApplicationContext());
        apiExtendSessionReq = new ApiExtendSessionRequest(getApplicationContext());
        apiBwUpgradeReq = new ApiBwUpgradeRequest(getApplicationContext());
        // TAP BUTTONS - Duration and Speed
        btnWifiDuration = findViewById(R.id.btn_wifi_duration);
        btnWifiSpeed = findViewById(R.id.btn_wifi_speed);
        layout_progressBar= findViewById(R.id.layout_progressBar);
        layout_progressBar.setVisibility(View.GONE);



        // Any exception in this block is only printed; the button monitor is started again in
        // onResume in any case.
        try{

            mBinding.wifimeter.setSpeedTextListener(new Function1<Float, CharSequence>() {
                @Override
                public CharSequence invoke(Float aFloat) {
                    // The gauge runs from 0 to 100 (see setWifiMeter), so the value is a
                    // percentage of the store's maximum speed, which is treated as Mb/s and scaled
                    // to Kb/s here.
                    float calCulatedSpeedPercentage = aFloat.floatValue();
                    // Example: max speed 2 and gauge at 25 gives 2*1000/100*25 = 500 Kb/s, shown
                    // as "500"; at 75 it gives 1500, which takes the else branch and shows "1.5"
                    // Mb/s.
                    float speed = (float) (store.getMaxSpeed()*1000.0/100.0*calCulatedSpeedPercentage);
                    if(speed < 1000){
                        mBinding.wifimeter.setUnit("Kb/s");
                        int integerSpeed = (int)Math.ceil(speed);
                        return (integerSpeed+"");
                    }else{
                        mBinding.wifimeter.setUnit("Mb/s");
                        DecimalFormat decimalFormat= new DecimalFormat("#.#");
                        speed=speed/1000;
                        return decimalFormat.format(speed);
                    }

                }
            });

            btnWifiDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userTappedButtonLoc = AdLocation.VIDEO_TIME_EXT;
                    onClickShowAdsButton(AdsType.ADS_TIME_EXT_VIDEO, btnWifiDuration);
                }
            });

            btnWifiSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userTappedButtonLoc = AdLocation.VIDEO_BANDWIDTH_EXT;
                    onClickShowAdsButton(AdsType.ADS_BANDWIDTH_EXT_VIDEO, btnWifiSpeed);

                }
            });

            // Only logs the Mobile Ads adapter status; a missing entry throws and is caught below.
            AdapterStatus status = MobileAds.getInitializationStatus().getAdapterStatusMap().get("com.google.android.gms.ads.MobileAds");
            Log.d(TAG, "Status: " + status.getDescription());
            startAdsButtonMonitor();

        } catch (Exception e) {
            e.printStackTrace();
        }

        mBinding.backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag is raised before going back; onResume lowers it again.
                Constants.BACK_FREE_WIFI=true;
                onBackPressed();
            }
        });
    }

    /**
     * Requests the free Wi-Fi banner; on failure it retries through reloadBanner while fewer than
     * three retries have been made and no banner has loaded yet, then falls back to a local
     * placeholder image.
     */
    private void makeLoadBannerReq(){
        try {
        bannerAdListener = new BannerAdInterface() {
            @Override
            public void onAdLoaded(View view) {
                setAdView(view, ad_layout_FW);
                    reload=0;
                    reloadBanner=false;
                Log.d(TAG, "onBannerAd_LOADED: ");
            }

            @Override
            public void onAdFailed() {
                Log.d(TAG, "onBannerAdFailed: ");
                // reload counts retries: failures at 0, 1 and 2 each retry, the fourth failure
                // shows the placeholder. Once a banner has loaded, reloadBanner is false and any
                // later failure shows the placeholder straight away.
                if (reload < 3 && reloadBanner) {
                    reloadBanner();
                } else {
                    ImageView errBannerIV = new ImageView(FreeWifiActivity.this);
                    errBannerIV.setImageResource(R.drawable.y5_advert_banner_small);
                    setAdView(errBannerIV);
                }
            }
        };

            AdNetworkManager.getBannerAd(this, this, bannerAdListener, AdLocation.BANNER_FREE_WIFI);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void reloadBanner() {
        try {
            reload++;
            Log.d(TAG, "reloadBanner: ");
            AdNetworkManager.getBannerAd(this, this, bannerAdListener, AdLocation.BANNER_FREE_WIFI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the banner only when a network is present, records this screen as the last view, and
     * restarts the button monitor that onStop cancelled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constants.BACK_FREE_WIFI=false;
        try {
            if( Tools.isConnectedToNetwork(getApplicationContext())) {
                makeLoadBannerReq();
            }

                   store.setLastView(FreeWifiActivity.class.getName());
            startAdsButtonMonitor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Unauthenticated users are sent back immediately; the remaining-time call is what later
        // draws the meters and unlocks button colouring.
        if(store.isUserAuthenticated()){
            getRemainingTime();
        }else{
            onBackPressed();
        }

        // Registered here and unregistered in onStop, so gateway result events are only handled
        // while the activity is visible.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

        try {
            // Stops the two-second button monitor while the screen is hidden; onResume starts a
            // new one.
            if (adsTimeMonitor != null) {
                adsTimeMonitor.cancel();
                adsTimeMonitor = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is never null because the field starts with a placeholder timer.
        countDownTimer.cancel();

        try{
            if (adView != null) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                    adView.destroy();
                    adView = null;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Handles results of the bandwidth-upgrade and time-extension requests on the main thread,
     * clearing the progress indicator and, for a push-notification action, scheduling a reminder
     * 11 minutes ahead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenObtavoHttpEvent(ObtavoEvent event){
        Log.d(TAG, "listenObtavoHttpEvent: " +event);

        if(event.getType() == ObtavoEventType.HTTP_BW_UPGRADE_REQ){
            setProgressStatus(false); showProgressBarLayout(false);
            if(event.getAction() == ObtavoAction.HTTP_SUCCESS)
                Toast.makeText(getApplicationContext(), "Your bandwidth has been upgraded.", Toast.LENGTH_SHORT).show();
            else if(event.getAction() == ObtavoAction.PUSH_NOTIFICATION){
                int NOTIFY_AFTER_MINUTES = 11;
                scheduleNotification("Increase internet speed", "Watch another Ad to increase internet speed", 1, NOTIFY_AFTER_MINUTES);
            }

        }
        else if(event.getType() == ObtavoEventType.HTTP_TIME_EXT_REQ){
            setProgressStatus(false); showProgressBarLayout(false);
            if(event.getAction() == ObtavoAction.PUSH_NOTIFICATION){
                int NOTIFY_AFTER_MINUTES = 11;
                scheduleNotification("Get more Minutes", "Watch another Ad to increase internet duration", 0, NOTIFY_AFTER_MINUTES);
            }
        }
            // Runs for every event, whatever its type, so the gauge and countdown are redrawn from
            // the latest server values.
            getRemainingTime();
    }

    /**
     * Replaces any running monitor with a Timer that checks ad availability at once and then every
     * 2000 ms.
     */
    private void startAdsButtonMonitor(){
        try{
            if(adsTimeMonitor!= null){
                adsTimeMonitor.cancel();
                adsTimeMonitor = null;
            }
            adsTimeMonitor = new Timer();
            adsTimeMonitor.schedule(new TimerTask() {
                @Override
                public void run() {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            validateAdsShowingTime();
                        }
                    };
                    // run() is called directly, so validateAdsShowingTime executes on the Timer's
                    // background thread; setButtonColor moves the actual view change onto the UI
                    // thread.
                    runnable.run();
                }
            },0,2000);

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Places the given view as the only child of the banner container, clearing any previous
     * banner or placeholder first.
     */
    private void setAdView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        view.setLayoutParams(params);

        if(ad_layout_FW != null) {
            if(ad_layout_FW.getChildCount() > 0){
                ad_layout_FW.removeAllViews();
                ad_layout_FW.removeView(view);
            }
            if(view != null){
                ad_layout_FW.addView(view);
            }

        }
    }

    /**
     * Callbacks for the rewarded video; load success, failure and the timeout in loadRewardedVideo
     * all end up here.
     */
    EzeRewardedAdListener rewardedAdsListener = new EzeRewardedAdListener() {

        @Override
        public void onEzeRewardedVideoAdLoaded() {
            // stop the load timeout
            if (handler != null){ handler.removeCallbacksAndMessages(null);
            }
            if(adRequested) adRequested = false;
            try {
                Log.d(TAG, "onEzeRewardedVideoAdLoaded isLoaded = " + mRewardedVideoAd.isLoaded());
                isAdsLoaded =  mRewardedVideoAd.isLoaded();
                setButtonStatus(true);
                setProgressStatus(false);
                showProgressBarLayout(false);
                // Plays the ad straight away if it was loaded because of a tap, then clears the
                // request.
                if(LOAD_AD_REQ) {
                    mRewardedVideoAd.show(LOAD_AD_REQ);
                    LOAD_AD_REQ = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onRewardedVideoFailed() {
            // Also reached from the timeout runnable; clearing the handler stops a second timeout
            // firing.
            if (handler != null){ handler.removeCallbacksAndMessages(null);}

            try {
                Log.d(TAG, "onRewardedVideoFailed");
                isAdsLoaded = false;
                adRequested = false;
                alertFailedToLoadTheAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            try {
                isAdsLoaded = false;
                setProgressStatus(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRewarded(EzeRewardItem ezeRewardItem) {
            adRequested = false;

            try {
                Log.d(TAG, "onRewarded");

                AdRotator.SetUsed(getApplicationContext());
                store.setTimeExtAdsCompleted(true);
                if (showingAdsType == AdsType.ADS_TIME_EXT_VIDEO) {
                    store.addTimeExtAdsCount();
                    apiExtendSessionReq.make();
                }else if (showingAdsType == AdsType.ADS_BANDWIDTH_EXT_VIDEO) {
                    store.addBandwidthExtAdsCount();
                    apiBwUpgradeReq.make();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    };

    /**
     * With MAX_AD_FAILED_COUNT at 2: the first failure raises the count to 1 and retries the load;
     * the second reaches 2, resets the count, marks the rotator as failed, takes a new ad instance
     * and locks both buttons for two seconds.
     */
    private void alertFailedToLoadTheAds() {
        try {
            adLoadingFiledCount ++;
            if (adLoadingFiledCount < MAX_AD_FAILED_COUNT) {
                loadRewardedVideo();
            } else {
                adLoadingFiledCount = 0;
                if (mRewardedVideoAd != null) {
                    AdRotator.SetFailed(getApplicationContext());
                    mRewardedVideoAd = AdNetworkManager.getRewardedVideoAd(this, getApplicationContext());
                    showProgressBarLayout(false);
                    enableButtonsAfterMs(2000);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Either shows an already loaded ad or starts a load for the tapped location and arms a
     * 15-second timeout that reports failure if no load arrives.
     */
    private void loadRewardedVideo() {
        try {
            Log.d(TAG, "loadRewardedVideo: ");

            showProgressBarLayout(true);
         if(!mRewardedVideoAd.isLoaded()) {
               Log.d(TAG, "loadRewardedVideo: "+mRewardedVideoAd.toString());

            AdLocation VIDEO_BANDWIDTH_EXT = AdLocation.VIDEO_BANDWIDTH_EXT;
            AdLocation VIDEO_TIME_EXT = AdLocation.VIDEO_TIME_EXT;
            Random random = new Random();
            int randomInt = random.nextInt(2);

                Log.d(TAG, "loadRewardedVideo: ");
                Log.d(TAG, "showingAdsType: "+showingAdsType);

                // The load only starts once a button has been tapped, since the location comes
                // from that tap.
                if(userTappedButtonLoc != null) mRewardedVideoAd.load(userTappedButtonLoc, rewardedAdsListener, adRequested);

            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isAdsLoaded is set by the load callback, so the timeout only fires the
                    // failure path if no ad arrived in time.
                    if (!isAdsLoaded) {
                        Log.d(TAG, "Ad Loading, Time out");
                        setProgressStatus(false);
                        showProgressBarLayout(false);
                        rewardedAdsListener.onRewardedVideoFailed();
                    }
                }
            }, (1000 * MAX_AD_WAIT_TIME_IN_SECONDS));
         }else {
             mRewardedVideoAd.show(adRequested);
         }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gate for both ad buttons: the factory returns the quota checker for the ad type, and a
     * refusal disables the tapped button for two seconds and shows the checker's message instead
     * of loading.
     */
    private void onClickShowAdsButton(AdsType adsType, Button requestedButton) {
        adRequested = true;
        try {
            AdsUnitManager adsUnitManager = AdsUnitManagerFactory.getAdManager(adsType);
            if (!adsUnitManager.canShowAds(store)) {
                requestedButton.setEnabled(false);
                enableButtonAfterMs(requestedButton, 2000);
                Toast.makeText(getApplicationContext(), "" + adsUnitManager.getLastMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            Toast.makeText(getApplicationContext(), "Loading ads, please wait..", Toast.LENGTH_SHORT).show();
            showProgressBarLayout(true);
            LOAD_AD_REQ = true;
            // A fresh rewarded-ad instance is fetched on every tap before loading.
            mRewardedVideoAd = AdNetworkManager.getRewardedVideoAd(this, getApplicationContext());
            loadRewardedVideo();
            // Recorded after the load starts; onRewarded reads it to pick the request to send.
            showingAdsType = adsType;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDashMeters() {
        setWifiMeter();
        setCountDownTimer();
    }

    /**
     * Fetches the remaining session time; success and failure are handled the same, so the meters
     * are drawn from whatever the store holds and button colouring is unlocked either way.
     */
    private void getRemainingTime() {
        try {
            setProgressStatus(true);
            showProgressBarLayout(true);
            apiGetRemainingTime.make(new HttpRequestCallback<Boolean>(){

                @Override
                public void OnSuccess(Boolean result) {
                    setProgressStatus(false);
                    showProgressBarLayout(false);
                    updateDashMeters();
                    timeRemainingApiCalled=true;
                }

                @Override
                public void OnFailure(String message) {
                    setProgressStatus(false);
                    showProgressBarLayout(false);
                    updateDashMeters();
                    timeRemainingApiCalled=true;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onCountDownComplete() {
        finish(); //make sure, that activity will finish
    }

    /**
     * Placeholder timer so cancel() in onDestroy and setCountDownTimer always has an object, even
     * before any real countdown exists.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1, 1) {
        public void onTick(long millisUntilFinished) {}
        public void onFinish() {}
    };

    /**
     * Restarts the on-screen countdown from the store's remaining time; a value of zero shows
     * zeros and closes the activity at once.
     */
    private void setCountDownTimer() {
        try {
            Long timeInMillis = store.getRemainingTime();
            if(timeInMillis == 0){txt_chronometer.setText("00:00:00"); onCountDownComplete(); SharedPreference.init(this); return;}

            // Stops the previous countdown so two timers never write to the label together.
            countDownTimer.cancel();

            (countDownTimer = new CountDownTimer(timeInMillis, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Example: 3,723,000 ms gives hour 1, minute 62 (62 % 60 = 2) and 3723 s % 60
                    // = 3, shown as 01:02:03. Hours are taken modulo 24, so 25 hours shows as 01.
                    long hour = millisUntilFinished / 3600000;
                    long minute = millisUntilFinished / 60000;

                    //Showing timer in page
                    String seconds = String.format("%02d",  (int) (millisUntilFinished / 1000) % 60 );

                    String minutes = String.format("%02d",  (int)(minute%60) );
                    String hours = String.format("%02d",  (int)(hour%24) );


                    txt_chronometer.setText(hours + ":" + minutes + ":" + seconds);

                }

                public void onFinish() {
                    txt_chronometer.setText("00:00:00");
                    onCountDownComplete();
                }

            }).cancel();
            countDownTimer.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Converts the current speed to a 0–100 gauge value: 100 * current / max. Example: current 1,
     * max 2 gives 50, which the label formatter turns back into 2*10*50 = 1000, shown as "1" Mb/s.
     */
    private void setWifiMeter() {
        setWifiMeterColor();
        // Trembling is turned off so the needle rests exactly on the computed value.
        mBinding.wifimeter.setWithTremble(false);
        float speed =0f;
        float currentSpeed= (float) store.getCurrentSpeed();
        float gaugeScale= (float) (100.0/(store.getMaxSpeed()*1000.0));
        speed = ( 1000* currentSpeed)* gaugeScale;
        mBinding.wifimeter.setMaxSpeed(100);
        mBinding.wifimeter.speedTo(speed);


    }

    /**
     * Clears the sections first so repeated redraws do not stack them, then adds four equal
     * quarter bands, each 80 wide.
     */
    private void setWifiMeterColor() {
        mBinding.wifimeter.clearSections();
        mBinding.wifimeter.addSections(new Section(0f, .25f, Color.parseColor("#57C6F8")));
        mBinding.wifimeter.addSections(new Section(0.25f, .5f, Color.parseColor("#FFFF00")));
        mBinding.wifimeter.addSections(new Section(0.5f, .75f, Color.parseColor("#FFAB40")));
        mBinding.wifimeter.addSections(new Section(0.75f, 1f, Color.parseColor("#FF5252")));
        mBinding.wifimeter.getSections().get(0).setWidth(80f);
        mBinding.wifimeter.getSections().get(1).setWidth(80f);
        mBinding.wifimeter.getSections().get(2).setWidth(80f);
        mBinding.wifimeter.getSections().get(3).setWidth(80f);
    }

    /**
     * true only re-enables both buttons; false only greys their text and leaves them enabled.
     */
    private void setButtonStatus(boolean on_off_flag){
        if(on_off_flag) {
            btnWifiDuration.setEnabled(true);
            btnWifiSpeed.setEnabled(true);
        } else{
            setButtonColor(btnWifiSpeed, ButtonActivation.DIM);
            setButtonColor(btnWifiDuration, ButtonActivation.DIM);
        }
    }

    /**
     * Called every two seconds from the monitor thread; each button turns green only when its
     * quota checker allows another ad and the button is enabled.
     */
    private void  validateAdsShowingTime() {
        AdsUnitManagerExtBandwidth adsUnitManagerExtBandwidth = new AdsUnitManagerExtBandwidth();
        if(adsUnitManagerExtBandwidth.canShowAds(store)){
            setButtonColor(btnWifiSpeed, ButtonActivation.ON);
        }else{
            setButtonColor(btnWifiSpeed, ButtonActivation.DIM);
        }

        AdsUnitManagerExtTime adsUnitManagerExtTime = new AdsUnitManagerExtTime();
        if(adsUnitManagerExtTime.canShowAds(store)){
            setButtonColor(btnWifiDuration, ButtonActivation.ON);
        }else{
            setButtonColor(btnWifiDuration, ButtonActivation.DIM);
        }
    }

    private void cancelPreviousNotifications() {
    }

    /**
     * Schedules a one-off alarm that broadcasts to AlarmBroadcast with a heading, message and type
     * (1 for speed, 0 for duration as passed by the event handler).
     */
    private void scheduleNotification(String heading, String body, int NOTIFY_TYPE_ID, int NOTIFY_AFTER_MINUTES) {
        cancelPreviousNotifications();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, NOTIFY_AFTER_MINUTES);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day_month = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The time is written as text and parsed back below, which drops seconds: now 14:05:40
        // plus 11 minutes fires at 14:16:00.
        String notifyTime = day_month+"-"+(month + 1)+"-"+year+" "+FormatTime(hour, minute);
        Log.d(TAG,"NEW  NOTIFICATION SCHEDULED +++++ pushNotification  Type: " +NOTIFY_TYPE_ID + "    ----    TIME: " + notifyTime +"  ----    logged!")  ;

        Intent intent = new Intent(getApplicationContext(), AlarmBroadcast.class);
        intent.putExtra("heading", heading);
        intent.putExtra("message", body);
        intent.putExtra("NOTIFY_TYPE", NOTIFY_TYPE_ID);
        // A request code taken from the current millisecond time keeps each PendingIntent
        // distinct, so a new reminder does not replace an earlier one.
        int RANDOM_SCHEDULED_CODE = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), RANDOM_SCHEDULED_CODE, intent, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("d-M-yyyy HH:mm");
            Date date = sdf.parse(notifyTime);
            long milliseconds = date.getTime();
            // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
            alarmManager.set( AlarmManager.RTC_WAKEUP , milliseconds, pendingIntent);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }
    /**
     * Pads minutes below ten to two digits; hours are left unpadded, so (9, 5) gives "9:05".
     */
    public String FormatTime(int hour, int minute) {
        String formattedMinute;

        if (minute / 10 == 0) {
            formattedMinute = "0" + minute;
        } else {
            formattedMinute = "" + minute;
        }

        return hour + ":" + formattedMinute;
    }

    private void setButtonColor(Button btn, ButtonActivation onOff){

        // Ignored until the first remaining-time callback so no colour is set before the server
        // state is known.
        if(!timeRemainingApiCalled) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Green needs both an ON request and an enabled button; a button disabled by a
                // refused tap stays grey even when ads are allowed.
                if(  (onOff == ButtonActivation.ON) && (btn.isEnabled())){
                    btn.setTextColor(Color.parseColor("#5AB947"));
                }else {
                    btn.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

    }

    private void enableButtonsAfterMs(int timeInMs) {
        enableButtonAfterMs(btnWifiSpeed, timeInMs);
        enableButtonAfterMs(btnWifiDuration, timeInMs);
    }

    /**
     * Disables the button now and re-enables it on the main thread after the given delay,
     * whichever thread calls this.
     */
    private void enableButtonAfterMs(final Button btn, int timeInMs) {
        btn.setEnabled(false);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                btn.setEnabled(true);
            }
        }, timeInMs);
    }

    void showProgressBarLayout(Boolean visible) {

        if (visible) {
            // The layout animation is started before the bar becomes visible so it plays as it
            // appears.
            layout_progressBar.startLayoutAnimation();
            layout_progressBar.setVisibility(View.VISIBLE);
            Log.d(TAG, "showProgressBarLayout: "+visible);

        } else {
            layout_progressBar.setVisibility(View.GONE);
            Log.d(TAG, "showProgressBarLayout: "+visible);
        }
    }
    /**
     * Keeps a non-negative count of outstanding calls; extra decrements at zero are ignored.
     */
    private void setProgressStatus(boolean isActive) {
        if(isActive){
            serviceOnProgressCount++;
        } else{
            if(serviceOnProgressCount > 0) {
                serviceOnProgressCount--;
            }
        }
    }



}
