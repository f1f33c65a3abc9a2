// Stand-in for the AMap SDK's CameraUpdate (com.amap.api:3dmap, not served): a change of the
// camera, applied by AMap.moveCamera / animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int widthPx, int heightPx);

    static CameraPosition at(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
