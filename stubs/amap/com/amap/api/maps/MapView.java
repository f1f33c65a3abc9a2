// Stand-in for the AMap SDK's MapView (com.amap.api:3dmap, not served): a plain view that draws no
// map; it holds the AMap (markers and camera), turns taps into map and marker clicks, and keeps the
// camera across a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.StandIn;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE = "com.amap.api.maps.MapView.camera";

    private final AMap map;
    private final GestureDetector taps;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        double[] position = StandIn.position();
        LatLng start = position != null ? new LatLng(position[0], position[1]) : new LatLng(0, 0);
        map = new AMap(this, new CameraPosition(start, 10f));
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return taps.onTouchEvent(event);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE)) {
            double[] saved = savedInstanceState.getDoubleArray(STATE);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(saved[0], saved[1]), (float) saved[2]));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Releases nothing here; in the AMap SDK, onDestroy frees the map's resources.
     */
    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCamera();
        outState.putDoubleArray(STATE, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }
}
