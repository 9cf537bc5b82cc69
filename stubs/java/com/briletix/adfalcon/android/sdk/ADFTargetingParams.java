// Stand-in for the AdFalcon SDK: targeting parameters of a request.
package com.briletix.adfalcon.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class ADFTargetingParams {

    private final List<String> testDevices = new ArrayList<>();

    public void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
