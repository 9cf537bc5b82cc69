// Stand-in for the AppLovin SDK: a received ad.
package com.applovin.sdk;

public class AppLovinAd {

    private final AppLovinAdSize size;
    private final AppLovinAdType type;

    public AppLovinAd(AppLovinAdSize size, AppLovinAdType type) {
        this.size = size;
        this.type = type;
    }

    public AppLovinAdType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AppLovinAd{" + size + ", " + type + "}";
    }
}
