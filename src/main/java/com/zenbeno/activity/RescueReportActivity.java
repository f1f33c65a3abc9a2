/*
 * Lets a user pick a rescue point on an AMap map and place a road-rescue service order for their
 * car. A point can come from device location updates, a map tap, a marker tap or the search
 * screen's result, and each of these goes through refreshRescuePointInformation. That method
 * stores lat and lon, clears addressStr and starts an async reverse geocode, whose callback fills
 * city and addressStr. The useMyLocation flag decides whether device updates keep moving the
 * point, and a manual pick turns it off. Customer info loaded at start fills the phone, plate and
 * car fields; report() then checks them, optionally verifies a code, places the order and opens
 * the order detail screen.
 */
package com.zenbeno.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.MyCarDetailModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.OrderCenterService;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * The activity implements the map, geocode, POI and click listener interfaces itself, and
 * initViews registers this one instance for each, so every callback reads and writes the same
 * fields below.
 */
public class RescueReportActivity extends BaseHeaderActivity implements AMap.InfoWindowAdapter,
        View.OnClickListener, AMap.OnMyLocationChangeListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * Request code passed to requestPermissions in checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 68;
    @BindView(R.id.plat_form_number)
    TextView platformNumber;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.get_location)
    ImageView getLocation;
    @BindView(R.id.report)
    Button report;

    @BindView(R.id.bottom_linear_layout)
    LinearLayout linearLayout;

    /**
     * Shown only when the intent extra "verify" is true; report() then also requires a 7-character
     * code before ordering.
     */
    @BindView(R.id.verify_layout)
    LinearLayout verifyLayout;
    @BindView(R.id.verify)
    EditText verifyCode;

    private AMap aMap;
    private MapView mMapView;
    private GeocodeSearch geocodeSearch;
    private RegeocodeQuery regeocodeQuery;
    private MyLocationStyle myLocationStyle;
    private View infoWindow;
    /**
     * While true, each device location update becomes the rescue point. addMarker, onMarkerClick,
     * report() and a denied permission set it false; getMyLocation sets it true again.
     */
    private boolean useMyLocation = true;
    /**
     * The current rescue point. Both start at 0, and report() treats 0 in either as no point
     * chosen.
     */
    private double lat;
    private double lon;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Filled by onRegeocodeSearched with the 市 character removed; it is passed to the search
     * screen and must be non-blank for report() to proceed.
     */
    private String city = "";
    /**
     * Car details from the customer or car lookup, passed unchanged to placeServiceOrder.
     */
    private String levelId;
    private long hiSeriesId;
    /**
     * Formatted address of the current point; null while that point's reverse geocode is still
     * pending, which blocks report().
     */
    private String addressStr;
    /**
     * Read from the intent with 0 when absent; a carId of 0 makes the customer-info callback take
     * the car from the customer record instead.
     */
    private long couponId;
    private long carId;
    private String carModel;
    /**
     * The point of the last reverse-geocoding query; refreshRescuePointInformation() makes a new
     * one, with a new regeocodeQuery, for each point.
     */
    private LatLonPoint latLonPoint;
    /**
     * Collects the position of each POI marker added by addMarkers, so onPoiSearched can fit the
     * camera around them; it is created once in initViews.
     */
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Markers from the last POI search, kept so clearMarkers can take them off the map; lastMarker
     * is the single marker for a hand-picked point.
     */
    private List<Marker> markerList = new ArrayList<Marker>();
    private Marker lastMarker;

    @Override
    public int getContentView() {
        return R.layout.activity_rescue_report;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (getIntent().getBooleanExtra("verify", false)) {
            verifyLayout.setVisibility(View.VISIBLE);
        } else {
            verifyLayout.setVisibility(View.GONE);
        }
        couponId = getIntent().getLongExtra("service_coupon_id", 0);
        carId = getIntent().getLongExtra("carId", 0);
        mMapView = (MapView) this.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // This first query holds the default 0,0 point; no geocode is sent with it, since
        // refreshRescuePointInformation replaces it before each request.
        latLonPoint = new LatLonPoint(lat, lon);
        regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, "autonavi");
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // An empty keyword and the city as known so far; searchLocation swaps in a new query
        // before every search.
        query = new PoiSearch.Query("", city);
        query.setPageSize(10000);
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        boundsBuilder = new LatLngBounds.Builder();
        // Either enables device location at once or waits for the permission answer in
        // onRequestPermissionsResult.
        checkPermission();

        linearLayout.setOnClickListener(this);
        getLocation.setOnClickListener(this);
        report.setOnClickListener(this);
        address.setOnClickListener(this);
        // The phone number always comes from the customer record. Car data comes from it only when
        // no carId arrived in the intent; otherwise a second call fetches that car by id.
        CustomerCenterService.getInstance().getCustomerInfo(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> result) {
                phone.setText(result.getData().getMobile());
                if (carId == 0) {
                    carId = result.getData().getCarId();
                    platformNumber.setText(result.getData().getPlatformNumber());
                    carModel = result.getData().getCarModel();
                    levelId = result.getData().getLevelId();
                    hiSeriesId = result.getData().getHiSeriesId();
                    // With no plate on record the car bind screen opens; its answer comes back in
                    // onActivityResult under CarSelectRequest.
                    if (StringUtils.isBlank(result.getData().getPlatformNumber()))
                        startActivityForResult(new Intent(RescueReportActivity.this, CarBindActivity.class), Constant.CarSelectRequest);
                } else {
                    CustomerCenterService.getInstance().findOneCarByCarId(carId, new HycApiCallBack<MyCarDetailModel>() {
                        @Override
                        public void onSuccess(ApiResult<MyCarDetailModel> result) {
                            platformNumber.setText(result.getData().getPlatformNumber());
                            carModel = result.getData().getCarModel();
                            levelId = result.getData().getLevelId();
                            hiSeriesId = result.getData().getHiSeriesId();
                        }
                    });
                }

            }
        });
    }

    @Override
    public String getTitleText() {
        return "发起救援";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view follows the activity's lifecycle through these forwarding calls.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        platformNumber.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // grantResults[0] is the coarse location entry, first in the array checkPermission
                // sends. On denial the point is reset to 0,0 and following stops, so report()
                // refuses until a point is picked by hand.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getMyLocation();
                } else {
                    address.setText("定位失败");
                    useMyLocation = false;
                    lat = 0;
                    lon = 0;
                }
                break;
        }
    }

    private void checkPermission() {
        // Only coarse location is checked, but both coarse and fine are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS);
        } else {
            getMyLocation();
        }
    }

    private void getMyLocation() {
        // Turns following the device back on: same zoom and style as initViews, useMyLocation
        // true, and the my-location layer enabled so onMyLocationChange starts firing.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        myLocationStyle.myLocationType(4);
        aMap.setMyLocationStyle(myLocationStyle);
        useMyLocation = true;
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Both the hand-picked marker and the markers of an earlier search go before the new
        // results are drawn.
        clearMarker();
        clearMarkers();
        // building bounds needs at least one point, so the camera only moves when results exist;
        // with none a toast is shown and the map stays put.
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            for (PoiItem poiItem : poiResult.getPois()) {
                addMarkers(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
            }
            // Fits every result marker in view with a padding of 15.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
        } else
            PromptUtils.showLongToast("暂无搜索结果");

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onClick(View v) {
        // get_location reruns the permission check and so resumes following the device; address
        // opens the search screen with the current city, answered under SelectStoreRequest.
        switch (v.getId()) {
            case R.id.get_location:
                checkPermission();
                break;
            case R.id.report:
                report();
                break;
            case R.id.address:
                Intent intent = new Intent(this, SearchLocationActivity.class);
                intent.putExtra("city", city);
                startActivityForResult(intent, Constant.SelectStoreRequest);
                break;
        }
    }

    private void report() {
        // Set first, before any check, so device updates stop moving the point once report is
        // pressed, even if a check below fails.
        useMyLocation = false;
        // Checks run in order and the first failure shows its toast and stops. A 10-character
        // phone entry, for example, passes the blank check and fails the length check.
        if (lat == 0 || lon == 0) {
            PromptUtils.showLongToast("请定位救援点");
        } else if (StringUtils.isBlank(phone.getText().toString())) {
            PromptUtils.showLongToast("请填写联系电话");
        } else if (phone.getText().toString().length() != 11) {
            PromptUtils.showLongToast("请输入有效的手机号");
        } else if (StringUtils.isBlank(platformNumber.getText().toString())) {
            PromptUtils.showLongToast("获取车牌号失败");
        } else if (StringUtils.isBlank(city)) {
            PromptUtils.showLongToast("city is empty");
        } else if (StringUtils.isBlank(addressStr)) {
            PromptUtils.showLongToast("address is empty");
        } else if (getIntent().getBooleanExtra("verify", false)) {
            // The code must be exactly 7 characters; the order is placed only inside the verify
            // call's success callback.
            if (verifyCode.getText().toString().length() != 7) {
                PromptUtils.showLongToast("请填写正确的验证码");
            } else {
                CustomerCenterService.getInstance().verify(verifyCode.getText().toString(), new HycApiCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(ApiResult<Map<String, String>> result) {
                        // Arguments go as service type, customer id, coupon, phone, plate, car id,
                        // then longitude before latitude as strings, the address, a fixed id, and
                        // car details; the same call appears in the unverified branch.
                        OrderCenterService.getInstance().placeServiceOrder("roadRescue",
                                PreferenceUtils.getLongValue("customerId"),
                                couponId,
                                phone.getText().toString(),
                                platformNumber.getText().toString(),
                                carId,
                                String.valueOf(lon),
                                String.valueOf(lat),
                                addressStr,
                                562918990700544L,
                                "",
                                carModel, levelId, hiSeriesId, "", new HycApiCallBack<String>() {
                                    @Override
                                    public void onSuccess(ApiResult<String> result) {
                                        Intent intent = new Intent(RescueReportActivity.this, RescueOrderDetailActivity.class);
                                        // The result data is the new order's id as text, parsed to
                                        // a Long for the detail screen.
                                        intent.putExtra("service_order_id", Long.valueOf(result.getData().toString()));
                                        startActivity(intent);
                                        // needRefresh is set in preferences, and finish() closes
                                        // this screen so going back skips it.
                                        PreferenceUtils.setBooleanValue("needRefresh", true);
                                        finish();
                                    }
                                });
                    }
                });
            }
        } else {
            OrderCenterService.getInstance().placeServiceOrder("roadRescue",
                    PreferenceUtils.getLongValue("customerId"),
                    couponId,
                    phone.getText().toString(),
                    platformNumber.getText().toString(),
                    carId,
                    String.valueOf(lon),
                    String.valueOf(lat),
                    addressStr,
                    562918990700544L,
                    "",
                    carModel, levelId, hiSeriesId, "", new HycApiCallBack<String>() {
                        @Override
                        public void onSuccess(ApiResult<String> result) {
                            Intent intent = new Intent(RescueReportActivity.this, RescueOrderDetailActivity.class);
                            intent.putExtra("service_order_id", Long.valueOf(result.getData().toString()));
                            startActivity(intent);
                            PreferenceUtils.setBooleanValue("needRefresh", true);
                            finish();
                        }
                    });
        }

    }

    private void searchLocation(String keyword) {
        // The city comes from the "current_city" preference, not from the geocoded city field;
        // results arrive in onPoiSearched.
        query = new PoiSearch.Query(keyword, "", PreferenceUtils.getStringValue("current_city"));
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    private void addMarker(LatLng latLng) {
        // Switching style stops the map recentering on the device and useMyLocation stops device
        // updates replacing the point; the previous picked marker is then replaced, shown with its
        // info window, and the camera moves to it.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        useMyLocation = false;
        clearMarker();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon));
        markerOptions.position(latLng);
        lastMarker = aMap.addMarker(markerOptions);
        lastMarker.showInfoWindow();
        getInfoWindow(lastMarker);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    private void addMarkers(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon));
        markerOptions.position(latLng);

        // Each result marker also widens boundsBuilder and is kept in markerList for later
        // removal.
        Marker marker = aMap.addMarker(markerOptions);
        boundsBuilder.include(marker.getPosition());
        markerList.add(marker);
    }

    private void clearMarker() {
        // Only the picked marker is taken off the map here; the field keeps its reference until
        // addMarker replaces it.
        if (lastMarker != null) {
            lastMarker.getIcons().clear();
            lastMarker.remove();
            mMapView.invalidate();
        }
    }

    private void clearMarkers() {
        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).getIcons().clear();
            markerList.get(i).remove();
            mMapView.invalidate();
        }
    }

    public void setMarker(double latitude, double longitude) {
        // A point from the search screen is handled exactly like a map tap: marker first, then
        // point and address.
        addMarker(new LatLng(latitude, longitude));
        refreshRescuePointInformation(latitude, longitude);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only while following the device; no marker is drawn, only the point and address change.
        if (useMyLocation) {
            refreshRescuePointInformation(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the success code checked for reverse geocoding. Only the answer for the last
        // point asked sets the city and address; otherwise the address stays empty.
        if (regeocodeResult != null && rCode == 1000 && regeocodeResult.getRegeocodeQuery() == regeocodeQuery) {
            city = regeocodeResult.getRegeocodeAddress().getCity();
            // For a city such as 杭州市 the stored value becomes 杭州.
            city = city.replace("市", "");
            addressStr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            address.setText(addressStr);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tapped spot gets the picked marker and becomes the rescue point, which also stops
        // following the device.
        addMarker(latLng);
        refreshRescuePointInformation(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera move, including a user's pan, stops the map recentering on the device;
        // useMyLocation is left as is, so device updates still move the point.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }



    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = View.inflate(this, R.layout.map_info_window, null);
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        useMyLocation = false;
        refreshRescuePointInformation(marker.getPosition().latitude, marker.getPosition().longitude);
        getInfoWindow(marker);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constant.CarSelectRequest && data != null) {
            if (!StringUtils.isBlank(data.getStringExtra("car_plat_number")))
                platformNumber.setText(data.getStringExtra("car_plat_number"));
            carId = data.getLongExtra("carId", 0);
        }
        if (requestCode == Constant.SelectStoreRequest) {
            if (resultCode == Constant.SelectStoreResult) {
                setMarker(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));
            }
            if (resultCode == Constant.MessageRequest) {
                searchLocation(data.getStringExtra("keyword"));
            }
        }
    }

    private void refreshRescuePointInformation(double latitude, double longitude) {
        // Every way of choosing a point ends here, so lat, lon, addressStr and the pending query
        // always describe the same point.
        lat = latitude;
        lon = longitude;
        // The address of the last point stands until this point's own comes back, so an order
        // cannot go out with it.
        addressStr = null;
        // Each point gets a query of its own, so that an answer for an earlier point is known.
        latLonPoint = new LatLonPoint(latitude, longitude);
        regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
}
