// Stand-in for the AMap location SDK 1.x LocationManagerProxy (a device service). requestLocationUpdates hands the
// registered listener the position set through AMapLocationClient.setLocation, now and whenever it is set again.
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private static final List<LocationManagerProxy> proxies = new ArrayList<>();
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        LocationManagerProxy p = new LocationManagerProxy();
        proxies.add(p);
        return p;
    }

    /** Positions come from AMapLocationClient.setLocation whatever the provider, so this changes nothing. */
    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        deliver(listener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        listeners.clear();
        proxies.remove(this);
    }

    static void deliverAll() {
        for (LocationManagerProxy p : new ArrayList<>(proxies))
            for (AMapLocationListener l : new ArrayList<>(p.listeners)) p.deliver(l);
    }

    private void deliver(AMapLocationListener listener) {
        AMapLocationClient.onMain(() -> {
            AMapLocation fix = AMapLocationClient.current();
            if (fix != null && listeners.contains(listener)) listener.onLocationChanged(fix);
        });
    }
}
