package com.zennora.obtavo.Utils;

/**
 * Log tags in the app's "OBTAVO_" form.
 */
public class Tags {

    public static String getTag(String name) {
        return "OBTAVO_" + name;
    }

    public static String getTag(Class<?> cls) {
        return getTag(cls.getSimpleName());
    }
}
