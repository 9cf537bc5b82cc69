// Stand-in for the AdFalcon SDK: targeting parameters of a request.
package com.briletix.adfalcon.android.sdk;

public class ADFTargetingParams {

    public void addTestDevice(String deviceId) {
    }
}
