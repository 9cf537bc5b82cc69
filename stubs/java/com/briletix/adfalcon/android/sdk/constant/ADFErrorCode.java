// Stand-in for the AdFalcon SDK: error codes.
package com.briletix.adfalcon.android.sdk.constant;

public enum ADFErrorCode {
    MISSING_PARAM
}
