// Stand-in for the AMap location SDK's AMapLocation (com.amap.api:location, not served): one fix,
// or an error code when there is none.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String city;
    private final String address;

    AMapLocation(int errorCode, String city, String address) {
        super("standin");
        this.errorCode = errorCode;
        this.city = city;
        this.address = address;
    }

    /** 0 for a fix; anything else means there is none. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
