/*
 * Runs the home screen's free-wifi button, which leads to a rewarded bonus video, a session
 * extension, WebView authentication or FreeWifiActivity, and keeps a banner ad slot filled. A tap
 * runs handleClick, which branches on the store's connection, authentication and bonus-count
 * state. Network calls report back through HttpRequestCallback instances, except session
 * extension, whose result arrives as an ObtavoEvent on the main thread through EventBus while the
 * fragment is started. Asynchronous work started from a tap raises setProgressStatus, whose
 * counter drives the loading overlay and makes taps answer with a wait toast while it is nonzero.
 * onResume re-checks the network, requests a banner and acts on store flags left by a trip to
 * InitialAdsViewActivity, while static flags in AdsConstants and Constants carry state shared with
 * other ad code.
 */
package com.zennora.obtavo.core.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.ads.AdRotator;
import com.zennora.obtavo.core.ads.AdsConstants;
import com.zennora.obtavo.core.ads.BannerAdInterface;
import com.zennora.obtavo.core.ads.EzeInterstitialAd;
import com.zennora.obtavo.core.ads.EzeRewardItem;
import com.zennora.obtavo.core.ads.EzeRewardedAdListener;
import com.zennora.obtavo.core.ads.IInterstitial;
import com.zennora.obtavo.core.ads.IRewardedVideoAd;
import com.zennora.obtavo.core.components.ObtavoWebViewClient;
import com.zennora.obtavo.core.events.ObtavoAction;
import com.zennora.obtavo.core.events.ObtavoEvent;
import com.zennora.obtavo.core.events.ObtavoEventType;
import com.zennora.obtavo.core.gwapi.ApiAuthRequest;
import com.zennora.obtavo.core.gwapi.ApiCheckAuth;
import com.zennora.obtavo.core.gwapi.ApiCheckObtavoConnection;
import com.zennora.obtavo.core.gwapi.ApiDeAuthRequest;
import com.zennora.obtavo.core.gwapi.ApiExtendSessionRequest;
import com.zennora.obtavo.core.gwapi.ApiGetAdNetworks;
import com.zennora.obtavo.core.gwapi.ApiGetVersionInfo;
import com.zennora.obtavo.core.gwapi.HttpRequestCallback;
import com.zennora.obtavo.core.utils.Tools;
import com.zennora.obtavo.core.views.activities.FreeWifiActivity;
import com.zennora.obtavo.core.views.activities.InitialAdsViewActivity;
import com.zennora.obtavo.databinding.FragmentHomeBinding;
import com.zennora.obtavo.interfaces.CustomCallBackInterface;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements BannerAdInterface so AdNetworkManager.getBannerAd can be given this fragment and call
 * back onAdLoaded or onAdFailed.
 */
public class HomeFragment extends Fragment  implements View.OnClickListener, BannerAdInterface {

    private static final String TAG = "OBTAVO_HOME_FRAG";

    /**
     * Set in onCreateView; click handlers, animations and setProgressStatus all reach views
     * through it, so they must run after the view exists.
     */
    FragmentHomeBinding mBinding;
    private CustomCallBackInterface callback;

    private ApiCheckAuth mApiCheckAuth;
    private ApiCheckObtavoConnection mApiConnCheck;
    private ApiDeAuthRequest mApiDeAuth;
    private ApiExtendSessionRequest mApiExtendSession;
    private ApiAuthRequest apiAuthRequest;
    private ApiGetVersionInfo apiGetVersionInfo;

    private ApiExtendSessionRequest apiExtendSessionReq;

       /**
        * Seconds a bonus rewarded ad may take to load before the timeout in loadBonusRewardedAd
        * reports failure; 15 * 1000L gives a 15000 ms delay.
        */
       private static final int TIME_OUT_IN_SECONDS  = 15;
    View adView;


    LinearLayout linearLayout;

    TextView y5_title, freeWifi_tv, appName_y, appName_5;
    ImageView logoIV, arrowIV;

    LinearLayout adViewLayout;

    private VideoView video;
    private Uri uri;

    private IInterstitial interstitial;
    private IRewardedVideoAd bonusRewardedVideoAd;
    /**
     * Both this flag and interstitialOnProgress must be true for loadInterstitial to request an
     * ad.
     */
    Boolean eligibleForInterstitial = true;

