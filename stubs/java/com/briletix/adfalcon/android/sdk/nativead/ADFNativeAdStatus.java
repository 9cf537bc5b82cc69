// Stand-in for the AdFalcon SDK: status of an ad session.
package com.briletix.adfalcon.android.sdk.nativead;

public enum ADFNativeAdStatus {
    shown
}
