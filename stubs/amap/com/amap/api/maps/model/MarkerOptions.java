// Stand-in for the AMap map SDK's MarkerOptions: what a marker is to be made of. No map is drawn, so only the
// position and title are kept.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions period(int period) {
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int x, int y) {
        return this;
    }
}
