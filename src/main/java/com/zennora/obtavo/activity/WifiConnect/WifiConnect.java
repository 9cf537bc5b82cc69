/*
 * Lists nearby Wi-Fi networks once coarse location is granted and Wi-Fi is on. Each resume checks
 * the permission, requesting it if missing, otherwise enabling Wi-Fi through WifiUtils; a
 * successful enable starts a scan whose results are only logged. A receiver registered in onCreate
 * and unregistered in onDestroy answers each scan-results broadcast with another scan whose
 * results fill the RecyclerView.
 */
package com.zennora.obtavo.activity.WifiConnect;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.thanosfisherman.wifiutils.WifiUtils;
import com.zennora.obtavo.Model.Wifi;
import com.zennora.obtavo.R;

import java.util.ArrayList;
import java.util.List;

public class WifiConnect extends AppCompatActivity {
    Switch mySwitch;
    RecyclerView wifiRecycler;
    private static final String TAG = "WifiConnect";
    WifiManager mWifiManager;
    private static final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connect);
        mySwitch =(Switch)findViewById(R.id.switch1);
        wifiRecycler=findViewById(R.id.recycler);
        mWifiManager = (WifiManager)
                getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.registerReceiver(mWifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }
    /**
     * Created as a field initializer, so it already exists when onCreate registers it. Its own
     * getScanResults shadows the activity's, so this::getScanResults here means the list-building
     * version.
     */
    private final BroadcastReceiver mWifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                WifiUtils.withContext(getApplicationContext()).scanWifi(this::getScanResults).start();
            }
        }

        private void getScanResults(List<ScanResult> scanResults) {
            // An empty scan leaves the current list untouched.
            if (scanResults.isEmpty()) {
                Log.i(TAG, "SCAN RESULTS IT'S EMPTY");
                return;
            }
            // One row per scan result: SSID, signal level as text (a level of -55 becomes "-55"),
            // capability string and the Wi-Fi icon.
            List <Wifi>mList = new ArrayList<>();
            for (int i =0;i<scanResults.size();i++){
                mList.add(new Wifi(scanResults.get(i).SSID, String.valueOf(scanResults.get(i).level), scanResults.get(i).capabilities,getResources().getDrawable(R.drawable.ic_wifi)));
            }
            // A new adapter replaces the old one on each batch, so the list shows only the latest
            // scan.
            wifiRecycler.setAdapter(new WifiAdapter(mList));
            Log.e(TAG, "onReceive: online wifi's " + scanResults.size() );
            Log.i(TAG, "GOT SCAN RESULTS " + scanResults);
        }
    };

    private void checkResult(boolean isSuccess) {
        if(isSuccess) {
            Toast.makeText(this,"WIFI ENABLED", Toast.LENGTH_SHORT).show();
            // This scan reports to the activity-level getScanResults, which only logs, not to the
            // receiver's list builder.
            WifiUtils.withContext(getApplicationContext()).scanWifi(this::getScanResults).start();
        }else {
            Toast.makeText(this,"COULDN'T ENABLE WIFI", Toast.LENGTH_SHORT).show();
        }
    }
    private void getScanResults(List<ScanResult> scanResults) {
        if (scanResults.isEmpty()) {
            Log.i(TAG, "SCAN RESULTS IT'S EMPTY");
            return;
        }
        Log.i(TAG, "GOT SCAN RESULTS " + scanResults);
    }
    @Override
    public void onResume() {
        super.onResume();

        // Below API 23 nothing is requested, enabled or scanned here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);
            } else {
                // Reached only when permission is already granted, so after a fresh grant Wi-Fi is
                // not enabled until onResume runs again.
                WifiUtils.withContext(getApplicationContext()).enableWifi(this::checkResult);
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(mWifiScanReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION:
                // Reads the first grant result, treating an empty array as denied.
                int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
        }
    }


}
