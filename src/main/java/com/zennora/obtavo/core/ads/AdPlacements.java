/*
 * Collects the placement id strings used by the ad network wrappers, one constant per network and
 * slot, named NETWORK_Kind_Slot_placement_ID. Banner slots are Dashboard, HomePage, Language,
 * Support, Settings and TermAndCond; rewarded videos cover Extend_Duration, Home_Connect and
 * Upgrade_Speed; AppMaximize is the interstitial slot. As static final String constants, their
 * values are copied into the using classes at compile time, so editing one means rebuilding those
 * classes.
 */
package com.zennora.obtavo.core.ads;

/**
 * Placement ids the network wrappers request, one per ad slot. Placeholders until the real ids are
 * filled in.
 */
public class AdPlacements {

    /**
     * AdColony: five banner slots, the only network here with a TermAndCond id, plus the three
     * rewarded video slots. No constants in this class cover Google, AdFalcon or EzeAds.
     */
    public static final String ADCOLONY_Banner_Dashboard_placement_ID = "YOUR_ADCOLONY_BANNER_DASHBOARD_ID";
    public static final String ADCOLONY_Banner_HomePage_placement_ID = "YOUR_ADCOLONY_BANNER_HOMEPAGE_ID";
    public static final String ADCOLONY_Banner_Language_placement_ID = "YOUR_ADCOLONY_BANNER_LANGUAGE_ID";
    public static final String ADCOLONY_Banner_Support_placement_ID = "YOUR_ADCOLONY_BANNER_SUPPORT_ID";
    public static final String ADCOLONY_Banner_TermAndCond_placement_ID = "YOUR_ADCOLONY_BANNER_TERMANDCOND_ID";
    public static final String ADCOLONY_Rewarded_Video_Extend_Duration_placement_ID = "YOUR_ADCOLONY_REWARDED_VIDEO_EXTEND_DURATION_ID";
    public static final String ADCOLONY_Rewarded_Video_Home_Connect_placement_ID = "YOUR_ADCOLONY_REWARDED_VIDEO_HOME_CONNECT_ID";
    public static final String ADCOLONY_Rewarded_Video_Upgrade_Speed_placement_ID = "YOUR_ADCOLONY_REWARDED_VIDEO_UPGRADE_SPEED_ID";
    /**
     * Smaato has banner ids only, for four slots; no rewarded video id is declared for it here.
     */
    public static final String ADSMAATO_Banner_Dashboard_placement_ID = "YOUR_ADSMAATO_BANNER_DASHBOARD_ID";
    public static final String ADSMAATO_Banner_HomePage_placement_ID = "YOUR_ADSMAATO_BANNER_HOMEPAGE_ID";
    public static final String ADSMAATO_Banner_Language_placement_ID = "YOUR_ADSMAATO_BANNER_LANGUAGE_ID";
    public static final String ADSMAATO_Banner_Support_placement_ID = "YOUR_ADSMAATO_BANNER_SUPPORT_ID";
    /**
     * AppLovin: four banner slots and three rewarded video slots.
     */
    public static final String APPLOVIN_Banner_Dashboard_placement_ID = "YOUR_APPLOVIN_BANNER_DASHBOARD_ID";
    public static final String APPLOVIN_Banner_HomePage_placement_ID = "YOUR_APPLOVIN_BANNER_HOMEPAGE_ID";
    public static final String APPLOVIN_Banner_Language_placement_ID = "YOUR_APPLOVIN_BANNER_LANGUAGE_ID";
    public static final String APPLOVIN_Banner_Support_placement_ID = "YOUR_APPLOVIN_BANNER_SUPPORT_ID";
    public static final String APPLOVIN_Rewarded_Video_Extend_Duration_placement_ID = "YOUR_APPLOVIN_REWARDED_VIDEO_EXTEND_DURATION_ID";
    public static final String APPLOVIN_Rewarded_Video_Home_Connect_placement_ID = "YOUR_APPLOVIN_REWARDED_VIDEO_HOME_CONNECT_ID";
    public static final String APPLOVIN_Rewarded_Video_Upgrade_Speed_placement_ID = "YOUR_APPLOVIN_REWARDED_VIDEO_UPGRADE_SPEED_ID";
    /**
     * Facebook: four banner slots, then one interstitial and three rewarded video ids.
     */
    public static final String FB_Banner_Dashboard_placement_ID = "YOUR_FB_BANNER_DASHBOARD_ID";
    public static final String FB_Banner_HomePage_placement_ID = "YOUR_FB_BANNER_HOMEPAGE_ID";
    public static final String FB_Banner_Language_placement_ID = "YOUR_FB_BANNER_LANGUAGE_ID";
    public static final String FB_Banner_Support_placement_ID = "YOUR_FB_BANNER_SUPPORT_ID";
    public static final String FB_Interstitial_AppMaximize_placement_ID = "YOUR_FB_INTERSTITIAL_APPMAXIMIZE_ID";
    public static final String FB_Rewarded_Video_Extend_Duration_placement_ID = "YOUR_FB_REWARDED_VIDEO_EXTEND_DURATION_ID";
    public static final String FB_Rewarded_Video_Home_Connect_placement_ID = "YOUR_FB_REWARDED_VIDEO_HOME_CONNECT_ID";
    public static final String FB_Rewarded_Video_Upgrade_Speed_placement_ID = "YOUR_FB_REWARDED_VIDEO_UPGRADE_SPEED_ID";
    /**
     * MoPub: four banner slots and three rewarded video slots, the same set as AppLovin.
     */
    public static final String MOPUB_Banner_Dashboard_placement_ID = "YOUR_MOPUB_BANNER_DASHBOARD_ID";
    public static final String MOPUB_Banner_HomePage_placement_ID = "YOUR_MOPUB_BANNER_HOMEPAGE_ID";
    public static final String MOPUB_Banner_Language_placement_ID = "YOUR_MOPUB_BANNER_LANGUAGE_ID";
    public static final String MOPUB_Banner_Support_placement_ID = "YOUR_MOPUB_BANNER_SUPPORT_ID";
    public static final String MOPUB_Rewarded_Video_Extend_Duration_placement_ID = "YOUR_MOPUB_REWARDED_VIDEO_EXTEND_DURATION_ID";
    public static final String MOPUB_Rewarded_Video_Home_Connect_placement_ID = "YOUR_MOPUB_REWARDED_VIDEO_HOME_CONNECT_ID";
    public static final String MOPUB_Rewarded_Video_Upgrade_Speed_placement_ID = "YOUR_MOPUB_REWARDED_VIDEO_UPGRADE_SPEED_ID";
    /**
     * Unity: five banner slots including Settings, the only Settings id here, plus an
     * interstitial; no rewarded video id is declared for Unity in this class.
     */
    public static final String UNITY_Banner_Dashboard_placement_ID = "YOUR_UNITY_BANNER_DASHBOARD_ID";
    public static final String UNITY_Banner_HomePage_placement_ID = "YOUR_UNITY_BANNER_HOMEPAGE_ID";
    public static final String UNITY_Banner_Language_placement_ID = "YOUR_UNITY_BANNER_LANGUAGE_ID";
    public static final String UNITY_Banner_Settings_placement_ID = "YOUR_UNITY_BANNER_SETTINGS_ID";
    public static final String UNITY_Banner_Support_placement_ID = "YOUR_UNITY_BANNER_SUPPORT_ID";
    /**
     * AppMaximize interstitial ids exist only for Facebook and Unity.
     */
    public static final String UNITY_Interstitial_AppMaximize_placement_ID = "YOUR_UNITY_INTERSTITIAL_APPMAXIMIZE_ID";
}
