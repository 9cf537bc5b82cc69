// Stand-in for the AdColony SDK: app options.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        return this;
    }

    public String getGDPRConsentString() {
        return null;
    }
}
