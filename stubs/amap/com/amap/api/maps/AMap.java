// Stand-in for the AMap SDK's AMap (com.amap.api:3dmap, not served): the map of a MapView. It draws
// no tiles; it keeps the markers and the camera, tells the listeners when the camera moves or the
// map or a marker is tapped, shows a marker's info window view inside the map view, and with
// my-location enabled reports the device position of the stand-in's setting (see
// com.amap.api.StandIn).
package com.amap.api.maps;

import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.StandIn;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Owner {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final double TILE = 256;

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private MyLocationStyle myLocationStyle;
    private View infoWindow;

    AMap(MapView mapView, CameraPosition camera) {
        this.mapView = mapView;
        this.camera = camera;
    }

    CameraPosition getCamera() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (infoWindow != null && infoWindow.getTag() == marker) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
        mapView.invalidate();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        // With no adapter set, this stub shows no info window at all, unlike AMap, which then
        // shows its default window with the marker's title and snippet.
        if (infoWindowAdapter == null) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            view.setTag(marker);
            // The view is centred in the map view, not placed above the marker as AMap does.
            mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            infoWindow = view;
        }
    }

    public void moveCamera(CameraUpdate update) {
        // This stub draws no tiles for the new camera, unlike AMap; both listener calls come at
        // once, from within this call.
        camera = update.apply(camera, mapView.getWidth(), mapView.getHeight());
        mapView.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** The stand-in does not animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /** Enabled, the device position of the setting is reported once, after the current work. */
    public void setMyLocationEnabled(boolean enabled) {
        // Turning the location off does nothing in this stub, unlike AMap, which stops showing and
        // reporting it; a report that is already posted still arrives.
        if (!enabled) {
            return;
        }
        mapView.post(new Runnable() {
            @Override
            public void run() {
                // The position comes from the zenbeno.location setting, not from the device as in
                // AMap, and it is reported only once instead of each time it changes.
                double[] position = StandIn.position();
                if (position == null) {
                    return;
                }
                Location location = new Location("standin");
                location.setLatitude(position[0]);
                location.setLongitude(position[1]);
                if (myLocationStyle == null || myLocationStyle.getMyLocationType()
                        != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
                    moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(position[0], position[1])));
                }
                if (onMyLocationChangeListener != null) {
                    onMyLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
    }

    /** A tap at view pixel (x, y): a marker within 24 dp of it, else the map. */
    void onTap(float x, float y) {
        float slop = 24 * mapView.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            float[] p = toScreen(marker.getPosition());
            if (Math.hypot(p[0] - x, p[1] - y) <= slop) {
                if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
                    return;
                }
                marker.showInfoWindow();
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** Web Mercator world pixel of a position at a zoom. */
    static double[] worldXY(LatLng p, float zoom) {
        double scale = TILE * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, p.latitude))));
        double x = (p.longitude + 180) / 360 * scale;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }

    private float[] toScreen(LatLng p) {
        double[] c = worldXY(camera.target, camera.zoom);
        double[] w = worldXY(p, camera.zoom);
        return new float[]{(float) (w[0] - c[0] + mapView.getWidth() / 2.0),
                (float) (w[1] - c[1] + mapView.getHeight() / 2.0)};
    }

    private LatLng fromScreen(float x, float y) {
        double scale = TILE * Math.pow(2, camera.zoom);
        double[] c = worldXY(camera.target, camera.zoom);
        double wx = c[0] + x - mapView.getWidth() / 2.0;
        double wy = c[1] + y - mapView.getHeight() / 2.0;
        double lng = wx / scale * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