    Boolean interstitialOnProgress = true;

    private Handler bonusAdHandler;
    private Handler bannerHandler;
    /**
     * Compared with store.getBonusAdsCount(); with 1, the first onRewarded call closes the bonus
     * path and later taps go to the extend-session or not-connected branches.
     */
    private int MAX_BONUS_COUNT = 1;
    private final int MAX_AD_LOAD_TRY = 1;
    /**
     * Banner retry budget: onAdFailed schedules a reload while banner_try is below 3, so one
     * request plus up to three reloads, and onAdLoaded resets banner_try to 0.
     */
    private final int MAX_BANNER_AD_LOAD_TRY = 3;
    private int banner_try = 0;
    private Boolean banner_loaded = false;
    private int ad_try = 0;
    private ObtavoStore store = null;
    private int ad_FAIL_count = 0;
    /**
     * serviceOnProgress mirrors serviceOnProgressCount > 0 and is written only by
     * setProgressStatus; both tap handlers refuse new work while it is true.
     */
    private boolean serviceOnProgress = false;
    private int serviceOnProgressCount = 0;

    private Boolean CAN_RELOAD_AD = false;

    /**
     * Attaches an empty argument bundle; no argument is read back in this class.
     */
    public static HomeFragment newInstance() {

        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
    }

