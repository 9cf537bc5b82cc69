// Stand-in for the Google Mobile Ads SDK: global request configuration (defaults only).
package com.google.android.gms.ads;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
