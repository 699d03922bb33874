// Stand-in for the AMap map SDK's BitmapDescriptor: the image of a marker (the map draws none).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
