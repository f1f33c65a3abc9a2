// Stand-in for the AMap SDK's MyLocationStyle (com.amap.api:3dmap, not served): how the device
// position is followed: type 5 keeps the camera where it is, the others move it to the position.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int myLocationType;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
