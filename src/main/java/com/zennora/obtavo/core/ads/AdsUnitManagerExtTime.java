package com.zennora.obtavo.core.ads;

import com.zennora.obtavo.ObtavoStore;

import java.util.Calendar;
import java.util.Date;

public class AdsUnitManagerExtTime implements AdsUnitManager {

    public final static String TAG = "OBTAVO_AdsUMngExtTm";
    public static String notifyTimeString;
    /**
     * a time extension ad is allowed only when at most this much time remains
     */
    private final int minAllowedTimeInMins = 10;
    private int secondAdAfterMins = 10;
    private String message;
    /**
     * -1 means the current check has reported no wait yet. Otherwise this holds the wait in
     * milliseconds shown in message.
     */
    private long remainingTime = -1;

    public AdsUnitManagerExtTime() {
        message = "";
    }

    /**
     * Either condition is enough: at most 10 minutes remaining, or at least 10 minutes since the
     * last time extension.
     */
    @Override
    public boolean canShowAds(ObtavoStore store) {
        // each check reports its own wait, not one left from an earlier check
        remainingTime = -1;
        // first check the minimal allowed time
        if (validateRemainingTime(store)) {
            return true;
        }

        // check the last watch time
        if (validateLastWatched(store)) {
            return true;
        }
        return false;
    }

    @Override
    public String getLastMessage() {
        return message;
    }

    private boolean validateRemainingTime(ObtavoStore store) {
        long rt = store.getRemainingTime();
        // Allowed once the remaining time is at most 600000 ms. For example, 25 minutes left gives
        // a wait of 15 minutes.
        if (rt > (minAllowedTimeInMins * 1000 * 60)) {
            // The message changes only when this wait is shorter than the one already reported by
            // this check.
            if (remainingTime == -1 || remainingTime > rt - (minAllowedTimeInMins * 1000 * 60)) {
                setMessage(store, rt - (minAllowedTimeInMins * 1000 * 60));
            }
            return false;
        }
        return true;
    }

    private boolean validateLastWatched(ObtavoStore store) {
        Date lastTimeExt = store.getLastTimeExt();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastTimeExt);
        calendar.add(Calendar.MINUTE, secondAdAfterMins);
        if (calendar.getTime().after(new Date())) {
            long rt = calendar.getTime().getTime() - new Date().getTime();
            if (remainingTime == -1 || remainingTime > rt) {
                setMessage(store, rt);
            }
            return false;
        }
        return true;
    }

    private void setMessage(ObtavoStore store, long rt) {
        remainingTime = rt;
        message = "Please try again after " + store.getTimeInHuman(remainingTime);
    }
}
