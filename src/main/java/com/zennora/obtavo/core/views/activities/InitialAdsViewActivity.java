/*
 * Shows a rewarded video ad when the screen opens, then returns to the previous screen once the ad
 * completes or loading fails twice. onCreate raises the shared AdsConstants load and show flags,
 * gets a rewarded ad from AdNetworkManager, starts loading it with adListener, and arms a Handler
 * timeout that reports failure if nothing has loaded. After that, adListener drives the flow. A
 * load shows the ad once. The first failure retries through loadAd with a fresh timeout, and the
 * second gives up. A reward saves the session extension in ObtavoStore and makes the
 * extend-session request.
 */
package com.zennora.obtavo.core.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.R;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.ads.AdRotator;
import com.zennora.obtavo.core.ads.AdsConstants;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;
import com.zennora.obtavo.core.gwapi.ApiExtendSessionRequest;

import java.util.Date;

public class InitialAdsViewActivity extends AppCompatActivity {

    private static final String TAG = "OBTAVO_ADS_VIEW";
    private String adsType = null;
    private IRewardedVideoAd rewardedVideoAd;
    private String source;
    private ObtavoStore store;
    private ApiExtendSessionRequest apiExtendSessionReq;
    private Handler videoAdHandler;
    /**
     * Counts failures from both the SDK callback and the timeout, so a hung load counts the same
     * as a reported error.
     */
    private int failedCount = 0;//it is using to check how many times load failed;
    /**
     * Used only for the first load's timeout: 10 * 1000 = 10000 ms, the same value loadAd
     * hard-codes for retries.
     */
    private int delayTimeInSeconds = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_view);
        // The load flag is passed to load(), and the show flag lets the loaded callback show the
        // ad at most once per request.
        AdsConstants.loadInitialAdViewVARequested = AdsConstants.showInitialAdViewVARequested = true ;
        try {
            TextView txtLoadingAd = findViewById(R.id.loading_ad_tv);
            //Animation rotate
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
            store = ObtavoStore.getInstance(getApplicationContext());
            source = getIntent().getStringExtra("source");
            adsType = getIntent().getStringExtra("type");

            apiExtendSessionReq = new ApiExtendSessionRequest(getApplicationContext());
            Log.d(TAG, "onCreate: " + AdsConstants.loadInitialVideoAdRequested);

            /**
             * AdNetworkManager; Mediates between Ez-eLink and Third party AD Network SDKs
             *  @see AdNetworkManager
             */

            rewardedVideoAd = AdNetworkManager.getRewardedVideoAd(this, getApplicationContext());
            rewardedVideoAd.load(AdLocation.VIDEO_INIT_REWARDED,adListener, AdsConstants.loadInitialAdViewVARequested) ;

            videoAdHandler=new Handler();
            // If the ad is still not loaded after 10 seconds, this routes into the same failure
            // path as an SDK error, which clears the flags and retries or closes.
            videoAdHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!rewardedVideoAd.isLoaded() && adListener!=null) {
                        adListener.onRewardedVideoFailed();
                    }
                }
            }, delayTimeInSeconds*1000);

        }catch (Exception e){
            // Setup exceptions are only printed; if one is thrown before the Handler is created,
            // no timeout is armed and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This method is used to handle ads on rewarded video listener
     */
    EzeRewardedAdListener adListener = new EzeRewardedAdListener() {

        @Override
        public void onEzeRewardedVideoAdLoaded() {
            // Cancels the pending timeout first so it cannot report a failure after a successful
            // load, then checks and clears the show flag so a repeated callback does not show the
            // ad twice.
            Log.d(TAG, "onEzeRewardedVideoAdLoaded: ");
            AdsConstants.loadInitialAdViewVARequested=false;
            videoAdHandler.removeCallbacksAndMessages(null);
            if (AdsConstants.showInitialAdViewVARequested) {
                AdsConstants.showInitialAdViewVARequested = false;
                rewardedVideoAd.show(true);
            }
        }

        @Override
        public void onRewardedVideoFailed() {
            try {
                // Both flags and the old timeout are cleared before retrying, so the stale timeout
                // cannot fire a second failure for the same attempt.
                AdsConstants.loadInitialAdViewVARequested = false;
                AdsConstants.showInitialAdViewVARequested = false;

                videoAdHandler.removeCallbacksAndMessages(null);

                failedCount++;
                // Example: the first failure makes failedCount 1, shows a toast and reloads; the
                // second makes it 2, marks the rotator failed and leaves.
                if (failedCount < 2) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ads_load_failed_taking_longer), Toast.LENGTH_SHORT).show();
                    loadAd(rewardedVideoAd);
                } else {
                    AdRotator.SetFailed(getApplicationContext());
                    Log.d(TAG, "Failed loading ads... Go back");
                    closeAndGoBack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Completion only closes the screen; the reward itself is handled in onRewarded.
            AdsConstants.showInitialAdViewVARequested = false;
            closeAndGoBack();
        }

        @Override
        public void onRewarded(EzeRewardItem rewardItem) {
            Log.d(TAG, "onRewarded:-  RewardedItem = "+ rewardItem);
            try {
                // Saves the extension time and the completed flag before calling the
                // extend-session API, then marks the ad as used in AdRotator.
                store.setLastTimeExt(new Date());
                Toast.makeText(getApplicationContext(), "Thank you for watching the video. Authentication is in progress.", Toast.LENGTH_SHORT).show();


                store.setInitialAdsCompleted(true);
                apiExtendSessionReq.make();
                AdRotator.SetUsed(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void closeAndGoBack() {
        try {
            // Adds CLEAR_TOP to this activity's own intent, then runs the default back action,
            // which finishes this screen.
            this.getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks stops a pending timeout from calling into the listener after the
        // screen is gone; the null check covers an onCreate that threw before the Handler existed.
        if (videoAdHandler != null) {
            videoAdHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param rewardedVideoAd
     * This method is used to load a new ad and report failure if it is not loaded within 10 seconds
     */
    private void loadAd(IRewardedVideoAd rewardedVideoAd) {
        // With a null ad nothing is loaded and no timeout is armed.
        if (rewardedVideoAd != null) {
            try {
                AdsConstants.loadInitialAdViewVARequested = true;
                AdsConstants.showInitialAdViewVARequested = true;
                rewardedVideoAd.load(AdLocation.VIDEO_INIT_REWARDED,adListener, AdsConstants.loadInitialAdViewVARequested);

                // Replaces the handler field; the previous one's callbacks were already removed by
                // onRewardedVideoFailed before this call.
                videoAdHandler=new Handler();
                videoAdHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A second expiry here brings failedCount to 2, so the listener closes the
                        // screen instead of retrying.
                        if(!rewardedVideoAd.isLoaded() && adListener!=null){
                            adListener.onRewardedVideoFailed();
                        }
                    }
                }, 10000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
