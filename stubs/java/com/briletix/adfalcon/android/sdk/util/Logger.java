// Stand-in for the AdFalcon SDK: its log, on the "AdFalconSDK" tag.
package com.briletix.adfalcon.android.sdk.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "AdFalconSDK";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
