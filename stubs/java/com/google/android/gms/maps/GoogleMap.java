// Stand-in for Google Maps (a renderer, not served): the map as a list of its markers.
package com.google.android.gms.maps;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the markers, the camera and the map type. Its fragment's view shows a line with the
 * camera and one tappable item per marker (icon, title, snippet); tapping an item calls the marker
 * click listener.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int ICON_SIZE = 48;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Map<Marker, MarkerOptions> mMarkers = new LinkedHashMap<>();
    private OnMarkerClickListener mOnMarkerClickListener;
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = MIN_ZOOM;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private LinearLayout mView;
    private TextView mCameraLine;

    GoogleMap() {
    }

    /** Shows the map in view, the fragment's list. */
    void attach(LinearLayout view) {
        mView = view;
        mCameraLine = new TextView(view.getContext());
        mView.addView(mCameraLine);
        showCamera();
        for (Map.Entry<Marker, MarkerOptions> marker : mMarkers.entrySet()) {
            showMarker(marker.getKey(), marker.getValue());
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + mMarkers.size(), options);
        mMarkers.put(marker, options);
        if (mView != null) {
            showMarker(marker, options);
        }
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /** Like the SDK: turning the my-location layer on needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && mView != null && ContextCompat.checkSelfPermission(mView.getContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my-location layer needs ACCESS_FINE_LOCATION");
        }
        mMyLocationEnabled = enabled;
        showCamera();
    }

    public void setMapType(int type) {
        mMapType = type;
        showCamera();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        float zoom = (Float.isNaN(update.zoom) ? mZoom : update.zoom) + update.zoomBy;
        mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        showCamera();
    }

    /**
     * Moves at once with no animation, unlike the SDK.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Any type other than MAP_TYPE_HYBRID shows as Normal, though the SDK also has none, satellite
     * and terrain types.
     */
    private void showCamera() {
        if (mCameraLine != null) {
            mCameraLine.setText(String.format(Locale.US, "%s map at %.5f, %.5f, zoom %.0f%s",
                    mMapType == MAP_TYPE_HYBRID ? "Satellite" : "Normal", mTarget.latitude, mTarget.longitude,
                    mZoom, mMyLocationEnabled ? ", my location on" : ""));
        }
    }

    private void showMarker(final Marker marker, MarkerOptions options) {
        TextView item = new TextView(mView.getContext());
        item.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        item.setPadding(0, ICON_SIZE / 4, 0, ICON_SIZE / 4);
        if (options.getIcon() != null) {
            Drawable icon = ContextCompat.getDrawable(mView.getContext(), options.getIcon().getResourceId());
            icon.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
            item.setCompoundDrawables(icon, null, null, null);
        }
        item.setOnClickListener(v -> {
            if (mOnMarkerClickListener != null) {
                // The returned value is ignored, while in the SDK false lets the map go on to
                // centre the marker and open its info window.
                mOnMarkerClickListener.onMarkerClick(marker);
            }
        });
        mView.addView(item);
    }
}
