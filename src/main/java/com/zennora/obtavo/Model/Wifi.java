/*
 * Immutable row data for one scanned network: the fields are set once in the constructor and only
 * read back.
 */
package com.zennora.obtavo.Model;

import android.graphics.drawable.Drawable;

/**
 * One scanned Wi-Fi network.
 */
public class Wifi {

    private String ssid;
    /**
     * The signal level is kept as text; WifiAdapter appends " dBm" to it, so a value like "-67"
     * displays as "-67 dBm".
     */
    private String level;
    private String capabilities;
    private Drawable icon;

    public Wifi(String ssid, String level, String capabilities, Drawable icon) {
        this.ssid = ssid;
        this.level = level;
        this.capabilities = capabilities;
        this.icon = icon;
    }

    public String getSsid() {
        return ssid;
    }

    public String getLevel() {
        return level;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public Drawable getIcon() {
        return icon;
    }
}
