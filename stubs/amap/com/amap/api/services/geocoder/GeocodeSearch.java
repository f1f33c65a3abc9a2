// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api:search, not served): names a
// position from the stand-in's settings (com.amap.api.StandIn): the nearest place of
// zenbeno.places within the query radius, else the setting's address when the position is within
// the radius of the device position, else the city and the coordinates. The answer (code 1000)
// comes on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandIn;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        final double lat = p.getLatitude();
        final double lng = p.getLongitude();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query,
                            new RegeocodeAddress(StandIn.city(), name(lat, lng, query.getRadius()))), 1000);
                }
            }
        });
    }

    private static String name(double lat, double lng, float radius) {
        StandIn.Place nearest = null;
        double best = radius;
        for (StandIn.Place place : StandIn.places()) {
            double d = StandIn.distance(lat, lng, place.lat, place.lng);
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        if (nearest != null) {
            return nearest.district + nearest.address + nearest.name;
        }
        double[] device = StandIn.position();
        if (device != null && StandIn.distance(lat, lng, device[0], device[1]) <= radius) {
            return StandIn.address();
        }
        return String.format(Locale.ROOT, "%s (%.5f, %.5f)", StandIn.city(), lat, lng);
    }
}
