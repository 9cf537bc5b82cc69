// Stand-in for the AdFalcon SDK: impression tracking. Nothing is sent; each tracked impression is logged.
package com.briletix.adfalcon.android.sdk.helper;

import android.content.Context;

import com.briletix.adfalcon.android.sdk.util.Logger;

import java.util.List;

public class ImpressionTracker {

    public ImpressionTracker(Context context, List<String> trackerUrls) {
    }

    /** Both arguments may be null; the stand-in does not use them. */
    public void trackImpression(String extraUrl, String extraParams) {
        Logger.log("Impression tracked (nothing sent)");
    }
}
