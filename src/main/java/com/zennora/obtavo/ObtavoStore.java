/*
 * Keeps one process-wide ObtavoStore holding the app's session, speed and ad state. Connection,
 * authentication, version and speed fields live only in memory. The ad counters, last-extension
 * times and serialized ad rotators are written to an app-private SharedPreferences file named
 * after the package and read back in the private constructor. Setting a last time-extension or
 * bandwidth-extension time also posts a PUSH_NOTIFICATION event on the default EventBus for its
 * subscribers. getInstance must run first, since the constructor opens the preferences and creates
 * mAdNetworks, which init then reads.
 */
package com.zennora.obtavo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.zennora.obtavo.Model.AdNetworks;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.core.ads.AdRotator;
import com.zennora.obtavo.core.ads.InterstitialRotator;
import com.zennora.obtavo.core.events.ObtavoAction;
import com.zennora.obtavo.core.events.ObtavoEvent;
import com.zennora.obtavo.core.events.ObtavoEventType;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ObtavoStore{
    private static final String TAG = "OBTAVO_Store";
    /**
     * Created once by getInstance and kept for the life of the process.
     */
    private static ObtavoStore instance;
    private SharedPreferences sharedPref = null;

    private boolean isConnectedToObtavoWifi = false;
    private boolean isUserAuthenticated = false;
    private boolean sentForInitialAds = false;
    private boolean initialAdsCompleted = false;
    private boolean timeExtAdsCompleted = false;
    private boolean bandwidthExtAdsCompleted = false;
    private String latest_version = "";
    private int force_update = 0;
    private String os = "";

    private boolean showingBonusAds = false;
    private int bonusAdsCount = 0;

    /**
     * Set by setRemainingTime but never read back; getRemainingTime derives its result from
     * validTill instead.
     */
    private long remainingTime = 0;
    private Date validTill = new Date();

    /**
     * maxSpeed starts above currentSpeed, so the first bandwidth-extension time written in the
     * constructor does post a bandwidth upgrade event.
     */
    private double maxSpeed = 2;
    private double currentSpeed = 0;

    private int timeExtAdsCount = 0;
    private Date lastTimeExt = new Date();
    private int bandwidthExtAdsCount = 0;
    private Date lastBandwidthExt = new Date();

    public String getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    private String lastView = "";
    /**
     * Static, but assigned by the constructor; init reads it, so init must not be called before
     * getInstance has built the store.
     */
    public static AdNetworks mAdNetworks;
    /**
     * Copies five ad network maps into the SharedPreference utility, each under its own key.
     */
    public void init(){
        SharedPreference.writeMap(mAdNetworks.getAd_falconMap(),"AD_FALCON_NETWORK");
        SharedPreference.writeMap(mAdNetworks.getAd_colonyMap(),"AD_COLONY_NETWORK");
        SharedPreference.writeMap(mAdNetworks.getAd_googleMap(),"AD_GOOGLE_NETWORK");
        SharedPreference.writeMap(mAdNetworks.getAd_moPub(),"AD_MOPUB");
        SharedPreference.writeMap(mAdNetworks.getAd_facebook(),"AD_FACEBOOK");
    }

    public boolean isConnectedToObtavoWifi() {
        return isConnectedToObtavoWifi;
    }

    public void setConnectedToObtavoWifi(boolean connectedToObtavoWifi) {
        isConnectedToObtavoWifi = connectedToObtavoWifi;
    }

    public boolean isUserAuthenticated() {
        return isUserAuthenticated;
    }

    public void setUserAuthenticated(boolean userAuthenticated) {
        isUserAuthenticated = userAuthenticated;
    }

    public boolean isSentForInitialAds() {
        return sentForInitialAds;
    }

    public void setSentForInitialAds(boolean sentForInitialAds) {
        this.sentForInitialAds = sentForInitialAds;
    }

    public boolean isInitialAdsCompleted() {
        return initialAdsCompleted;
    }


    public void setInitialAdsCompleted(boolean initialAdsCompleted) {
        this.initialAdsCompleted = initialAdsCompleted;
    }

    public boolean isTimeExtAdsCompleted() {
        return timeExtAdsCompleted;
    }

    public void setTimeExtAdsCompleted(boolean timeExtAdsCompleted) {
        this.timeExtAdsCompleted = timeExtAdsCompleted;
    }

    public boolean isBandwidthExtAdsCompleted() {
        return bandwidthExtAdsCompleted;
    }

    public void setBandwidthExtAdsCompleted(boolean bandwidthExtAdsCompleted) {
        this.bandwidthExtAdsCompleted = bandwidthExtAdsCompleted;
    }

    public boolean isShowingBonusAds() {
        return showingBonusAds;
    }

    public void setShowingBonusAds(boolean showingBonusAds) {
        this.showingBonusAds = showingBonusAds;
    }

    public int getBonusAdsCount() {
        return bonusAdsCount;
    }

    /**
     * commit writes synchronously on the calling thread, so the new count is on disk before this
     * returns.
     */
    public void setBonusAdsCount(int bonusAdsCount) {
        this.bonusAdsCount = bonusAdsCount;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("BonusAdsCount", this.bonusAdsCount);
        editor.commit();
    }

    public void addBonusAdsCount(){
        this.setBonusAdsCount(getBonusAdsCount()+1);
    }
    /**
     * Measured from validTill, not from the remainingTime field, so the result falls as the clock
     * moves and goes negative once validTill has passed.
     */
    public long getRemainingTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(validTill);
        long timeRemainingInMillis = cal.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
        return timeRemainingInMillis;
    }

    /**
     * Formats only the hour and minute parts: hours wrap at 24, so whole days are dropped, and
     * seconds are discarded. Example: 5,430,000 ms is 90.5 minutes, giving hours = 1 and minutes =
     * 30, then 31 after rounding, so the text is "01 hour(s) and 31 minute(s)".
     */
    public String getTimeInHuman(long timeInMillis){
        long minutes = (timeInMillis / (1000 * 60) % 60);
        long hours = (timeInMillis / (1000 * 60 * 60) % 24);


        // Rounds a partial minute up so a few seconds left reads as 01 rather than 00; 59 is left
        // alone so the text never shows 60.
        if(minutes < 59)
            minutes++;


        StringBuilder stringBuilder = new StringBuilder();

        if(hours > 0){
            stringBuilder.append( String.format("%02d", hours));
            stringBuilder.append(" hour(s) and ");
        }

        stringBuilder.append( String.format("%02d", minutes));
        stringBuilder.append(" minute(s)");


        return stringBuilder.toString();
    }

    /**
     * Subtracts timeTakenFromRemainingTime from the live remaining time; zero or less gives the
     * fixed text "00 minute" instead of a formatted value.
     */
    public String getRemainingTimeHuman(long timeTakenFromRemainingTime) {
        long remainingTime = getRemainingTime() - timeTakenFromRemainingTime;
        if(remainingTime > 0 )
        return getTimeInHuman(remainingTime);
        else
            return "00 minute";
    }

    /**
     * validTill becomes now plus remainingTime milliseconds; because of the int cast the value
     * must fit in an int, about 24.8 days at most.
     */
    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.MILLISECOND, (int)remainingTime);

        validTill = calendar.getTime();
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(double currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public int getTimeExtAdsCount() {
        return timeExtAdsCount;
    }

    /**
     * Besides persisting the count, this stamps lastTimeExt with the current time, which persists
     * that time and posts a time-extension event. Each call therefore ends in two commits and one
     * EventBus post.
     */
    public void setTimeExtAdsCount(int timeExtAdsCount) {
        this.timeExtAdsCount = timeExtAdsCount;

        setLastTimeExt(new Date());

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("TimeExtAdsCount", this.timeExtAdsCount);
        editor.commit();
    }
    public void addTimeExtAdsCount(){
        this.setTimeExtAdsCount(this.getTimeExtAdsCount()+1);
    }

    public Date getLastTimeExt() {
        return lastTimeExt;
    }

    public void setLastTimeExt(Date lastTimeExt) {
        _setLastTimeExt(lastTimeExt);
    }

    public int getBandwidthExtAdsCount() {
        return bandwidthExtAdsCount;
    }

    /**
     * Works like setTimeExtAdsCount: lastBandwidthExt is stamped with now, but its bandwidth event
     * is posted only when maxSpeed exceeds currentSpeed.
     */
    public void setBandwidthExtAdsCount(int bandwidthExtAdsCount) {
        this.bandwidthExtAdsCount = bandwidthExtAdsCount;

        setLastBandwidthExt(new Date());

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("BandwidthExtAdsCount", this.bandwidthExtAdsCount);
        editor.commit();
    }
    public void addBandwidthExtAdsCount(){
        this.setBandwidthExtAdsCount(this.getBandwidthExtAdsCount()+1);
    }

    public Date getLastBandwidthExt() {
        return lastBandwidthExt;
    }

    public void setLastBandwidthExt(Date lastBandwidthExt) {
        _setLastBandwidthExt(lastBandwidthExt);
    }

    public String getLastView() {
        return lastView;
    }

    public void setLastView(String lastView) {
        this.lastView = lastView;
    }

    /**
     * Returns null when nothing has been saved, since Gson turns a null string into null, or when
     * the stored JSON fails to parse, because the exception is swallowed; callers must handle
     * null.
     */
    public AdRotator getAdRotatorInstance(){
        String AdRotatorJSON = sharedPref.getString("adRotatorInstance", null);
        Gson gson = new Gson();
        AdRotator adRotator = null;
        try {
            adRotator = gson.fromJson(AdRotatorJSON, AdRotator.class);
        }
        catch (Exception e){

        }

        Log.d(TAG, "Ad Rotator fetched: " + AdRotatorJSON);

        return adRotator;
    }

    public InterstitialRotator getInterstitialRotatorInstance() {
        String interstitialRotatorJSON = sharedPref.getString("interstitialRotatorInstance", null);
        Gson gson = new Gson();
        InterstitialRotator interstitialRotator = null;
        try {
            interstitialRotator = gson.fromJson(interstitialRotatorJSON, InterstitialRotator.class);
        } catch (Exception e) {
        }
        Log.d(TAG, "Ad Rotator fetched: " + interstitialRotatorJSON);
        return interstitialRotator;
    }
    /**
     * Stores the rotator as Gson JSON under adRotatorInstance; if serialization throws, nothing is
     * written and the previously saved value stays.
     */
    public void setAdRotatorInstance(AdRotator adRotator){
        String AdRotatorJSON = null;
        Gson gson = new Gson();
        try {
            AdRotatorJSON = gson.toJson(adRotator);
        }
        catch (Exception e){

        }
        if (AdRotatorJSON != null) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("adRotatorInstance", AdRotatorJSON);
            editor.commit();
        }
        Log.d(TAG, "Ad Rotator Saved: " + AdRotatorJSON);
    }

    public void setInterstitialRotatorInstance(InterstitialRotator interstitialRotator) {
        String interstitialRotatorJSON = null;
        Gson gson = new Gson();
        try {
            interstitialRotatorJSON = gson.toJson(interstitialRotator);
        } catch (Exception e) {

        }
        if (interstitialRotatorJSON != null) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("interstitialRotatorInstance", interstitialRotatorJSON);
            editor.commit();
        }
        Log.d(TAG, "Ad Rotator Saved: " + interstitialRotatorJSON);
    }

    /**
     * Synchronized so two threads cannot both build a store. The context is used only on the first
     * call; later callers get the existing instance whatever context they pass.
     */
    public synchronized static ObtavoStore getInstance(Context context) {
        if (instance == null) {
            Log.d(TAG,"Context = " +  context);
            instance = new ObtavoStore(context);
        }

        return instance;
    }

    /**
     * Restores counters and timestamps from the package-named preferences file. A stored time of 0
     * means none was saved, so the current time is written instead, which also posts the matching
     * EventBus event during the first getInstance call.
     */
    private ObtavoStore(Context context) {
        sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        this.timeExtAdsCount = sharedPref.getInt("TimeExtAdsCount", 0);
        long _lastTimeExt = sharedPref.getLong("LastTimeExt", 0);
        if(_lastTimeExt == 0)
            setLastTimeExt(new Date());
        else
            this.lastTimeExt = new Date(_lastTimeExt);

        Log.d(TAG,"lastTimeExt: " +  lastTimeExt + " >> " +  _lastTimeExt);

        this.bandwidthExtAdsCount = sharedPref.getInt("BandwidthExtAdsCount", 0);
        long _lastBandwidthExt = sharedPref.getLong("LastBandwidthExt", 0);
        if(_lastBandwidthExt == 0)
            setLastBandwidthExt(new Date());
        else
            this.lastBandwidthExt = new Date(_lastBandwidthExt);

        Log.d(TAG,"lastBandwidthExt: " +  lastBandwidthExt+ " >> " +  _lastBandwidthExt);

        this.bonusAdsCount = sharedPref.getInt("BonusAdsCount", 0);
        mAdNetworks = new AdNetworks();
    }


    /**
     * Persists the time as epoch milliseconds under LastTimeExt, then posts HTTP_TIME_EXT_REQ with
     * PUSH_NOTIFICATION as the action.
     */
    private void _setLastTimeExt(Date lastTimeExt) {
        this.lastTimeExt = lastTimeExt;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("LastTimeExt", this.lastTimeExt.getTime());
        editor.commit();

        setNotificationScheduler(ObtavoEventType.HTTP_TIME_EXT_REQ);
    }

    private void setNotificationScheduler(ObtavoEventType evt) {

        EventBus.getDefault().post(new ObtavoEvent(evt, ObtavoAction.PUSH_NOTIFICATION));
    }

    private void _setLastBandwidthExt(Date lastBandwidthExt) {
        this.lastBandwidthExt = lastBandwidthExt;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("LastBandwidthExt", this.lastBandwidthExt.getTime());
        editor.commit();

        // Only offer a bandwidth upgrade while below the maximum speed
        if(maxSpeed > currentSpeed) {
            setNotificationScheduler(ObtavoEventType.HTTP_BW_UPGRADE_REQ);
        }
    }
}
