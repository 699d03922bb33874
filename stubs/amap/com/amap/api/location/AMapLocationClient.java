// Stand-in for the AMap location SDK's AMapLocationClient (a device service). There is no positioning here: the
// device's position is what setLocation was last given (by a test). startLocation delivers it once on the main
// thread (the app asks for one fix, with its city), or, with none set, a fix with error code 1.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation deviceLocation;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** Sets the position the device reports (null: none). */
    public static void setLocation(AMapLocation location) {
        deviceLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocation fix = deviceLocation == null ? new AMapLocation(1) : new AMapLocation(deviceLocation);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(fix);
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
