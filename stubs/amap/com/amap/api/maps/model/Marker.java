// Stand-in for the AMap map SDK's Marker: a point placed on the map from MarkerOptions.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    /** No map is drawn, so there is no info window to show or hide. */
    public void showInfoWindow() {
    }

    public void hideInfoWindow() {
    }
}
