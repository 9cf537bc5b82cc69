// Stand-in for the Matomo Android tracker (org.matomo.sdk, served by no registry): the app's download (install) event.
package org.matomo.sdk.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tracks the download of this version of the app once per site: url and download are
 * "http://<package>:<versionCode>/<extra identifier>".
 */
public class DownloadTracker {
    private final Tracker mTracker;

    public DownloadTracker(Tracker tracker) {
        mTracker = tracker;
    }

    public void trackOnce(TrackMe trackMe, Extra extra) {
        Context context = mTracker.getMatomo().getContext();
        long versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        SharedPreferences prefs = context.getSharedPreferences("org.matomo.sdk", Context.MODE_PRIVATE);
        String key = "downloaded:" + mTracker.getAPIUrl() + ":" + mTracker.getSiteId() + ":" + versionCode;
        if (prefs.getBoolean(key, false)) {
            return;
        }
        String identifier = extra.buildExtraIdentifier();
        String url = "http://" + context.getPackageName() + ":" + versionCode + "/" + (identifier == null ? "" : identifier);
        mTracker.track(trackMe.set("url", url).set("download", url).set("action_name", "application/downloaded"));
        prefs.edit().putBoolean(key, true).apply();
    }

    /** What identifies the downloaded file. */
    public abstract static class Extra {
        public abstract String buildExtraIdentifier();

        /** The MD5 of the installed APK, or null when it cannot be read. */
        public static class ApkChecksum extends Extra {
            private final String mApkPath;

            public ApkChecksum(Context context) {
                mApkPath = context.getPackageCodePath();
            }

            @Override
            public String buildExtraIdentifier() {
                if (mApkPath == null) {
                    return null;
                }
                try (InputStream in = new FileInputStream(mApkPath)) {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        md5.update(buffer, 0, n);
                    }
                    StringBuilder hex = new StringBuilder();
                    for (byte b : md5.digest()) {
                        hex.append(String.format("%02x", b));
                    }
                    return hex.toString();
                } catch (IOException | NoSuchAlgorithmException e) {
                    return null;
                }
            }
        }
    }
}
