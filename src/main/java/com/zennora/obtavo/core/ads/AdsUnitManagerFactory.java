/*
 * Maps an AdsType to a new AdsUnitManager on each call: time-extension and bandwidth-extension
 * videos get their own manager, while ADS_INITIAL_VIDEO has no case and raises a checked
 * Exception.
 */
package com.zennora.obtavo.core.ads;

public class AdsUnitManagerFactory {

    /**
     * Here we select the appropriate manager
     */
    public static AdsUnitManager getAdManager(AdsType adType) throws Exception {
        AdsUnitManager adManager = null;
        switch (adType) {
            case ADS_TIME_EXT_VIDEO:
                adManager = new AdsUnitManagerExtTime();
                break;
            case ADS_BANDWIDTH_EXT_VIDEO:
                adManager = new AdsUnitManagerExtBandwidth();
                break;
            default:
                throw new Exception("No default AdsManager implementation found");
        }
        return adManager;
    }
}
