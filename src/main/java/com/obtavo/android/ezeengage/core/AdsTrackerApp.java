package com.obtavo.android.ezeengage.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.StrictMode;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;
import org.matomo.sdk.extra.DimensionQueue;
import org.matomo.sdk.extra.DownloadTracker;
import org.matomo.sdk.extra.TrackHelper;

/**
 * Holds one Matomo tracker in a static field, built lazily for the current site id.
 */
public class AdsTrackerApp {

    private DimensionQueue mDimensionQueue;

    private static final String TAG = "EZEADS_AdsTrackerApp";

    private static int siteId = 0;
    private static Tracker tracker;

    private static AdsTrackerApp mInstance;

    public static AdsTrackerApp getInstance() {
        if (mInstance == null) {
            mInstance = new AdsTrackerApp();
        }

        return mInstance;
    }

    /**
     * Returns the cached tracker if there is one. Otherwise it returns null until a positive site
     * id is set. The first successful call builds against the analytics URL and runs the one-time
     * setup.
     */
    public Tracker getAdsTracker(Context application){
        if (tracker != null) return tracker;
        if (siteId <= 0) return null;

        tracker = TrackerBuilder.createDefault(new _Configuration().getAnalyticsUrl(), siteId).build(Matomo.getInstance(application));

        onInitTracker(application, tracker);

        return tracker;
    }

    /**
     * Switching to a different positive id dispatches the old tracker's pending events and drops
     * it, so the next getAdsTracker builds one for the new id. A zero or negative id leaves an
     * existing tracker in use.
     */
    public static void SetSiteId(int _siteId){
        if (siteId != _siteId) {
            if (tracker != null && _siteId > 0) {
                if (siteId != _siteId && tracker != null) tracker.dispatch();
                tracker = null;
            }
        }
        siteId = _siteId;
    }

    private void onInitTracker(Context context, Tracker _tracker) {
        // This adds to the VM-wide StrictMode policy of the whole host app, and every detected
        // violation gets logged.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(StrictMode.getVmPolicy())
                .detectAll()
                .penaltyLog()
                .build());

        // The user id is a Wi-Fi MAC with dashes, e.g. "AA:BB:CC:DD:EE:FF" becomes
        // "AA-BB-CC-DD-EE-FF". A hidden address sets none, so the tracker's own visitor id tells
        // the installs apart.
        String userIdentifier = getUserIdentifier(context);

        if (!userIdentifier.equals("02-00-00-00-00-00")) _tracker.setUserId(userIdentifier);

        // TrackHelper is a utility to access certain complex methods in a simplified way.
        TrackHelper.track()

                // this will create a download event
                .download()

                // the download is identified by the APK checksum
                .identifier(new DownloadTracker.Extra.ApkChecksum(context))

                // this attaches the event to the tracker.
                .with(_tracker);

        mDimensionQueue = new DimensionQueue(_tracker);

        // tracking stays enabled
        _tracker.setOptOut(false);

        _tracker.addTrackingCallback(me -> {
            // events are passed on unchanged
            return me;
        });

    }

    private String getUserIdentifier(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();

        String macAddress = info.getMacAddress();
        // placeholder value reported when the real address is hidden
        if (macAddress.equals("02:00:00:00:00:00")) {
            // Fetching mac address
            macAddress = getWifiMacAddress(macAddress);
        }

        return macAddress.replace(":", "-");
    }

    /**
     * Reads the hardware address of the first interface named wlan0. It returns the passed value
     * when there is no such interface, when it has no address, or on SocketException.
     */
    private String getWifiMacAddress(String macAddress) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : interfaces) {

                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macAdr = nif.getHardwareAddress();
                if (macAdr == null)
                    return macAddress;

                StringBuilder formattedMac = new StringBuilder();
                for (byte b : macAdr) {
                    // Each byte is written as two uppercase hex digits and a colon; negative bytes
                    // print unsigned, e.g. -1 as "FF". The trailing colon is removed below.
                    formattedMac.append(String.format("%02X:", b));
                }

                if (formattedMac.length() > 0) {
                    formattedMac.deleteCharAt(formattedMac.length() - 1);
                }

                return formattedMac.toString();
            }

        } catch (SocketException e) {
            android.util.Log.e(TAG, e.getMessage());
        }

        return macAddress;

    }
}
