// Stand-in for the AMap SDK's CameraUpdateFactory (com.amap.api:3dmap, not served).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h) {
                return at(current.target, zoom);
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h) {
                return at(target, current.zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h) {
                return at(target, zoom);
            }
        };
    }

    /** Centres the box and takes the largest zoom (up to 19) at which it fits inside the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingPx) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int w, int h) {
                LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                double[] sw = AMap.worldXY(bounds.southwest, 0);
                double[] ne = AMap.worldXY(bounds.northeast, 0);
                double spanX = Math.abs(ne[0] - sw[0]);
                double spanY = Math.abs(ne[1] - sw[1]);
                float zoom = 19f;
                double fitW = Math.max(1, w - 2 * paddingPx);
                double fitH = Math.max(1, h - 2 * paddingPx);
                while (zoom > 3f && (spanX * Math.pow(2, zoom) > fitW || spanY * Math.pow(2, zoom) > fitH)) {
                    zoom -= 1f;
                }
                return at(center, zoom);
            }
        };
    }
}
