/*
 * Tests the WifiConnect screen's start-up under Robolectric: it asks for coarse location, and once
 * the permission is granted and it resumes it turns Wi-Fi on, toasts, scans and lists the results.
 * setUp starts from a fresh app with Wi-Fi off and one fake scan result, so each test can watch
 * the switch happen. Progress is read from the shadow WifiManager, the latest toast and the log
 * lines tagged WifiConnect.
 */
package com.zennora.obtavo.activity.WifiConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {

    private WifiManager wifi;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so that isWifiEnabled turning true can only come from the screen.
        wifi.setWifiEnabled(false);
        // One WPA2 network; its BSSID is what the scan log is searched for and its SSID is what
        // the list must show.
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("CafeNet", "00:11:22:33:44:55", "[WPA2]", -50, 2412)));
    }

    /** Asks the location permission; once granted (the screen resumes) turns Wi-Fi on, toasts and scans. */
    @Test
    public void asksPermissionThenEnablesWifiAndScans() {
        ActivityController<WifiConnect> screen = Robolectric.buildActivity(WifiConnect.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        // Before the grant nothing else happens: Wi-Fi stays off and no toast has been shown.
        assertFalse(wifi.isWifiEnabled());
        assertNull(ShadowToast.getLatestToast());

        shadowOf(screen.get().getApplication()).grantPermissions(asked.requestedPermissions);
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The work is expected on resume, so the controller pauses and resumes the screen after
        // delivering the permission result.
        screen.pause().resume();
        assertTrue(wifi.isWifiEnabled());
        assertEquals("WIFI ENABLED", ShadowToast.getTextOfLatestToast());
        // Scan results arrive through the main looper, so the test idles it until a log line
        // naming the fake BSSID appears.
        assertTrue(TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("WifiConnect").stream()
                .anyMatch(l -> l.msg.startsWith("GOT SCAN RESULTS") && l.msg.contains("00:11:22:33:44:55"))));
        assertTrue(ShadowLog.getLogsForTag("WifiConnect").stream().anyMatch(l -> l.msg.equals("onReceive: online wifi's 1")));
        RecyclerView list = screen.get().findViewById(R.id.recycler);
        // The RecyclerView has no children until measured and laid out; 480 by 800 gives room for
        // the single row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("CafeNet", ((TextView) list.getChildAt(0).findViewById(R.id.wifi_ssid)).getText().toString());
    }

    /** The phone refuses to turn Wi-Fi on: the failure toast and no scan. */
    @Test
    public void wifiRefused() {
        // setWifiModifiable(false) makes the shadow refuse setWifiEnabled, and the permission is
        // granted before setup so no request stands in the way of enabling.
        shadowOf(wifi).setWifiModifiable(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(WifiConnect.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wifi.isWifiEnabled());
        assertEquals("COULDN'T ENABLE WIFI", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("WifiConnect").stream().noneMatch(l -> l.msg.contains("SCAN RESULTS")));
    }
}
