// Stand-in for the AppLovin SDK: ad types.
package com.applovin.sdk;

public enum AppLovinAdType {
    REGULAR,
    INCENTIVIZED
}
