// Stand-in for com.thanosfisherman.wifiutils (served by no registry): Wi-Fi on and scans through the phone's WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import java.util.ArrayList;
import java.util.List;

public class WifiUtils {
    private static final String TAG = "WifiUtils";

    /**
     * The app whose scan is running and the listeners waiting for it. A start() while a scan runs
     * waits for that scan instead of starting another.
     */
    private static Context sScanContext;
    private static final List<ScanResultsListener> sScanListeners = new ArrayList<>();

    private final Context mContext;
    private final WifiManager mWifiManager;
    private ScanResultsListener mScanResultsListener;

    private WifiUtils(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context.getApplicationContext());
    }

    /**
     * Turns Wi-Fi on. The listener hears true once it is on, false when the phone refuses.
     */
    public void enableWifi(final WifiStateListener listener) {
        if (mWifiManager.isWifiEnabled()) {
            listener.isSuccess(true);
            return;
        }
        if (!mWifiManager.setWifiEnabled(true)) {
            Log.e(TAG, "COULDN'T ENABLE WIFI");
            listener.isSuccess(false);
            return;
        }
        if (mWifiManager.isWifiEnabled()) {
            listener.isSuccess(true);
            return;
        }
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                        == WifiManager.WIFI_STATE_ENABLED) {
                    mContext.unregisterReceiver(this);
                    listener.isSuccess(true);
                }
            }
        }, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    public WifiUtils scanWifi(ScanResultsListener listener) {
        mScanResultsListener = listener;
        return this;
    }

    /**
     * Starts a scan; the listener gets the results when the phone announces them, or at once with
     * the last results when the phone refuses to scan now.
     */
    public void start() {
        synchronized (sScanListeners) {
            if (sScanContext == mContext) {
                sScanListeners.add(mScanResultsListener);
                return;
            }
            sScanContext = mContext;
            sScanListeners.clear();
            sScanListeners.add(mScanResultsListener);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mContext.unregisterReceiver(this);
                deliverScanResults();
            }
        };
        mContext.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!mWifiManager.startScan()) {
            Log.e(TAG, "COULDN'T SCAN, GIVING THE LAST RESULTS");
            mContext.unregisterReceiver(receiver);
            deliverScanResults();
        }
    }

    private void deliverScanResults() {
        List<ScanResultsListener> listeners;
        synchronized (sScanListeners) {
            listeners = new ArrayList<>(sScanListeners);
            sScanListeners.clear();
            sScanContext = null;
        }
        List<ScanResult> results = mWifiManager.getScanResults();
        for (ScanResultsListener listener : listeners) {
            listener.onScanResults(results);
        }
    }
}
