// Stand-in for the AMap map SDK's AMap controller (the real one drives a native GL renderer). It keeps the markers
// and the camera of its MapView, places points with a Web Mercator projection of 256-pixel tiles, and calls the
// listeners the app registers: map loaded after the first layout, marker and map clicks on a tap.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 19;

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

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    InfoWindowAdapter infoWindowAdapter;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMapClickListener mapClickListener;
    OnMapLoadedListener mapLoadedListener;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        view.invalidate();
        return m;
    }

    /** Adds the markers; with moveToCenter the camera then frames them all. */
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
        camera = update.change.apply(camera, view.getWidth(), view.getHeight());
        view.invalidate();
    }

    /** Moves at once; the callback finishes when the animation's time is up. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) view.postDelayed(callback::onFinish, durationMs);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        infoWindowClickListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener l) {
        markerDragListener = l;
    }

    // Web Mercator: world pixel coordinates at a zoom level, and back.
    static double x(double longitude, double zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double y(double latitude, double zoom) {
        double s = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    static LatLng unproject(double x, double y, double zoom) {
        double size = 256 * Math.pow(2, zoom);
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    /** Screen position of a point: {x, y}. */
    float[] toScreen(LatLng p) {
        double z = camera.zoom;
        return new float[]{(float) (x(p.longitude, z) - x(camera.target.longitude, z) + view.getWidth() / 2.0),
                (float) (y(p.latitude, z) - y(camera.target.latitude, z) + view.getHeight() / 2.0)};
    }

    LatLng fromScreen(float sx, float sy) {
        double z = camera.zoom;
        return unproject(x(camera.target.longitude, z) + sx - view.getWidth() / 2.0,
                y(camera.target.latitude, z) + sy - view.getHeight() / 2.0, z);
    }
}
