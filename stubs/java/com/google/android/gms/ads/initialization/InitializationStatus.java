// Stand-in for the Google Mobile Ads SDK: adapter statuses by adapter class name.
package com.google.android.gms.ads.initialization;

import java.util.HashMap;
import java.util.Map;

public class InitializationStatus {

    private final Map<String, AdapterStatus> adapterStatusMap = new HashMap<>();

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }

    @Override
    public String toString() {
        return adapterStatusMap.toString();
    }
}
