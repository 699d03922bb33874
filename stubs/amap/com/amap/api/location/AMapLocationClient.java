// Stand-in for the AMap location SDK's AMapLocationClient (a device service). There is no positioning here: the
// device's position is what setLocation was last given (by the start or a test). startLocation delivers it on the
// main thread, or, with none set, a fix with an error code; a client that is not "once" keeps the listener for
// positions set later.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** Error code of a fix when the device has no position. */
    public static final int ERROR_NO_LOCATION = 1;

    private static AMapLocation deviceLocation;
    private static final List<AMapLocationClient> started = new ArrayList<>();

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** Sets the position the device reports (null: none) and hands it to the running clients and 1.x requests. */
    public static void setLocation(AMapLocation location) {
        deviceLocation = location;
        if (location == null) return;
        for (AMapLocationClient c : new ArrayList<>(started)) c.deliver();
        LocationManagerProxy.deliverAll();
    }

    static AMapLocation current() {
        return deviceLocation == null ? null : new AMapLocation(deviceLocation);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!option.onceLocation && !started.contains(this)) started.add(this);
        deliver();
    }

    public void onDestroy() {
        started.remove(this);
        listener = null;
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void deliver() {
        onMain(() -> {
            if (listener == null) return;
            AMapLocation fix = current();
            if (fix == null) fix = new AMapLocation(ERROR_NO_LOCATION);
            else if (!option.needAddress) fix.setCity(null);
            listener.onLocationChanged(fix);
        });
    }
}
