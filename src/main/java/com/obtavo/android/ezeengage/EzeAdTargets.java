/*
 * Holds optional audience filters, device type and gender, which BannerAd.load copies into its
 * request bundle when a targets object has been supplied; both fields start null.
 */
package com.obtavo.android.ezeengage;

import com.obtavo.android.ezeengage.types.DeviceType;
import com.obtavo.android.ezeengage.types.Gender;

public class EzeAdTargets {
    private DeviceType deviceType;
    private Gender gender;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

}
