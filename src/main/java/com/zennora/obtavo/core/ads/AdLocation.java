package com.zennora.obtavo.core.ads;

/**
 * Where an ad is shown: the banner slots of each screen and the reasons a rewarded video plays.
 */
public enum AdLocation {
    BANNER_HOME,
    BANNER_FREE_WIFI,
    BANNER_LANGUAGE,
    BANNER_SUPPORT,
    BANNER_PRIVACY,
    BANNER_TERMS,
    BANNER_SETTINGS,
    VIDEO_INIT_REWARDED,
    VIDEO_TIME_EXT,
    VIDEO_BANDWIDTH_EXT
}
