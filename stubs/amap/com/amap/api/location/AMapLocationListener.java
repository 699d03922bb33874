// Stand-in for the AMap location SDK's listener. It serves both the 2.x style (onLocationChanged(AMapLocation) only)
// and the 1.x style, whose listeners also override android's LocationListener callbacks (given here as defaults).
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);

    default void onLocationChanged(Location location) {
    }

    default void onProviderDisabled(String provider) {
    }

    default void onProviderEnabled(String provider) {
    }

    default void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
