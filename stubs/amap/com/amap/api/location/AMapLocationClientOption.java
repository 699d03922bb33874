// Stand-in for the AMap location SDK's client options. The app asks for one fix with its address, the one kind of
// fix that AMapLocationClient gives, so the options change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }
}
