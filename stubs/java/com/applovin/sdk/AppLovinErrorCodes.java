// Stand-in for the AppLovin SDK: load error codes.
package com.applovin.sdk;

public class AppLovinErrorCodes {

    public static final int INVALID_ZONE = -7;
}
