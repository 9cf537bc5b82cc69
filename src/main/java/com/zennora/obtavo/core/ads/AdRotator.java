package com.zennora.obtavo.core.ads;

import android.content.Context;
import android.util.Log;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.Utils.Tags;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the network for rewarded videos and banners. Counts and the serving network are saved in
 * ObtavoStore, so the choice survives a restart.
 */
public class AdRotator {

    private static final String TAG = Tags.getTag(AdRotator.class);

    private Map<AdNetworkType, Integer> networks;

    private static AdRotator adRotator = null;

    private AdNetworkType currentlyServing = null;

    /**
     * Keeps the serving network until SetUsed or SetFailed releases it. Otherwise takes the first
     * available network, in the enum's order, that was not used yet, else EZEADS.
     */
    public static AdNetworkType GetNext(Context context, List<AdNetworkType> availableNetworks) {
        AdRotator rotator = getInstance(context);
        Log.d(TAG, "Networks: " + rotator.networks.toString());
        if(rotator.currentlyServing != null) return rotator.currentlyServing;

        rotator.currentlyServing = AdNetworkType.EZEADS;
        for(AdNetworkType possibility : AdNetworkType.values()){
            if(rotator.networks.get(possibility) < 1 && availableNetworks.contains(possibility)){
                rotator.currentlyServing = possibility;
                break;
            }
        }
        saveInstance(context, rotator);
        return rotator.currentlyServing;
    }

    public static void SetUsed(Context context){
        release(context);
    }

    public static void SetFailed(Context context) {
        release(context);
    }

    /**
     * Counts the serving network as used and lets the next GetNext pick again.
     */
    private static void release(Context context) {
        AdRotator rotator = getInstance(context);
        if(rotator.currentlyServing == null) return;
        rotator.networks.put(rotator.currentlyServing, rotator.networks.get(rotator.currentlyServing) + 1);
        rotator.currentlyServing = null;
        saveInstance(context, rotator);
    }

    private static AdRotator getInstance(Context context) {
        if(adRotator != null) return adRotator;

        adRotator = ObtavoStore
                .getInstance(context)
                .getAdRotatorInstance();
        if(adRotator == null){
            adRotator = new AdRotator();
        }
        return adRotator;
    }

    private static void saveInstance(Context context, AdRotator adRotator) {
        ObtavoStore
                .getInstance(context)
                .setAdRotatorInstance(adRotator);
    }

    public AdRotator() {
        initializeNetworks();
    }

    private void initializeNetworks(){
        networks = new HashMap<>();
        for(AdNetworkType network : AdNetworkType.values()){
            networks.put(network, 0);
        }
    }
}
