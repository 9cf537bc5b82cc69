package com.zennora.obtavo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.RequestQueue;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.SharedPreference;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.StubServers;

/** Shared by the tests: a fresh app state (the app's singletons outlive a Robolectric test) and waiting. */
public final class TestSupport {

    private TestSupport() { }

    /** A fresh app: its state cleared as by restartApp, the flags reset, the servers up and the phone signed out. */
    public static void freshApp() {
        restartApp();
        Constants.AD_NETWORKS_RECEIVED = false;
        Constants.BACK_FREE_WIFI = false;
        StubServers.start();
        try {
            HttpURLConnection signOut = (HttpURLConnection) new URL(
                    "http://portal.wifigate.example/gate/app/api/de_authenticate/02:00:00:00:00:00").openConnection();
            signOut.setRequestMethod("POST");
            signOut.getResponseCode();
            signOut.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's process starts again: its static singletons go, SharedPreference points at this test's app. */
    public static void restartApp() {
        stopRequests();
        clear("com.zennora.obtavo.ObtavoStore", "instance");
        clear("com.zennora.obtavo.VolleySingleton", "mInstance");
        clear("com.zennora.obtavo.core.ads.AdRotator", "adRotator");
        clear("com.zennora.obtavo.core.ads.InterstitialRotator", "interstitialRotator");
        SharedPreference.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (network answers arrive through it), at most 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The old process's requests die with it: none answers into the next test. */
    private static void stopRequests() {
        try {
            Field instance = VolleySingleton.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            Object volley = instance.get(null);
            if (volley != null) {
                Field queue = VolleySingleton.class.getDeclaredField("mRequestQueue");
                queue.setAccessible(true);
                RequestQueue requests = (RequestQueue) queue.get(volley);
                requests.cancelAll(request -> true);
                requests.stop();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
