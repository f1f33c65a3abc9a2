// Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api:3dmap, not served): the icon of a
// marker, as a drawable resource or a default marker hue.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
