// Stand-in for the AdFalcon SDK: banner sizes.
package com.briletix.adfalcon.android.sdk.constant;

public enum ADFAdSize {
    AD_UNIT_320x50
}
