// Stand-in for com.thanosfisherman.wifiutils (served by no registry): the answer to scanWifi.
package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultsListener {
    void onScanResults(List<ScanResult> scanResults);
}
