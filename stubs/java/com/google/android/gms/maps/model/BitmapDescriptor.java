// Stand-in for Google Maps (a renderer, not served): a marker's icon.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    /** The drawable resource of the icon; the stand-in map shows it beside the marker. */
    public int getResourceId() {
        return mResourceId;
    }
}
