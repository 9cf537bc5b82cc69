/*
 * Tests the Wi-Fi hotspot map screen under Robolectric against the stub servers started by
 * TestSupport.freshApp. The map fragment's view holds a list whose first item is a camera line and
 * whose later items are one per marker, so mapItems and text read the map state as plain text. The
 * tests cover a marker opening WifiMapDetailActivity, zoom, map type and my-location controls, the
 * location permission request, an unreachable hotspot API, and the Wi-Fi on and off panels.
 */
package com.zennora.obtavo.activity.wifiMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;
import com.zennora.obtavo.activity.wifiMapDetails.WifiMapDetailActivity;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WifiMapActivityTest {

    private Context app;
    private WifiManager wifi;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /** The hotspots come as markers; tapping one opens the detail screen with that hotspot's data. */
    @Test
    public void markerTapShowsThatHotspot() {
        WifiMapActivity map = Robolectric.buildActivity(WifiMapActivity.class).setup().get();
        // The hotspots load over the network and land through the main looper, so the test polls
        // until all the markers are in.
        assertTrue(TestSupport.idleUntil(() -> mapItems(map).getChildCount() == 4)); // camera line + 3 markers
        // Index 2 is the second marker; its text is the SSID, a newline, then the location name.
        TextView mall = (TextView) mapItems(map).getChildAt(2);
        assertEquals("WifiGate-Mall\nCity Mall", mall.getText().toString());

        assertTrue(mall.performClick());
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(WifiMapDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is only recorded, so the detail screen is built from it by hand to
        // check what data it carried.
        Activity detail = Robolectric.buildActivity(WifiMapDetailActivity.class, next).setup().get();
        assertEquals("WifiGate-Mall", text(detail, R.id.txt_wifi_ssid));
        assertEquals("City Mall", text(detail, R.id.txt_wifi_location));
        assertEquals("22 Market Street", text(detail, R.id.txt_wifi_address));
        assertEquals("24.87, 67.03", text(detail, R.id.txt_wifi_lat_lng));
    }

    /** Zoom buttons, the map-type menu, and my-location moving the camera to the phone's last location. */
    @Test
    public void mapControls() {
        // Granting fine location before setup lets the screen turn my location on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiMapActivity map = Robolectric.buildActivity(WifiMapActivity.class).setup().get();
        TestSupport.idleUntil(() -> mapItems(map).getChildCount() == 4);
        TextView camera = (TextView) mapItems(map).getChildAt(0);
        // The camera starts at 0, 0 with zoom 2, and coordinates print with five decimals.
        assertEquals("Normal map at 0.00000, 0.00000, zoom 2, my location on", camera.getText().toString());

        map.findViewById(R.id.img_zoom_in).performClick();
        map.findViewById(R.id.img_zoom_in).performClick();
        map.findViewById(R.id.img_zoom_out).performClick();
        // Two zoom-ins and one zoom-out from 2 leave zoom 3, so each press moves the zoom by one.
        assertTrue(camera.getText().toString().endsWith("zoom 3, my location on"));

        shadowOf(map).clickMenuItem(R.id.app_bar_satellite);
        assertTrue(camera.getText().toString().startsWith("Satellite map"));
        shadowOf(map).clickMenuItem(R.id.app_bar_mapview);
        assertTrue(camera.getText().toString().startsWith("Normal map"));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.86);
        here.setLongitude(67.01);
        here.setTime(1000);
        // The location is made the GPS provider's last known one before the button is pressed,
        // since my-location moves the camera there.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        map.findViewById(R.id.img_my_location).performClick();
        // The move goes through the main looper; once it lands the camera shows 24.86, 67.01 at
        // zoom 15.
        TestSupport.idleUntil(() -> camera.getText().toString().contains("24.86000"));
        assertEquals("Normal map at 24.86000, 67.01000, zoom 15, my location on", camera.getText().toString());
    }

    /** Without the location permission the map asks for it, and my location comes on once it is granted. */
    @Test
    public void myLocationWaitsForPermission() {
        WifiMapActivity map = Robolectric.buildActivity(WifiMapActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> mapItems(map).getChildCount() == 4));
        TextView camera = (TextView) mapItems(map).getChildAt(0);
        // Without the grant, setup requests ACCESS_FINE_LOCATION and the camera line lacks the
        // my-location flag.
        assertFalse(camera.getText().toString().contains("my location on"));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered directly with code 1 and a grant; the flag is checked at once,
        // with no looper idle, so the screen must apply it in that call.
        map.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(camera.getText().toString().endsWith("my location on"));
    }

    /** The hotspot API cannot be reached: the progress bar goes away. */
    @Test
    public void hotspotApiDownEndsProgress() {
        // Stopping the stub servers makes the hotspot request fail; the progress bar must still go
        // GONE on that path.
        StubServers.stop();
        WifiMapActivity map = Robolectric.buildActivity(WifiMapActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> map.findViewById(R.id.progressBar).getVisibility() == View.GONE));
    }

    /** Wi-Fi on with the connected SSID (quotes stripped), Wi-Fi off, and the supplicant broadcast switching them. */
    @Test
    public void wifiOnOffAndSsid() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("CafeNet");
        // The WifiInfo gets SSID CafeNet and the connectivity shadow reports a connected Wi-Fi
        // network, so the screen starts in its on state.
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiMapActivity on = Robolectric.buildActivity(WifiMapActivity.class).setup().get();
        assertEquals(View.VISIBLE, on.findViewById(R.id.rel_wifi_on).getVisibility());
        assertEquals(View.INVISIBLE, on.findViewById(R.id.rel_wifi_off).getVisibility());
        assertEquals("CafeNet", text(on, R.id.txt_wifi_ssid));

        // A second screen is built with Wi-Fi off; the first one is not checked again.
        wifi.setWifiEnabled(false);
        WifiMapActivity off = Robolectric.buildActivity(WifiMapActivity.class).setup().get();
        assertEquals(View.INVISIBLE, off.findViewById(R.id.rel_wifi_on).getVisibility());
        assertEquals(View.VISIBLE, off.findViewById(R.id.rel_wifi_off).getVisibility());

        // The supplicant broadcast alone switches the panels: connected true shows rel_wifi_on,
        // false shows rel_wifi_off.
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, true));
        // The receiver runs through the main looper, so the test idles until the panel flips.
        TestSupport.idleUntil(() -> off.findViewById(R.id.rel_wifi_on).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, off.findViewById(R.id.rel_wifi_off).getVisibility());
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false));
        TestSupport.idleUntil(() -> off.findViewById(R.id.rel_wifi_off).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, off.findViewById(R.id.rel_wifi_on).getVisibility());
    }

    /** The stand-in map fragment's list: the camera line, then one item per marker. */
    private static ViewGroup mapItems(WifiMapActivity map) {
        // The fragment with id google_maps has a view whose first child is the list of items.
        View view = map.getSupportFragmentManager().findFragmentById(R.id.google_maps).getView();
        return (ViewGroup) ((ViewGroup) view).getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
