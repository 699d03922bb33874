// Stand-in for the AMap map SDK's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, w, h) -> position);
    }

    /** Centres the box and takes the largest zoom at which it fits inside the map less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h) -> {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            LatLng centre = AMap.unproject((AMap.x(sw.longitude, 0) + AMap.x(ne.longitude, 0)) / 2,
                    (AMap.y(sw.latitude, 0) + AMap.y(ne.latitude, 0)) / 2, 0);
            float zoom = from.zoom;
            if (w > 2 * padding && h > 2 * padding) {
                double spanX = AMap.x(ne.longitude, 0) - AMap.x(sw.longitude, 0);
                double spanY = AMap.y(sw.latitude, 0) - AMap.y(ne.latitude, 0);
                double z = Math.min(log2((w - 2 * padding) / spanX), log2((h - 2 * padding) / spanY));
                zoom = (float) Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, z));
            }
            return new CameraPosition(centre, zoom, from.tilt, from.bearing);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
