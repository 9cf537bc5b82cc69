package com.zennora.obtavo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;

/**
 * Static access to the app's private SharedPreferences. init must have run in the process before
 * any read or write.
 */
public class SharedPreference {

    private static SharedPreferences mSharedPref;

    public static void init(Context context) {
        mSharedPref = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    public static void write(String key, boolean value) {
        mSharedPref.edit().putBoolean(key, value).commit();
    }

    public static int read(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    public static void write(String key, int value) {
        mSharedPref.edit().putInt(key, value).commit();
    }

    public static long readLong(String key, long defValue) {
        return mSharedPref.getLong(key, defValue);
    }

    public static void writeLong(String key, long value) {
        mSharedPref.edit().putLong(key, value).commit();
    }

    /**
     * The map is stored as one JSON string under the key.
     */
    public static void writeMap(Map<String, ?> map, String key) {
        mSharedPref.edit().putString(key, new JSONObject(map).toString()).commit();
    }
}
