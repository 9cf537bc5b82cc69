// Stand-in for com.thanosfisherman.wifiutils (served by no registry): the answer to enableWifi.
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
