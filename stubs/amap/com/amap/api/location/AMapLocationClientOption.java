// Stand-in for the AMap location SDK's client options: holds what the app sets.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    boolean needAddress = true;
    boolean locationCacheEnable = true;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }
}
