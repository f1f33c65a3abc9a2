// Stand-in for the AMap SDK's AMapUtils (com.amap.api:3dmap, not served): the distance between two
// positions, computed as the great-circle distance in metres.
package com.amap.api.maps;

import com.amap.api.StandIn;
import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    public static float calculateLineDistance(LatLng from, LatLng to) {
        return (float) StandIn.distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }
}
