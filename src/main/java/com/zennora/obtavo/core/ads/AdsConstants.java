/*
 * Holds static Boolean flags, each starting false, that any class in the process can read and set;
 * nothing here changes them, so their meaning rests on the code that sets them.
 */
package com.zennora.obtavo.core.ads;

public class AdsConstants {

    public static Boolean interstitialAdRequested = false;
    public static Boolean loadRewardedVideoAdRequested = false;
    public static Boolean loadInitialVideoAdRequested = false;
    public static Boolean showInitialVideoAdRequested = false;
    public static Boolean showRewardedVideoAdRequested = false;
    public static Boolean inAdReqOnStop = false;
    public static Boolean inAdReqOnResume = false;
    public static Boolean inAdReqOnCreateView = false;
    public static Boolean loadInitialAdViewVARequested = false;
    public static Boolean showInitialAdViewVARequested = false;

}
