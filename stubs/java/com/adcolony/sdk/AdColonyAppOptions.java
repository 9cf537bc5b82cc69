// Stand-in for the AdColony SDK: app options, keeping the privacy settings given to it.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {

    private final Map<String, Boolean> privacyFrameworks = new HashMap<>();
    private String gdprConsentString;

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        privacyFrameworks.put(framework, required);
        return this;
    }

    public String getGDPRConsentString() {
        return gdprConsentString;
    }
}
