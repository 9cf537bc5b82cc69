package com.zennora.obtavo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.SharedPreference;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServers;

/** Shared by the tests: a fresh app state (the app's singletons outlive a Robolectric test) and waiting. */
public final class TestSupport {

    private TestSupport() { }

    /** Clears the app's static singletons, points SharedPreference at this test's app and starts the servers. */
    public static void freshApp() {
        clear("com.zennora.obtavo.ObtavoStore", "instance");
        clear("com.zennora.obtavo.VolleySingleton", "mInstance");
        clear("com.zennora.obtavo.core.ads.AdRotator", "adRotator");
        clear("com.zennora.obtavo.core.ads.InterstitialRotator", "interstitialRotator");
        Constants.AD_NETWORKS_RECEIVED = false;
        Constants.BACK_FREE_WIFI = false;
        SharedPreference.init(RuntimeEnvironment.getApplication());
        StubServers.start();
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
