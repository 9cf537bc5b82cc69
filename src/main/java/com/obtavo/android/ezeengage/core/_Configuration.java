/*
 * Builds the ad service and analytics URLs from a protocol, a host, an optional port and a path.
 * All parts are static, so a setter on any instance changes the URLs that every instance returns.
 */
package com.obtavo.android.ezeengage.core;

public class _Configuration {

    private static String serviceHost = "adserver.example";
    private static String servicePort = "8444";
    private static String serviceProto = "https";
    private static String serviceUri = "/ezeads/api/serveCon";

    private static String analyticsUri = "/analytics/ezemo/ezemo.php";

    public String getServiceUrl() {
        return new StringBuilder(getBaseUri()).append(serviceUri).toString();
    }

    public String getAnalyticsUrl() {
        return new StringBuilder(getBaseUri()).append(analyticsUri).toString();
    }

    public void setServiceHost(String serviceHost) {
        this.serviceHost = serviceHost;
    }

    public void setServiceProto(String serviceProto) {
        this.serviceProto = serviceProto;
    }

    public void setServicePort(String servicePort) {
        this.servicePort = servicePort;
    }

    public void setServiceUri(String uri) {
        serviceUri = uri;
    }

    public void setAnalyticsUri(String uri) {
        analyticsUri = uri;
    }

    private String getBaseUri() {
        StringBuilder url = new StringBuilder(serviceProto);
        url.append("://").append(serviceHost);
        // An empty port leaves out the colon; the port must not be null.
        if (!servicePort.isEmpty())
            url.append(":").append(servicePort);
        return url.toString();
    }
}
