/*
 * Holds a static helper that reports whether the device currently has a connected network.
 */
package com.zennora.obtavo.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Tools {

    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, as when no network is up, counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
