// Stand-in for the AMap map SDK's AMap controller (the real one drives a native GL renderer). It keeps the markers
// and the camera of its MapView and calls the map-loaded listener after the first layout; nothing is drawn, so
// nothing on the map can be tapped, and the click and drag listeners are never called.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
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
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    OnMapLoadedListener mapLoadedListener;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    /** Adds the markers; with moveToCenter the camera then centres on them all. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        com.amap.api.maps.model.LatLngBounds.Builder box = new com.amap.api.maps.model.LatLngBounds.Builder();
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            added.add(m);
            box.include(m.getPosition());
        }
        if (moveToCenter && !added.isEmpty()) moveCamera(CameraUpdateFactory.newLatLngBounds(box.build(), 0));
        return added;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
    }

    /** Moves at once; the callback finishes when the animation's time is up. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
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
