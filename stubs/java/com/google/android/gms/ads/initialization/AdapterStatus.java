// Stand-in for the Google Mobile Ads SDK: the status of one adapter.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {

    private final String description;

    public AdapterStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
