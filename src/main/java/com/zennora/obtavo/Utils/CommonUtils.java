/*
 * Small static helpers: a blank-text test and a lookup of the wlan0 hardware address formatted as
 * colon-separated hex, with socket failures logged under the class tag.
 */
package com.zennora.obtavo.Utils;

import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class CommonUtils {

    private static final String TAG = Tags.getTag(CommonUtils.class);

    /**
     * True for null, for an empty string, and for text of only whitespace such as "  ".
     */
    public static boolean IsEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Hardware address of wlan0 as "AA:BB:CC:DD:EE:FF", or Android's placeholder
     * "02:00:00:00:00:00" when there is none.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A missing or empty address ends the search and falls through to the placeholder
                // return below.
                if (macBytes == null || macBytes.length == 0)
                    break;

                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0x0A and
                    // 0xFF give "0A:FF:", and the next step removes the trailing colon to leave
                    // "0A:FF".
                    res.append(String.format("%02X:", b));
                }
                res.deleteCharAt(res.length() - 1);
                return res.toString();
            }
        } catch (SocketException e) {
            Log.e(TAG, "getMacAddr: " + e.getMessage());
        }
        return "02:00:00:00:00:00";
    }
}
