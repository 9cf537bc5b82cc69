/*
 * Holds five String-to-Integer maps, one per ad network, reached through getters that hand out the
 * live map rather than a copy, so callers fill them in place.
 */
package com.zennora.obtavo.Model;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-network settings maps, copied into SharedPreference by ObtavoStore.init.
 */
public class AdNetworks {

    private Map<String, Integer> ad_falconMap = new HashMap<>();
    private Map<String, Integer> ad_colonyMap = new HashMap<>();
    private Map<String, Integer> ad_googleMap = new HashMap<>();
    private Map<String, Integer> ad_moPub = new HashMap<>();
    private Map<String, Integer> ad_facebook = new HashMap<>();

    // starts every map afresh
    public void init() {
        // New maps are assigned instead of clearing the old ones, so a map fetched through a
        // getter before init keeps its entries and no longer belongs to this object.
        ad_falconMap = new HashMap<>();
        ad_colonyMap = new HashMap<>();
        ad_googleMap = new HashMap<>();
        ad_moPub = new HashMap<>();
        ad_facebook = new HashMap<>();
    }

    public Map<String, Integer> getAd_falconMap() {
        return ad_falconMap;
    }

    public Map<String, Integer> getAd_colonyMap() {
        return ad_colonyMap;
    }

    public Map<String, Integer> getAd_googleMap() {
        return ad_googleMap;
    }

    public Map<String, Integer> getAd_moPub() {
        return ad_moPub;
    }

    public Map<String, Integer> getAd_facebook() {
        return ad_facebook;
    }
}
