// Stand-in for the AMap map SDK's CameraUpdate: a change of the camera, which carries nothing as no map is drawn.
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
