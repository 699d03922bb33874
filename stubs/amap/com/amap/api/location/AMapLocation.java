// Stand-in for the AMap (Gaode) location SDK's AMapLocation: a Location with the city and error code of a fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city;
    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
        if (location instanceof AMapLocation) {
            city = ((AMapLocation) location).city;
            errorCode = ((AMapLocation) location).errorCode;
        }
    }

    /** A failed fix: no position, only the error code. */
    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** 0 for a fix, otherwise why there is none. */
    public int getErrorCode() {
        return errorCode;
    }
}
