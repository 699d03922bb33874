// Stand-in for the AMap map SDK's AMap controller (the real one drives a native GL renderer). It keeps the markers
// of its MapView and calls the map-loaded listener after the first layout; nothing is drawn, so the camera moves
// nothing, nothing on the map can be tapped, and the click and drag listeners are never called.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    OnMapLoadedListener mapLoadedListener;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
        }
        return added;
    }

    public void moveCamera(CameraUpdate update) {
    }

    /** The callback finishes when the animation's time is up. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).postDelayed(callback::onFinish, durationMs);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
    }

    public void setOnMapClickListener(OnMapClickListener l) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
    }

    public void setOnMarkerDragListener(OnMarkerDragListener l) {
    }
}
