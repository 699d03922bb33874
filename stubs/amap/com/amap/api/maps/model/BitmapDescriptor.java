// Stand-in for the AMap map SDK's BitmapDescriptor: the image of a marker, as a drawable resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
