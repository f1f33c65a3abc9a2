package com.zenbeno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zenbeno.R;
import com.zenbeno.tools.AMapUtil;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.util.Arrays;

import butterknife.BindView;

/**
 * A shop's location (extras "lat" and "lon", as text or numbers) marked on the map, with a button
 * that navigates there in a map app the phone has.
 */
public class AmapActivity extends BaseHeaderActivity implements View.OnClickListener {

    @BindView(R.id.guidance)
    TextView guidance;
    @BindView(R.id.location_view)
    View locationView;

    private String lat;
    private String lon;
    private MapView mapView;

    @Override
    public int getContentView() {
        return R.layout.activity_amap;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // String.valueOf accepts the extra as text or as a number. A missing key gives the text
        // "null", which then fails to parse below.
        lat = extras == null ? null : String.valueOf(extras.get("lat"));
        lon = extras == null ? null : String.valueOf(extras.get("lon"));
        guidance.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive each lifecycle call: onCreate here with the saved state, and
        // resume, pause and destroy below.
        mapView.onCreate(savedInstanceState);
        try {
            // The shop's mark, with the map centred on it; a position that is not a number shows
            // the map without a mark.
            LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            AMap aMap = mapView.getMap();
            aMap.addMarker(new MarkerOptions().position(latLng));
            // The map opens at zoom level 15, centred on the shop.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public String getTitleText() {
        return "位置";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.guidance) {
            // The coordinates are handed on as unparsed strings, whether or not the mark could be
            // placed.
            AMapUtil.startNavigate(this, Arrays.asList("com.autonavi.minimap", "com.baidu.BaiduMap"),
                    lat, lon, locationView);
        }
    }
}
