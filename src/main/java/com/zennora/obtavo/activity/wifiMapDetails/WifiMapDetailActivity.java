/*
 * Reads the tapped hotspot's SSID, address, location and coordinates from intent extras and writes
 * them into four text views.
 */
package com.zennora.obtavo.activity.wifiMapDetails;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.obtavo.R;

/**
 * Shows the hotspot whose marker was tapped on the Wi-Fi map, from the extras WifiMapActivity
 * puts in the intent.
 */
public class WifiMapDetailActivity extends AppCompatActivity {
    private static final String TAG = "WifiMapDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_wifi_map_detail);

        // Missing string extras come back null; missing coordinates default to 0, so the last
        // field then reads "0.0, 0.0", while 12.5 and 77.25 show as "12.5, 77.25".
        Intent intent = getIntent();
        Log.d(TAG, "onCreate: " + intent.getStringExtra("wifi_ssid"));
        ((TextView) findViewById(R.id.txt_wifi_ssid)).setText(intent.getStringExtra("wifi_ssid"));
        ((TextView) findViewById(R.id.txt_wifi_address)).setText(intent.getStringExtra("wifi_address"));
        ((TextView) findViewById(R.id.txt_wifi_location)).setText(intent.getStringExtra("wifi_location"));
        ((TextView) findViewById(R.id.txt_wifi_lat_lng)).setText(
                intent.getDoubleExtra("wifi_lat", 0) + ", " + intent.getDoubleExtra("wifi_lng", 0));
    }
}
