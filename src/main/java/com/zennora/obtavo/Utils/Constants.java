package com.zennora.obtavo.Utils;

import android.Manifest;

public class Constants {

    // set once the gateway's ad-network config has been fetched
    public static boolean AD_NETWORKS_RECEIVED = false;
    // set while leaving the free wifi screen by its back arrow
    public static boolean BACK_FREE_WIFI = false;

    public static final String[] Array_permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // minutes before the session ends at which the reminders are shown
    public static final int MIN_SESSION_REM_TIME = 10;
    public static final int MIN_SESSION_5MIN_REM_TIME = 5;
}
