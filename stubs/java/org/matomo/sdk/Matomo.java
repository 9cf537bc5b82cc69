// Stand-in for the Matomo Android tracker (org.matomo.sdk, served by no registry): the app-wide instance.
package org.matomo.sdk;

import android.content.Context;

public class Matomo {
    private static Matomo sInstance;

    private final Context mContext;

    private Matomo(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Matomo getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new Matomo(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
