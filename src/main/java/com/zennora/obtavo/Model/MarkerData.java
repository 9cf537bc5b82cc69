/*
 * Mutable holder for one hotspot's position, labels, SSID and address, filled field by field
 * through setters; unset numbers stay 0 and unset strings stay null.
 */
package com.zennora.obtavo.Model;

/**
 * One hotspot from the hotspot API, as shown on the Wi-Fi map.
 */
public class MarkerData {

    private int id;
    /**
     * Latitude, set and read through setLatitue and getLatitue; with longitude it places the
     * marker, and both default to 0.0 if never set.
     */
    private double latitue;
    private double longitude;
    private String title;
    /**
     * title and snippet are plain text stored with no checks; null is kept as given.
     */
    private String snippet;
    private String ssid;
    private String address;
    private String location;

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitue() {
        return latitue;
    }

    public void setLatitue(double latitue) {
        this.latitue = latitue;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
