/*
 * Lists the three ad kinds that AdsUnitManagerFactory switches on.
 */
package com.zennora.obtavo.core.ads;

/**
 * Ads types
 */
public enum AdsType
{

    ADS_INITIAL_VIDEO,
    ADS_TIME_EXT_VIDEO,
    ADS_BANDWIDTH_EXT_VIDEO
}
