// Stand-in for the Matomo Android tracker (org.matomo.sdk, served by no registry): one tracking request's parameters.
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of one request to the tracking URL (Matomo HTTP API names: e_c, c_n, ...).
 */
public class TrackMe {
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public TrackMe set(String name, String value) {
        if (value == null) {
            mParams.remove(name);
        } else {
            mParams.put(name, value);
        }
        return this;
    }

    public String get(String name) {
        return mParams.get(name);
    }

    public Map<String, String> toMap() {
        return mParams;
    }
}