    /**
     * The host activity must implement CustomCallBackInterface or the cast throws
     * ClassCastException during attach; onDetach clears the reference so no activity is held after
     * detaching.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callback = (CustomCallBackInterface) activity;
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the API clients and the binding, configures the WebView used for authentication and
     * wires the free-wifi button. The AdsConstants flags are logged before inAdReqOnCreateView is
     * raised, so the log shows their values from before this call. Exceptions from client
     * construction or view lookup are printed and swallowed, leaving the affected fields null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: " + " inAdReqOnCreateView = " + AdsConstants.inAdReqOnCreateView + " inAdReqOnStop = " +
                AdsConstants.inAdReqOnStop + " inAdReqOnResume = " + AdsConstants.inAdReqOnResume);
        AdsConstants.inAdReqOnCreateView = true;

        try {

            // Drops a banner view kept from an earlier view hierarchy; onAdLoaded stores the next
            // one.
            if (adView != null)
                adView = null;

            store = ObtavoStore.getInstance(getContext());

            mApiCheckAuth = new ApiCheckAuth(getContext());
            mApiConnCheck = new ApiCheckObtavoConnection(getContext());
            mApiDeAuth = new ApiDeAuthRequest(getContext());
            mApiExtendSession =new ApiExtendSessionRequest(getContext());
            apiAuthRequest = new ApiAuthRequest(getContext());
            apiGetVersionInfo = new ApiGetVersionInfo(getContext());
        }
        catch (Exception e){
            e.printStackTrace();
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // JavaScript is on because this WebView loads the authentication page, and its
        // ObtavoWebViewClient callback supplies the query-string map that doInitialAuthentication
        // sends.
        mBinding.webviewHome.getSettings().setLoadsImagesAutomatically(true);
        mBinding.webviewHome.getSettings().setJavaScriptEnabled(true);
        mBinding.webviewHome.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mBinding.webviewHome.getSettings().setUserAgentString("OBTAVO_MOB_APP");
        View view = mBinding.getRoot();

        // relFreeWifi gets this anonymous listener rather than the fragment's own onClick, so a
        // tap runs handleClick.
        mBinding.relFreeWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });


        try {
           linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            adViewLayout = (LinearLayout) view.findViewById(R.id.adViewLayout);

            // init must run before animateLogo, which animates logoIV and arrowIV found by init.
            init(view);
            animateLogo();
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * A view keeps one current animation, so the arrow's second startAnimation call replaces its
     * fade-out and the arrow runs only the right-to-left move.
     */
    private void animateLogo() {
        Animation animLogoFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.logo_fade_out);
        Animation animArrowRightToLeft = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_right_to_left);
        Animation animZoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoomin);

        TextView freeWifiTV = mBinding.freeWifiTv;
        logoIV.startAnimation(animLogoFadeOut);
        arrowIV.startAnimation(animLogoFadeOut);
        freeWifiTV.startAnimation(animZoomIn);
        arrowIV.startAnimation(animArrowRightToLeft);


        // The listener shows the arrow when the move starts and removes it from layout with GONE
        // when it ends.
        animArrowRightToLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                arrowIV.setVisibility(ImageView.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                arrowIV.setVisibility(ImageView.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Plays the raw arrow_anim video from an android.resource URI built from the package name and
     * resource id; setZOrderOnTop puts the video surface above the window.
     */
    private void playAnimation(View view) {
        uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.arrow_anim);
        video = (VideoView) view.findViewById(R.id.videoView);
        video.setZOrderOnTop(true);
        video.setVideoPath(uri+"");
        video.start();
    }

    /**
     * Routes a tap by store state. Off the OBTAVO network with bonus count below MAX_BONUS_COUNT
     * (0 < 1 on a fresh store), it raises loadInitialVideoAdRequested and loads a fresh rewarded
     * ad; at count 1 it shows the not-connected toast. On the network, an authenticated user goes
     * to FreeWifiActivity, a user with an earned bonus gets a session extension, and anyone else
     * goes through WebView authentication.
     */
    private void handleClick() {

        // A nonzero progress counter means a request or ad load is still running; returning here
        // keeps a double tap from starting a second one.
        if (serviceOnProgress) {
            Toast.makeText(getContext(), "Please wait..", Toast.LENGTH_SHORT).show();
            return;
        }

        boolean obtavoConnected = store.isConnectedToObtavoWifi();

        if (!obtavoConnected) { // not connected to wifi

            Log.d(TAG, "handleClick: User is not connected to OBTAVO Wifi, show him bonus Ad. If that is not already watched!");

            if (store.getBonusAdsCount() < MAX_BONUS_COUNT) {
                Log.d(TAG, "Bonus ad count = : " + store.getBonusAdsCount());
                // Must be set before loadBonusRewardedAd, which loads only while it is true, and
                // onEzeRewardedVideoAdLoaded shows the ad only if it is still set.
                AdsConstants.loadInitialVideoAdRequested = true;
                bonusRewardedVideoAd = AdNetworkManager.getRewardedVideoAd(getActivity(),getContext());
                loadBonusRewardedAd();
            }
            else {
                alertNotConnectedToObtavoWifi();
            }

        } else {
            // if connected to wifi
            Log.d(TAG, "handleClick: User is connected to OBTAVO Wifi");
            // Cleared on every connected tap; reloadVideoAd retries only while this flag is true.
            AdsConstants.interstitialAdRequested = false;
            if (store.isUserAuthenticated()) { // if user is authenticated
               openFreeWifiActivity();
            } else { // If user is not authenticated.

                // A positive bonus count means a video was watched, so the session is extended.
                // make() takes no callback, so the progress step raised here is released in
                // onEventHttp when the HTTP_TIME_EXT_REQ event arrives.
                if (store.getBonusAdsCount() > 0) {
                    apiExtendSessionReq = new ApiExtendSessionRequest(getContext());
                    setProgressStatus(true);
                    apiExtendSessionReq.make();
                } else {
                    // When ObtavoWebViewClient reports the query-string map, the progress step
                    // raised before loadUrl is released and the map goes to
                    // doInitialAuthentication.
                    ObtavoWebViewClient webViewClient = new ObtavoWebViewClient();
                    webViewClient.setCallback(new ObtavoWebViewClient.ObtavoWebViewClientCallback() {
                        @Override
                        public void onSuccess(Map<String, String> queryStringMap) {
                            setProgressStatus(false);
                            doInitialAuthentication(queryStringMap);
                        }

                    });
                    mBinding.webviewHome.setWebViewClient(webViewClient);

                    setProgressStatus(true);
                    mBinding.webviewHome.loadUrl("http://1.0.0.0");
                }
            }
        }
    }


    /**
     * Sends a click to handleClickEvent, the flow that shows an already loaded bonus ad instead of
     * loading one.
     */
    private class OnClickFreeWifiButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            handleClickEvent();
        }
    }

    /**
     * Gets a rewarded ad instance, passing the activity as both arguments; handleClick and
     * reloadVideoAd replace it with a fresh instance before loading.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated: HHH");

    try {

        super.onViewCreated(view, savedInstanceState);

        bonusRewardedVideoAd = AdNetworkManager.getRewardedVideoAd(getActivity(),getActivity());
    }catch ( Exception e){
        e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: HHH");
    }


    /**
     * Puts a banner or the placeholder image into adViewLayout, removing existing children first
     * so the slot shows one view at a time. Errors such as a view that still has another parent,
     * which makes addView throw IllegalStateException, are printed and ignored.
     */
    private void setAdView(final View bannerview){

        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_BOTTOM);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerview.setLayoutParams(params);

            if (bannerview != null && adViewLayout != null) {
                if (adViewLayout.getChildCount() > 0) {
                    adViewLayout.removeAllViews();
                    adViewLayout.removeView(bannerview);
                }
                adViewLayout.addView(bannerview);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Paired with unregistration in onStop, so onEventHttp gets session-extension results only
     * while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);


    }




    /**
     * Runs on every return to the screen: requests a fresh banner with this fragment as listener,
     * starts the network check, then reads the store flags left by a trip to
     * InitialAdsViewActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        SharedPreference.read("Recreated", false);

        Log.d(TAG, "onResume: ");
        AdNetworkManager.getBannerAd(getActivity(), getContext(), this,AdLocation.BANNER_HOME);
        bannerHandler = new Handler();
        AdsConstants.inAdReqOnResume = true;

        Log.d(TAG, "onResume: InterstitialAdReq = " + AdsConstants.interstitialAdRequested);
        Log.d(TAG, "onResume: " + " inAdReqOnCreateView = " + AdsConstants.inAdReqOnCreateView + " inAdReqOnStop = " +
                AdsConstants.inAdReqOnStop + " inAdReqOnResume = " + AdsConstants.inAdReqOnResume);
        checkIsConnectedToObtavoWifi();


        // A return from a bonus video only clears its own flag; because of the else chain, the
        // initial-ads branches are skipped on that resume.
        if(store.isShowingBonusAds()) {
            store.setShowingBonusAds(false);
        }

         else if(store.isSentForInitialAds() && store.isInitialAdsCompleted()){ // user back from initial ads

            Log.d(TAG, "Initial ads watched");
            store.setInitialAdsCompleted(false);
            openFreeWifiActivity();
        }
        else if(store.isSentForInitialAds() && !store.isInitialAdsCompleted()){ // user quit from initial ads, so disconnect from internet
            Log.d(TAG, "Initial ads was not watched");
            callDeAuthenticate();
        }

        // Cleared on every resume whichever branch ran, so each trip to the initial ads is acted
        // on once.
        store.setSentForInitialAds(false);


        Log.d(TAG, "DEBUG MODE Config: \n"
                + " MAX_BONUS_COUNT = " + MAX_BONUS_COUNT);
    }



    /**
     * Loads an interstitial only while both eligibility flags are true and interstitial is set.
     * The loaded and finished callbacks clear interstitialAdRequested; a failure only logs,
     * leaving the flag as it was.
     */
    private void loadInterstitial() {

        Log.d(TAG, "loadInterstitial: ");


        if (eligibleForInterstitial && interstitialOnProgress) {
            Log.d(TAG, "loadInterstitial: eligibleForInterstitial");

            interstitial.load(true, new EzeInterstitialAd() {
                @Override
                public void onAdsFailed() {

                    Log.d(TAG, "Interstitial Load Ad Failed: ");

                }

                @Override
                public void onAdsLoaded() {
                    Log.d(TAG, "Interstitial Loaded: ");

                    AdsConstants.interstitialAdRequested = false;
                }

                @Override
                public void onAdsFinish() {
                    Log.d(TAG, "onAdsFinish: ");

                    AdsConstants.interstitialAdRequested = false;
                }
            });
        }
    }

    /**
     * Shows the interstitial only if it reports loaded, passing bShowAd through; any exception is
     * printed and nothing more happens.
     */
    private void showInterstitial(Boolean bShowAd) {


        try {

            if (interstitial.isLoaded()) {
                interstitial.show(bShowAd);


            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Retries the bonus load while ad_try is below MAX_AD_LOAD_TRY and an interstitial request is
     * pending, otherwise reports failure through bonusAdListener and resets the count. With
     * MAX_AD_LOAD_TRY at 1, the first call raises ad_try from 0 to 1, 1 < 1 is false, and failure
     * is reported at once.
     */
    public void reloadVideoAd() {
        try {

            ad_try++;
            Log.d(TAG, "reloadVideoAd:  Try_count = " + ad_try);
            if (ad_try < MAX_AD_LOAD_TRY && AdsConstants.interstitialAdRequested) {

                bonusRewardedVideoAd = AdNetworkManager.getRewardedVideoAd(getActivity(),getContext());
                loadBonusRewardedAd();

            } else {
                AdsConstants.interstitialAdRequested = false;
                bonusAdListener.onRewardedVideoFailed();
                ad_try = 0;
            }
        }
        catch (Exception e){

            AdsConstants.interstitialAdRequested = false;
            bonusAdListener.onRewardedVideoFailed();
        }

    }


    /**
     * Looks up the title, app-name, logo and arrow views into fields that the animation methods
     * use.
     */
    private void init(View view) {
        y5_title = (TextView) view.findViewById(R.id.y5_title);
        freeWifi_tv = (TextView) view.findViewById(R.id.freeWifi_tv);

        appName_y = (TextView) view.findViewById(R.id.appName_y);

        appName_5 = (TextView) view.findViewById(R.id.appName_5);

        logoIV = (ImageView) view.findViewById(R.id.logo);
        arrowIV = (ImageView) view.findViewById(R.id.arrow);
    }


    /**
     * One fadein Animation object is shared by three views, so they fade in together.
     */
    private void animateViews() {

        Animation animFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);

        Animation animRightToLeft = AnimationUtils.loadAnimation(getContext(), R.anim.righttoleft);
        Animation animationLeft2Right = AnimationUtils.loadAnimation(getContext(), R.anim.lefttoright);


        freeWifi_tv.startAnimation(animFadeIn);

        appName_y.startAnimation(animationLeft2Right);
        appName_5.startAnimation(animRightToLeft);
        mBinding.relFreeWifi.startAnimation(animFadeIn);
        mBinding.freeWifiTextTv.startAnimation(animFadeIn);


    }




    /**
     * Balances the registration made in onStart.
     */
    @Override
    public void onStop() {

        EventBus.getDefault().unregister(this);
        super.onStop();

    }



    /**
     * Handles only HTTP_TIME_EXT_REQ events. The progress step raised before
     * apiExtendSessionReq.make() is released for every action of that type, so the overlay clears
     * even when the extension fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHttp(ObtavoEvent event) {
        Log.d(TAG, "onEventHttp: " + event);

            if (event.getType() == ObtavoEventType.HTTP_TIME_EXT_REQ) {

                this.setProgressStatus(false);

                if(event.getAction() == ObtavoAction.HTTP_SUCCESS){

                    // Session was extended, so open the free wifi screen.
                    openFreeWifiActivity();
                }
            }
    }

    /**
     * One listener serves every bonus rewarded-ad load; its callbacks cancel the pending timeout
     * in bonusAdHandler and release the progress step that loadBonusRewardedAd raised.
     */
    EzeRewardedAdListener bonusAdListener = new EzeRewardedAdListener() {
        @Override
        public void onEzeRewardedVideoAdLoaded() {

            Log.d(TAG, "onRewardedVideoAdLoaded");
            try {


                // Only a load asked for by a tap is shown; clearing the request flag first makes a
                // second loaded callback do nothing, and showInitialVideoAdRequested tells
                // showComplimentaryAds the ad is ready.
                if (AdsConstants.loadInitialVideoAdRequested) {
                    AdsConstants.loadInitialVideoAdRequested = false;
                    AdsConstants.showInitialVideoAdRequested = true;

                    // Cancels the 15-second timeout so it cannot report failure for an ad that
                    // already loaded.
                    bonusAdHandler.removeCallbacksAndMessages(null);
                    Log.d(TAG, "bonusAdHandler removed    +++   isLoaded = " + bonusRewardedVideoAd.isLoaded());
                    // The button is re-enabled and the progress released right before the ad is
                    // shown.
                    if (bonusRewardedVideoAd.isLoaded()) {
                        mBinding.relFreeWifi.setEnabled(true);
                        setProgressStatus(false);

                        bonusRewardedVideoAd.show(Boolean.TRUE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached from the ad network, the load timeout and reloadVideoAd. It clears the request
        // flag so a late load callback is not shown, cancels the timeout, re-enables the button,
        // releases progress, tells AdRotator the ad failed and shows the failure toast.
        @Override
        public void onRewardedVideoFailed() {

            Log.d(TAG, "RewardedVideoFailed");
            try {

                AdsConstants.loadInitialVideoAdRequested = false;
                bonusAdHandler.removeCallbacksAndMessages(null);
                Log.d(TAG, "bonusAdHandler removed");
                mBinding.relFreeWifi.setEnabled(true);
                setProgressStatus(false);
                AdRotator.SetFailed(getContext());
                alertAdsNotLoading();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Raises the stored bonus count, which moves later taps off the bonus path once it reaches
        // MAX_BONUS_COUNT, and marks the ad as used in AdRotator.
        @Override
        public void onRewarded(EzeRewardItem mEzeRewardItem) {
            try {
                Log.d(TAG, "onRewarded: " + mEzeRewardItem);
                AdsConstants.loadInitialVideoAdRequested = false;
                store.addBonusAdsCount();
                AdRotator.SetUsed(getContext());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        // Clearing showInitialVideoAdRequested keeps showComplimentaryAds from showing the same ad
        // again.
        @Override
        public void onRewardedVideoCompleted() {


            try {

                AdsConstants.showInitialVideoAdRequested = false;
                Toast.makeText(getContext(), "Thank you for watching the video. " + getResources().getString(R.string.alert_connect_network_message),
                        Toast.LENGTH_SHORT).show();
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

    };

    /**
     * Does nothing without a network connection, when the bonus is already earned, or when no tap
     * asked for a load. Otherwise it starts the load, raises one progress step and arms the
     * timeout.
     */
    private void loadBonusRewardedAd() {

        Log.d(TAG, "loading Bonus_Rewarded_Ad: ");

        if (!Tools.isConnectedToNetwork(getContext())) {
            return;
        }


        if (store.getBonusAdsCount() < MAX_BONUS_COUNT && AdsConstants.loadInitialVideoAdRequested ) {

            bonusRewardedVideoAd.load(AdLocation.VIDEO_INIT_REWARDED, bonusAdListener, AdsConstants.loadInitialVideoAdRequested);

            setProgressStatus(true);
            // The bonus ad gets 15 secs to load; if it is not loaded by then, it is treated as failed.


            bonusAdHandler = new Handler();
            // A new Handler is made per load; after 15000 ms an ad that still is not loaded is
            // reported failed, unless a listener callback already removed this runnable.
            bonusAdHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Log.d(TAG, "run: Timer time out");

                    if (bonusAdListener != null ) {
                        if (!bonusRewardedVideoAd.isLoaded()) {
                            bonusAdListener.onRewardedVideoFailed();
                        }
                    }
                }
            }, TIME_OUT_IN_SECONDS * 1000L);


        }
    }

    /**
     * Ends the network session after the user left the initial ads unwatched; success shows a
     * toast and failure is ignored.
     */
    private void callDeAuthenticate() {
        mApiDeAuth.make(new HttpRequestCallback<String>() {
            @Override
            public void OnSuccess(String response) {
                Log.d(TAG, "User was de-authenticated");

                Toast.makeText(getContext(),"Please Watch ads to get free internet access", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void OnFailure(String error) {

            }
        });
    }

    /**
     * Shows the bonus ad only when it is loaded and showInitialVideoAdRequested is set; otherwise
     * the tap does nothing beyond the log.
     */
    private void showComplimentaryAds() {
        Log.d(TAG, "Show bonus ads");
        if (bonusRewardedVideoAd.isLoaded() && AdsConstants.showInitialVideoAdRequested) {

            bonusRewardedVideoAd.show();

        }
    }

    /**
     * Called after authentication succeeds; opens InitialAdsViewActivity only when the store marks
     * the user authenticated, and onResume reads the flags set here when the user returns.
     */
    private void  startRewardVideoAds(){
        if(store.isUserAuthenticated()){
            // keep user on current page after returning from initial reward video.
            store.setSentForInitialAds(true); // user has come from webview, so set it as true.
            store.setInitialAdsCompleted(false); // user has not yet watched initial ads, so set it as false.

            // Intent to start Video Ads.
            Intent inetent = new Intent(mBinding.getRoot().getContext(), InitialAdsViewActivity.class);
            // String.valueOf on a Class gives "class " followed by the fully qualified name, so
            // that is the text of the source extra.
            inetent.putExtra("source", "" + String.valueOf(HomeFragment.class));
            startActivity(inetent);
        }
        else{
            alertNotAuthenticated();
        }
    }
    /**
     * Counts running work so overlapping requests share one overlay. Example:
     * checkIsConnectedToObtavoWifi raises 1, its success lowers to 0 and checkIfUserAuthenticated
     * raises 1 again; the overlay hides only when a release brings the count to 0. A release at
     * zero is ignored, so the count never goes negative.
     */
    private void setProgressStatus(boolean running) {

        if (running) {
            serviceOnProgressCount++;
        } else {
            if (serviceOnProgressCount > 0)
                serviceOnProgressCount--;
        }

        if (serviceOnProgressCount > 0) {
            serviceOnProgress = true;
            mBinding.progressBar01.setVisibility(View.VISIBLE);
            mBinding.loadingView.setVisibility(View.VISIBLE);
        } else {
            serviceOnProgress = false;
            mBinding.progressBar01.setVisibility(View.GONE);
            mBinding.loadingView.setVisibility(View.GONE);
        }

    }



    /**
     * Releases its progress step on both outcomes; the response is not used here.
     */
    private void checkIfUserAuthenticated() {
        setProgressStatus(true);
        mApiCheckAuth.make(new HttpRequestCallback<String>() {

            @Override
            public void OnSuccess(String response) {
                setProgressStatus(false);

            }

            @Override
            public void OnFailure(String error) {
                setProgressStatus(false);

            }
        });
    }

    /**
     * On success it fetches the ad network list if not yet received, then checks authentication;
     * its own progress step is released before the auth check raises another.
     */
    private void checkIsConnectedToObtavoWifi() {
        setProgressStatus(true);
        mApiConnCheck.make(new HttpRequestCallback<String>() {
            @Override
            public void OnSuccess(String response) {

                Log.d(TAG, "OBTAVO Network");
                setProgressStatus(false);


                get_AdNetworks(getActivity(), getContext());

                checkIfUserAuthenticated();

            }

            @Override
            public void OnFailure(String error) {
                // A failed check is treated as being off the OBTAVO network. The bonus ad loads
                // only if a bonus load is still requested.
                loadBonusRewardedAd();
                Log.d(TAG, "NON-OBTAVO Network");
                setProgressStatus(false);

            }
        });
    }

    /**
     * The static AD_NETWORKS_RECEIVED flag means the list is fetched until one call succeeds; a
     * failure leaves it false so the next successful OBTAVO check tries again.
     */
    private void get_AdNetworks(Activity activity, Context context) {

        if (!Constants.AD_NETWORKS_RECEIVED) {
            new ApiGetAdNetworks(context).make(new HttpRequestCallback<Boolean>() {
                @Override
                public void OnSuccess(Boolean response) {

                    Constants.AD_NETWORKS_RECEIVED = true;

                }

                @Override
                public void OnFailure(String error) {

                    Constants.AD_NETWORKS_RECEIVED = false;
                }
            });
        }
    }





    /**
     * getString needs an attached fragment and throws IllegalStateException otherwise, so the
     * toast sits inside try.
     */
    private void alertNotConnectedToObtavoWifi() {
        try {
            Toast.makeText(HomeFragment.this.getContext(),
                    getString(R.string.msg_not_connected),
                    Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * ad_FAIL_count counts the failure toasts shown by this fragment.
     */
    private void alertAdsNotLoading() {
        try {
            ad_FAIL_count++;
            Toast.makeText(HomeFragment.this.getContext(),
                    getString(R.string.ads_load_failed),
                    Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void alertNotAuthenticated() {
        try {
            Toast.makeText(HomeFragment.this.getContext(),
                    getString(R.string.txt_not_authenticated),
                    Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the query-string map captured by the WebView to the auth API; success moves on to
     * startRewardVideoAds, failure shows a toast, and both release the progress step raised here.
     */
    private void doInitialAuthentication(Map<String, String> queryStringMap) {
        Log.d(TAG, "Received QS for authentication: " + queryStringMap);

        setProgressStatus(true);
        apiAuthRequest.make(queryStringMap, new HttpRequestCallback<JSONObject>() {
            @Override
            public void OnSuccess(JSONObject response) {

                setProgressStatus(false);

                startRewardVideoAds();
            }

            @Override
            public void OnFailure(String error) {

                setProgressStatus(false);
                Toast.makeText(getContext(), "Sorry! There was an error showing the ads", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * getActivity() must be non-null for the fade transition, so this is called only while
     * attached.
     */
    private void openFreeWifiActivity() {
        Intent intent = new Intent(getContext(), FreeWifiActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * No view in this class registers the fragment itself as listener; relFreeWifi uses the
     * listener set in onCreateView.
     */
    @Override
    public void onClick(View v) {

        Toast.makeText(getContext(), "still under development", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the banner, resets the retry count so a later failure gets a fresh three tries, and
     * sets banner_loaded so a pending retry from onAdFailed skips its reload.
     */
    @Override
    public void onAdLoaded(final View view) {

        Log.d(TAG, "onAdLoaded: BANNER LOADED");


        adView = view;
        banner_try = 0;
        setAdView(adView);

        banner_loaded = true;

    }

    /**
     * Puts the placeholder image in the slot at once, then retries after 5 seconds. Trace:
     * failures at banner_try 0, 1 and 2 each call reloadBanner and raise the count; at 3 retries
     * stop and the placeholder stays. The runnable always clears banner_loaded, so a load during
     * the wait skips only that one retry.
     */
    @Override
    public void onAdFailed() {

        Log.d(TAG, "onAdFailed: Banner failed to load.. ");
        try {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.y5_advert);
            setAdView(imageView);

            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (!banner_loaded && banner_try < MAX_BANNER_AD_LOAD_TRY) {

                            Log.d(TAG, "run: Banner_TRY =" + banner_try);
                            reloadBanner();
                            banner_try++;
                        }
                        banner_loaded = false;
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 5 * 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When the fragment is not attached, it sets banner_try to the cap and calls onAdFailed, so
     * that failure's delayed retry finds the budget spent and stops.
     */
    private void reloadBanner(){
        if(getContext() != null && getActivity() != null)
        AdNetworkManager.getBannerAd( getActivity(), getContext(), this, AdLocation.BANNER_HOME);
        else {
            banner_try = MAX_BANNER_AD_LOAD_TRY;
            onAdFailed();
        }
    }

    /**
     * Off the network it shows an already loaded bonus ad instead of loading one. On the network
     * it follows handleClick, except that the session extension sets openWifiActivity and the
     * WebView branch also raises interstitialAdRequested and calls loadBonusRewardedAd, which
     * loads only if loadInitialVideoAdRequested is set too.
     */
    private void handleClickEvent() {

        if(serviceOnProgress) {

            Toast.makeText(getContext(), "Please wait..", Toast.LENGTH_SHORT).show();
        }
        else {
            boolean obtavoConnected = store.isConnectedToObtavoWifi();
            if ( !obtavoConnected) { // not connected to wifi

                Log.d(TAG, "Bonus ads count: " + store.getBonusAdsCount());
                if (store.getBonusAdsCount() < MAX_BONUS_COUNT) {
                    showComplimentaryAds();
                } else {
                    alertNotConnectedToObtavoWifi();
                }
            } else {
                // if connected to wifi
                if (store.isUserAuthenticated()) { // if user is authenticated
                    openFreeWifiActivity();

                } else if(store.getBonusAdsCount() > 0) {
                    apiExtendSessionReq = new ApiExtendSessionRequest(getContext());
                    apiExtendSessionReq.openWifiActivity = true;
                    setProgressStatus(true);
                    apiExtendSessionReq.make();
                } else { // If user is not authenticated.
                    ObtavoWebViewClient webViewClient = new ObtavoWebViewClient();
                    webViewClient.setCallback(new ObtavoWebViewClient.ObtavoWebViewClientCallback() {
                        @Override
                        public void onSuccess(Map<String, String> queryStringMap) {
                            setProgressStatus(false);
                            doInitialAuthentication(queryStringMap);
                        }

                    });
                    mBinding.webviewHome.setWebViewClient(webViewClient);

                    setProgressStatus(true);
                    mBinding.webviewHome.loadUrl("http://1.0.0.0");

                    AdsConstants.interstitialAdRequested = true;
                    if (store.getBonusAdsCount() < MAX_BONUS_COUNT) { // if bonus ad not watched
                        if (AdsConstants.interstitialAdRequested) {
                            loadBonusRewardedAd();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
    }
}
