/*
 * Chooses which ad network should serve the next interstitial. GetNext works on one shared
 * rotator, taken first from a static cache, then from ObtavoStore, and otherwise built fresh with
 * a zero count per network. It returns the network currently serving if one is set. Otherwise it
 * returns the first counted network that has a count below 1 and is in the caller's available
 * list, falling back to APPLOVIN.
 */
package com.zennora.obtavo.core.ads;

import android.content.Context;
import android.util.Log;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.Utils.Tags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialRotator {

    private static final String TAG = Tags.getTag(InterstitialRotator.class);

    private Map<AdNetworkType, Integer> networks;

    private static InterstitialRotator interstitialRotator = null;

    private AdNetworkType currentlyServing = null;

    private static Boolean lastFailed = false;

    public static AdNetworkType GetNext(Context context, List<AdNetworkType> availableNetworks) {
        InterstitialRotator rotator = getInstance(context);
        Log.d(TAG, "Networks: " + rotator.networks.toString());
        // A network that is already serving takes priority over both the failure flag and the
        // count scan.
        if(rotator.currentlyServing != null) return rotator.currentlyServing;
        // This is reached only when nothing is serving; the flag is cleared so only one call takes
        // this path, and the value it returns is currentlyServing, which is null at this point.
        if(lastFailed){
            lastFailed = false;
            return rotator.currentlyServing;
        }
        AdNetworkType earliest = AdNetworkType.APPLOVIN;
        List<AdNetworkType> networks = new ArrayList<>(rotator.networks.keySet());
        // The keys come from a HashMap, so when several networks qualify the pick follows hash
        // order, not the order listed in initializeNetworks. Example: with all counts 0 and only
        // FACEBOOK available, FACEBOOK is returned; with an empty available list, APPLOVIN is
        // returned even though it is not listed.
        for(AdNetworkType possibility : networks){
            if(rotator.networks.get(possibility) < 1 && availableNetworks.contains(possibility)){
                earliest = possibility;
                break;
            }
        }
        return earliest;
    }

    private static void setUsed(){
    }

    private static void setFailed() {
    }

    /**
     * Once the cache is set, it is returned without asking ObtavoStore again.
     */
    private static InterstitialRotator getInstance(Context context) {
        if(interstitialRotator != null) return interstitialRotator;

        InterstitialRotator rotator = ObtavoStore
                .getInstance(context)
                .getInterstitialRotatorInstance();
        interstitialRotator = rotator;
        if(rotator != null){
            return rotator;
        }

        // The store held no rotator, so a new one with fresh counts becomes the cached instance.
        interstitialRotator = new InterstitialRotator();
        return interstitialRotator;
    }

    private static void saveInstance(Context context, InterstitialRotator interstitialRotator) {
        ObtavoStore
                .getInstance(context)
                .setInterstitialRotatorInstance(interstitialRotator);
    }

    public InterstitialRotator() {
        initializeNetworks();
    }

    /**
     * Seeds one entry per supported network, each with count 0, so every listed network starts
     * eligible in GetNext.
     */
    private void initializeNetworks(){
        networks = new HashMap<>();
        AdNetworkType[] adNetworks = {
                AdNetworkType.UNITY_ADS,
                AdNetworkType.FACEBOOK,
                AdNetworkType.APPLOVIN
        };

        for(AdNetworkType network : adNetworks){
            networks.put(network, 0);
        }
    }
}
