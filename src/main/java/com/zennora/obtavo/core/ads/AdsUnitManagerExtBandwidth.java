package com.zennora.obtavo.core.ads;

import android.content.SharedPreferences;

import com.zennora.obtavo.ObtavoStore;

import java.util.Calendar;
import java.util.Date;

public class AdsUnitManagerExtBandwidth implements AdsUnitManager
{

    public final static String TAG = "OBTAVO_AdsUMngExtBw";

    /**
     * Minimum gap in minutes between two bandwidth extension ads.
     */
    private final int secondAdAfterMins = 10;


    private Boolean canNotifyForBandExt;
    private String message;
    private SharedPreferences sharedPref = null;

    public AdsUnitManagerExtBandwidth()
    {
        message = "";
    }

    /**
     * The message is set only on refusal, so a true result leaves the previous text in place.
     */
    @Override
    public boolean canShowAds(ObtavoStore store)
    {
        // if already reached the max speed, then it can't be extended
        if(store.getMaxSpeed() <= store.getCurrentSpeed())
        {
            message = "You have got the maximum speed";
            return false;
        }

        // first video is always allowed
        if(store.getBandwidthExtAdsCount() == 0)
            return true;

        // then check the time since the last extension
        if(validateTime(store))
        {
            return true;
        }
        return false;
    }

    @Override
    public String getLastMessage() {
        return message;
    }

    /**
     * Checks whether enough time has passed since the last bandwidth extension ad
     */
    private boolean validateTime(ObtavoStore store) {
        // Reached only after at least one bandwidth ad has been counted.
        Date lastBandwidthExt = store.getLastBandwidthExt();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastBandwidthExt);
        calendar.add(Calendar.MINUTE, secondAdAfterMins);
        if(calendar.getTime().after(new Date()))
        {
            // The wait is the deadline minus now, in milliseconds. For example, a last ad four
            // minutes ago gives 360000 (six minutes).
            message = "Please try again after " + store.getTimeInHuman(calendar.getTime().getTime() - new Date().getTime());
            return false;
        }
        return true;
    }
}
