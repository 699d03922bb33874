// Stand-in for the AMap map SDK's CameraPosition: where the map looks, which carries nothing as no map is drawn.
package com.amap.api.maps.model;

public final class CameraPosition {
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
