// Stand-in for Google Maps (a renderer, not served): a move of the map's camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Moves the camera to target (null keeps it), then sets the zoom to zoom (NaN keeps it) and
 * adds zoomBy.
 */
public class CameraUpdate {
    final LatLng target;
    final float zoom;
    final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }
}
