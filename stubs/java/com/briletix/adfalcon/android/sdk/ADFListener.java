// Stand-in for the AdFalcon SDK: banner callbacks.
package com.briletix.adfalcon.android.sdk;

import com.briletix.adfalcon.android.sdk.constant.ADFErrorCode;

public interface ADFListener {

    void onLoadAd(ADFView view);

    void onError(ADFView view, ADFErrorCode error, String message);
}
