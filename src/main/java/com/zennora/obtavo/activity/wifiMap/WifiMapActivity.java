/*
 * Shows a Google map of Wi-Fi spots fetched from a web API, with a banner for whether Wi-Fi is on
 * and the SSID the device is connected to. onCreate binds the layout, reads the Wi-Fi state,
 * requests the map and registers a receiver for supplicant connection changes. onMapReady then
 * starts the fetch, wires marker clicks and the zoom and location buttons, and centres the camera
 * on the last known location. Parsed rows fill markersArray, showMarkers adds one marker per row,
 * and the markers map ties each marker id back to its row index so a click can open
 * WifiMapDetailActivity with that row's fields.
 */
package com.zennora.obtavo.activity.wifiMap;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zennora.obtavo.Model.MarkerData;
import com.zennora.obtavo.R;
import com.zennora.obtavo.Volley.VolleyPostCallBack;
import com.zennora.obtavo.Volley.VolleyRequest;
import com.zennora.obtavo.activity.wifiMapDetails.WifiMapDetailActivity;
import com.zennora.obtavo.databinding.ActivityWifiMapBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    private static final String TAG = "WifiMapActivity";
    WifiManager mWifiManager;

    ActivityWifiMapBinding mBinding;
    Toolbar toolbar;

    /**
     * Zoom level getDeviceLocation uses when it centres the camera on the device.
     */
    private static final float DEFAULT_ZOOM = 15f;
    /**
     * Rows parsed from the API, in response order; a row's index is the position stored in markers
     * and read back on a marker click.
     */
    ArrayList<MarkerData> markersArray = new ArrayList<>();
    /**
     * Maps a Marker's id string to its index in markersArray; createMarker fills it and the marker
     * click listener reads it.
     */
    Map<String, Integer> markers = new HashMap<>();

    /**
     * Set by getDeviceLocation to the last position it centred on.
     */
    LatLng currentLocation;
    /**
     * Stays null until onMapReady; the options menu handlers and onRequestPermissionsResult both
     * call into it.
     */
    private GoogleMap mMap;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Created with the activity so the same instance that registerReceiver registers is the one
     * onDestroy unregisters.
     */
    InternalNetworkChangeReceiver internalNetworkChangeReceiver
            = new InternalNetworkChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned binding exposes the layout's views as fields, such as toolbar, relWifiOn
        // and relWifiOff.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_map);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setTitle("WiFi Map");

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        mFusedLocationProviderClient = LocationServices
                .getFusedLocationProviderClient(this);

        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.google_maps);
        // onMapReady on this activity is called once the map is ready, and everything map-related
        // starts there.
        mapFragment.getMapAsync(this);


        //check if wifi is enabled
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        // Sets the banner's starting state from whether Wi-Fi is enabled; later changes come from
        // the receiver, which goes by supplicant connection instead.
        if (mWifiManager.isWifiEnabled()) {
            Log.e(TAG, "onCreate: wifiEnabled");
            mBinding.relWifiOn.setVisibility(View.VISIBLE);
            mBinding.relWifiOff.setVisibility(View.INVISIBLE);

        } else {
            mBinding.relWifiOn.setVisibility(View.INVISIBLE);
            mBinding.relWifiOff.setVisibility(View.VISIBLE);
        }

        //get connected Wi-Fi SSID Name
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi.isConnected()) {
            // getSSID wraps a UTF-8 name in double quotes, and the regex drops one leading and one
            // trailing quote, so "\"Home\"" is shown as Home.
            String ssid = this.mWifiManager.getConnectionInfo().getSSID().replaceAll("^\"|\"$", "");
            mBinding.txtWifiSsid.setText(ssid);
            Log.d(TAG, "onReceive: " + ssid);
        }

        //Register broadcast receiver
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets super.onDestroy still run.
        try {
            unregisterReceiver(internalNetworkChangeReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * An inner (non-static) class, so it can reach mBinding and switch the banner views.
     */
    class InternalNetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                // With the extra missing, the false default shows the off banner.
                if (intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false)) {
                    mBinding.relWifiOn.setVisibility(View.VISIBLE);
                    mBinding.relWifiOff.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.relWifiOn.setVisibility(View.INVISIBLE);
                    mBinding.relWifiOff.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void getAllWifi() {
        // The progress bar is hidden again on both success and failure.
        mBinding.progressDialog.progressBar.setVisibility(View.VISIBLE);
        final String getWifiUrl = "https://wifi-api.example:8008/api/Wifi/Get?screen=\"ALLWIFI\"";
        VolleyRequest.GetRequest(this, getWifiUrl, new VolleyPostCallBack() {
            @Override
            public void OnSuccess(JSONObject response) {
                Log.d(TAG, "OnSuccess: " + response);
                mBinding.progressDialog.progressBar.setVisibility(View.GONE);
                try {
                    // Each "result" entry gives its fields as strings that are then parsed, so
                    // wifi_id must read like "12" and wifi_lat like "23.81". A JSONException stops
                    // the loop at that row, but rows already added stay in place.
                    int dataLength = response.getJSONArray("result").length();
                    for (int i = 0; i < dataLength; i++) {
                        MarkerData markerData = new MarkerData();
                        markerData.setId(Integer.parseInt(response.getJSONArray("result").getJSONObject(i).getString("wifi_id")));
                        markerData.setLatitue(Double.parseDouble(response.getJSONArray("result").getJSONObject(i).getString("wifi_lat")));
                        markerData.setLongitude(Double.parseDouble(response.getJSONArray("result").getJSONObject(i).getString("wifi_lng")));
                        // Title and ssid both come from wifi_ssid, and snippet and location both
                        // come from wifi_location.
                        markerData.setTitle(response.getJSONArray("result").getJSONObject(i).getString("wifi_ssid"));
                        markerData.setSnippet(response.getJSONArray("result").getJSONObject(i).getString("wifi_location"));
                        markerData.setSsid(response.getJSONArray("result").getJSONObject(i).getString("wifi_ssid"));
                        markerData.setAddress(response.getJSONArray("result").getJSONObject(i).getString("wifi_address"));
                        markerData.setLocation(response.getJSONArray("result").getJSONObject(i).getString("wifi_location"));
                        markersArray.add(markerData);
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "OnJSONException: ", e);
                }
                // Runs after the catch, so the rows parsed before any JSON error are still drawn.
                showMarkers();
            }

            @Override
            public void OnFailure(String error) {
                // Leaves markersArray and the map unchanged.
                mBinding.progressDialog.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showMarkers() {
        // The loop index is passed as pos, so the marker for markersArray.get(3) is recorded under
        // 3 in markers.
        for (int i = 0; i < markersArray.size(); i++) {
            createMarker(i,markersArray.get(i).getLatitue(), markersArray.get(i).getLongitude(), markersArray.get(i).getTitle(), markersArray.get(i).getSnippet());
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap is assigned before getAllWifi because its success path reaches createMarker, which
        // adds markers to mMap.
        mMap = googleMap;
        getAllWifi();

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The index looked up here is what the "wifi_id" extra carries, not the API's
                // wifi_id value.
                int pos = markers.get(marker.getId());

                Intent intent = new Intent(getApplicationContext(), WifiMapDetailActivity.class);
                intent.putExtra("wifi_id", pos);
                intent.putExtra("wifi_ssid",markersArray.get(pos).getSsid());
                // Coordinates come from the marker itself, which was placed at the row's parsed
                // latitude and longitude.
                intent.putExtra("wifi_lat",marker.getPosition().latitude);
                intent.putExtra("wifi_lng",marker.getPosition().longitude);
                intent.putExtra("wifi_address",markersArray.get(pos).getAddress());
                intent.putExtra("wifi_location",markersArray.get(pos).getLocation());
                startActivity(intent);

                // Returning false lets the map also do its default marker behaviour of moving the
                // camera to the marker and opening its info window.
                return false;
            }
        });

        // The my-location layer is turned on here only if permission is already granted; otherwise
        // onRequestPermissionsResult turns it on after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

        // Asks for the location permission first when it is missing.
        getDeviceLocation();

        mBinding.imgMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeviceLocation();
            }
        });

        mBinding.imgZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });

        mBinding.imgZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        });
    }

    /**
     * Adds the marker centred on the point by anchor 0.5, 0.5, then records its id so a click can
     * find the row at pos.
     */
    protected Marker createMarker(int pos, double latitude, double longitude, String title, String snippet) {
        Marker marker =  mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker)));

        markers.put(marker.getId(), pos);
        return marker;
    }

    private void getDeviceLocation() {
        // Without the location permission it is asked for; onRequestPermissionsResult goes on once granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 1, but onRequestPermissionsResult does not check the code and
            // looks only at the first result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // getLastLocation answers asynchronously, so the camera moves inside the callback and not
        // when this method returns.
        mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Location> task) {
                // the last known location is null when the device has none yet
                if (task.isSuccessful() && task.getResult() != null) {
                    android.location.Location currentLocationData = task.getResult();
                    LatLng latLng = new LatLng(currentLocationData.getLatitude(), currentLocationData.getLongitude());
                    currentLocation = latLng;
                    // moveCamera jumps straight to the point at zoom 15 with no animation.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            latLng, DEFAULT_ZOOM);
                    mMap.moveCamera(cameraUpdate);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is cancelled, leaves the map as it is.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            getDeviceLocation();
        }
    }

    /**
     * Registers only the supplicant connection action, so the receiver hears nothing about Wi-Fi
     * being switched on or off.
     */
    private void registerReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);//For listening to wifi state change broadcasts
            registerReceiver(internalNetworkChangeReceiver, intentFilter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wifi_map_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The map view item sets the normal map type and the satellite item sets hybrid, which is
        // satellite imagery with roads and labels; any other id goes to the superclass.
        switch (id) {
            case R.id.app_bar_mapview:

                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;

            case R.id.app_bar_satellite:

                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
