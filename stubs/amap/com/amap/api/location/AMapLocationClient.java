// Plain stand-in for the AMap location SDK's AMapLocationClient (com.amap.api:location, not
// served): there is no device position here, so each fix is the position of the stand-in's
// setting (com.amap.api.StandIn: system property zenbeno.location "lat,lng", with a fixed
// default; "none" gives error code 12, no fix). Fixes arrive on the main thread, once or at the
// option's interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandIn;

public class AMapLocationClient {
    private static final int ERROR_NO_FIX = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            double[] position = StandIn.position();
            AMapLocation location;
            if (position == null) {
                location = new AMapLocation(ERROR_NO_FIX, "", "");
            } else {
                location = new AMapLocation(0, StandIn.city(), StandIn.address());
                location.setLatitude(position[0]);
                location.setLongitude(position[1]);
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
