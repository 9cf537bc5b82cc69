/*
 * Device kinds, each carrying the lowercase string that getType returns.
 */
package com.obtavo.android.ezeengage.types;

public enum DeviceType {
    MOBILE("mobile");

    private final String type;

    DeviceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
