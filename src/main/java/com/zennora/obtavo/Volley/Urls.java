/*
 * Holds the endpoint addresses for network calls as string constants: two base addresses, some
 * absolute addresses, and paths appended to one of the bases.
 */
package com.zennora.obtavo.Volley;

public class Urls {
    // constant urls
   public static final String url = "https://api.backend.example:8008/api/";
   public static final String url_eze = "http://portal.gateway.example/ezegate/app/";
    public static final String deAuthenticateApi = "http://portal.gateway.example/ezegate/app/api/de_authenticate/";  //deAuthenticate api
    public static final String is_authenticated ="http://portal.gateway.example/ezegate/app/api/is_authenticated/";
    /**
     * Built from url_eze, so this resolves to the ezegate app base followed by login/post.
     */
    public static final String setSession =url_eze+"login/post";
    public static final String getVersionInfo = "https://cloud.vendor.example/app/version";

    // search api
    public static final String getAllWifi = url + "Wifi/Get?screen=\"ALLWIFI\"";
    public static final String getAdNetworks = url_eze + "get_ad_networks/all";
    public static final String getAccessTime = url_eze + "access_time";

    // User APIS
    public static final String signup = url + "User/Add";
    public static final String addUserSession = url + "User/AddSession";
    public static final String getUSerSession = url + "User/GetSession";

    public static final String getRemainingTime = url_eze + "api/time_remaining/";
    public static final String extendWifiSpeed = url_eze + "api/upgrade_speed";
    public static final String extendCurrentSession = url_eze + "api/extend_session";
    public static final String test_wifi_connected = url_eze + "api/live";
    public static final String attendanceDetail = url + "GetDetail";
}
