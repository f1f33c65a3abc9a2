/*
 * Lists the service stores where a preferential package coupon can be used for the user's car
 * level, and opens a store's detail screen when a row is tapped. On start it reads the coupon id,
 * the special-coupon flag and the stored city coordinates, then fetches the user's info. If that
 * info has a car model and level id, it requests the store list; otherwise it opens car brand
 * selection, whose result comes back through onActivityResult. A popup sets one of three sort
 * flags and refetches from the server, while the distance checkbox sorts the loaded list locally.
 * levelId, myCarModel and platNumber are shared by the info fetch, the car-selection result and
 * the row click handler.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbeno.R;
import com.zenbeno.adapter.SmallMaintenanceRecyclerAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.AutoService;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleItemClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.ServiceSelectPopupWindow;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import retrofit2.adapter.rxjava.HttpException;

public class PreferentialPackageServiceActivity extends BaseHeaderActivity implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.synthesize_sequence)
    TextView comprehensiveRank;
    @BindView(R.id.distance_recent)
    CheckBox distanceRank;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Owned by this activity and handed to the adapter by reference, so it is always cleared and
     * refilled in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<AutoServiceModel> serviceList = new ArrayList<>();
    private SmallMaintenanceRecyclerAdapter adapter;

    /**
     * Coupon id from the "benefit_id" extra, 0 when absent, sent with every list request.
     */
    private int id;
    /**
     * Only mirrors the distance checkbox and is never sent to the server; the other three flags go
     * to the server as "true"/"false" strings.
     */
    private boolean distanceRankSelect = false;
    private boolean comprehensiveRankSelect = false;
    private boolean salesSelect = false;
    private boolean priceSelect = false;
    /**
     * Stays null until the user info or a car selection supplies it; onActivityResult closes the
     * screen if it is still null after car selection is cancelled.
     */
    private String levelId;
    private String myCarModel = "";
    private String platNumber = "";
    private ServiceSelectPopupWindow serviceSelectPopupWindow;
    private boolean isSpecialCoupon =false;
    /**
     * 0 means no stored coordinate, and in that case distance calculation and distance sorting are
     * skipped.
     */
    private double lat = 0;
    private double lon = 0;
    @Override
    public int getContentView() {
        return R.layout.activity_preferential_package_service;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.id = getIntent().getIntExtra("benefit_id", 0);
        this.isSpecialCoupon = getIntent().getBooleanExtra("special_coupon_service_list",false);
        comprehensiveRank.setOnClickListener(this);
        distanceRank.setOnClickListener(this);
        // Coordinates are parsed only when a non-blank value is stored, so a missing value leaves
        // the default 0.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lat"))) {
            lat = Double.valueOf(PreferenceUtils.getStringValue("current_city_lat"));
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lon"))) {
            lon = Double.valueOf(PreferenceUtils.getStringValue("current_city_lon"));
        }
        adapter = new SmallMaintenanceRecyclerAdapter(serviceList, false);
        // The coordinates are handed to the adapter once here, after they have been read.
        adapter.setLat(lat);
        adapter.setLon(lon);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stays 0 when either coordinate is unknown; otherwise it is the straight-line
                // distance from the stored city point to the tapped store.
                double distance=0;
                if (lat!=0&&lon!=0) {
                    LatLng latLng1 = new LatLng(lat, lon);
                    LatLng latLng2 = new LatLng(Double.valueOf(serviceList.get(position).getLat()), Double.valueOf(serviceList.get(position).getLon()));
                    distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                }
                Intent intent = new Intent(PreferentialPackageServiceActivity.this, AutoServiceDetailActivity.class);
                intent.putExtra("auto_service_select_service_position", serviceList.get(position).getId());
                intent.putExtra("auto_service_select_service_type", serviceList.get(position).getServiceType());
                intent.putExtra("distance",distance);
                // These two values are forwarded from this activity's own launch intent, each
                // defaulting to 0.
                intent.putExtra("auto_service_index", getIntent().getIntExtra("auto_service_index", 0));
                intent.putExtra("service_coupon_id", getIntent().getIntExtra("service_coupon_id", 0));
                intent.putExtra("from_preferential_package_coupon", true);
                intent.putExtra("coupon_car_model", myCarModel);
                intent.putExtra("coupon_car_model_level_id", levelId);
                intent.putExtra("car_plat_number", platNumber);
                // The same levelId is sent under both "coupon_car_model_level_id" and "levelId".
                intent.putExtra("levelId",levelId);
                intent.putExtra("special_coupon_service_list",getIntent().getBooleanExtra("special_coupon_service_list",false));
                // Price and quantity extras are added only for these three service types, and only
                // when the quantity is present; for example, a spark plug row with amount 0 adds
                // neither.
                switch (serviceList.get(position).getServiceType()) {
                    case "防冻液":
                        if (!StringUtils.isBlank(serviceList.get(position).getCapacity())) {
                            intent.putExtra("anti_freeze_price", serviceList.get(position).getPrice());
                            intent.putExtra("anti_freeze_fill_volume", serviceList.get(position).getCapacity());
                        }
                        break;
                    case "火花塞":
                        if (serviceList.get(position).getAmount() != 0) {
                            intent.putExtra("spark_plug_price", serviceList.get(position).getPrice());
                            intent.putExtra("spark_plugs_amount", serviceList.get(position).getAmount());
                        }
                        break;
                    case "小保养":
                        if (!StringUtils.isBlank(serviceList.get(position).getFillVolume())) {
                            intent.putExtra("small_maintenance_price", serviceList.get(position).getPrice());
                            intent.putExtra("small_maintenance_fill_volume", serviceList.get(position).getFillVolume());
                        }
                        break;
                }
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so the list can be filled as soon as the info
        // request leads to a list fetch.
        getInfo();
    }


    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("coupon_name");
    }

    @Override
    public String getRightText() {
        return "切换车型";
    }

    @Override
    public void onRightTextViewClick(View view) {
        // The chosen car comes back in onActivityResult, which replaces levelId and reloads the
        // list.
        startActivityForResult(new Intent(this, CarBrandActivity.class), Constant.CarSelectRequest);
    }

    /**
     * Picks the special-coupon or normal endpoint from the launch flag and sends the current sort
     * flags; for example, after a sales-sort choice the three strings are "false", "true",
     * "false".
     */
    private void getCouponServiceList(String levelId) {
        HycApiCallBack<List<AutoServiceModel>> callBack = new HycApiCallBack<List<AutoServiceModel>>() {
            @Override
            public void onSuccess(ApiResult<List<AutoServiceModel>> t) {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The old list is cleared before the empty check, and an empty or null result
                // notifies the adapter before returning, so no rows from the previous fetch stay.
                serviceList.clear();
                if (t.getData() == null || t.getData().size() == 0) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                serviceList.addAll(t.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                if (e instanceof SocketTimeoutException) {
                    PromptUtils.showShortToast("请求超时，稍后再试");
                } else if (e instanceof HttpException) {
                    String message = ((HttpException) e).message();
                    if (StringUtils.isBlank(message)) {
                        PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                    } else {
                        PromptUtils.showShortToast(message);
                    }
                }
            }

            @Override
            public void onFailure(ApiResult<List<AutoServiceModel>> t) {
                progressBar.setVisibility(View.GONE);
                PromptUtils.showShortToast(t.getMsg());
            }
        };
        if (isSpecialCoupon) {
            Log.e("abcdefg", levelId + id + String.valueOf(comprehensiveRankSelect) + String.valueOf(salesSelect) + String.valueOf(priceSelect));
            AutoService.getInstance().getSpecialCouponServiceList(levelId, id, String.valueOf(comprehensiveRankSelect), String.valueOf(salesSelect),
                    String.valueOf(priceSelect), callBack);
        } else {
            AutoService.getInstance().getCouponServiceList(levelId, id, String.valueOf(comprehensiveRankSelect), String.valueOf(salesSelect),
                    String.valueOf(priceSelect), callBack);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.synthesize_sequence:
                showServicePopupWindow();
                break;
            case R.id.distance_recent:
                // Choosing distance sorting resets the popup label colour and clears the
                // comprehensive and sales flags.
                comprehensiveRank.setTextColor(getResources().getColor(R.color.black_333333));
                distanceRankSelect = !distanceRankSelect;
                comprehensiveRankSelect = false;
                salesSelect = false;
                distanceRank.setChecked(distanceRankSelect);
                // Returns early when there is nothing to sort or no known location; the checkbox
                // state has already been updated.
                if (serviceList.size() == 0 || lat == 0 || lon == 0) return;
                // Sorts in place on every click that passes the check above, whether the box was
                // just checked or unchecked.
                distanceSort(serviceList);
                adapter.notifyDataSetChanged();

                break;
        }
    }

    private void getInfo() {
        UserService.getInstance().getInfo(new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> t) {
                // Needs both a non-blank car model and a non-blank level id before fetching; the
                // plate number is taken even if blank.
                if (t.getData() != null && !StringUtils.isBlank(t.getData().getCarModel()) && !StringUtils.isBlank(t.getData().getLevelId())) {
                    levelId = t.getData().getLevelId();
                    myCarModel = t.getData().getCarModel();
                    platNumber = t.getData().getPlatformNumber();
                    getCouponServiceList(levelId);
                } else {
                    // With no usable car on record, the user must pick one before any list can be
                    // requested.
                    startActivityForResult(new Intent(PreferentialPackageServiceActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
                }
            }
        });
    }

    private void showServicePopupWindow() {
        // Built once and reused, so each callback below writes to this activity's fields rather
        // than to copies.
        if (serviceSelectPopupWindow == null) {
            serviceSelectPopupWindow = new ServiceSelectPopupWindow(this, findViewById(R.id.view)) {
                @Override
                public void allSelect() {
                    // Each callback sets the label, marks it red, sets exactly one sort flag,
                    // unchecks distance and refetches, but only once a level id is known.
                    comprehensiveRank.setText("综合排序");
                    comprehensiveRank.setTextColor(getResources().getColor(R.color.red_df0b11));
                    comprehensiveRankSelect = true;
                    distanceRankSelect = false;
                    priceSelect = false;
                    salesSelect = false;
                    distanceRank.setChecked(false);
                    if (!StringUtils.isBlank(levelId))
                        getCouponServiceList(levelId);
                }

                @Override
                public void salesSelect() {
                    comprehensiveRank.setText("销量排序");
                    comprehensiveRank.setTextColor(getResources().getColor(R.color.red_df0b11));
                    comprehensiveRankSelect = false;
                    distanceRankSelect = false;
                    priceSelect = false;
                    salesSelect = true;
                    distanceRank.setChecked(false);
                    if (!StringUtils.isBlank(levelId))
                        getCouponServiceList(levelId);
                }

                @Override
                public void priceSelect() {
                    comprehensiveRank.setText("价格排序");
                    comprehensiveRank.setTextColor(getResources().getColor(R.color.red_df0b11));
                    comprehensiveRankSelect = false;
                    distanceRankSelect = false;
                    salesSelect = false;
                    priceSelect = true;
                    distanceRank.setChecked(false);
                    if (!StringUtils.isBlank(levelId))
                        getCouponServiceList(levelId);
                }
            };
        }
        serviceSelectPopupWindow.showAsDropDown(findViewById(R.id.view), 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Handles the car brand screen's result; null data means the user left without
            // choosing a car.
            case 1004:
                if (data != null) {
                    // The model text is built from brand, manufacturer and series separated by
                    // single spaces, and the plate is cleared because it belonged to the previous
                    // car.
                    CarDetail carDetail = JSONUtils.stringToObject(data.getStringExtra("car_detail"), CarDetail.class);
                    levelId = carDetail.getLevelId();
                    myCarModel = carDetail.getBrand() + " " + carDetail.getManufacturers() + " " + carDetail.getSeries();
                    platNumber = "";
                    // The list stays hidden behind the progress bar until onSuccess shows it
                    // again.
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    getCouponServiceList(levelId);
                } else {
                    // If no car was ever known, the screen cannot list anything, so it closes.
                    if (levelId == null)
                        finish();
                }
                break;
        }
    }
    /**
     * 距离排序
     *
     * @param list
     */
    private void distanceSort(List<AutoServiceModel> list) {
        // Each store's distance from the stored city point is written into the model, then the
        // list is ordered nearest first; for example, stores at 1200 and 300 end up as 300 then
        // 1200.
        if (list.size() != 0) {
            for (AutoServiceModel sl : list) {
                LatLng latLng1 = new LatLng(lat, lon);
                LatLng latLng2 = new LatLng(Double.valueOf(sl.getLat()), Double.valueOf(sl.getLon()));
                float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                sl.setStoreDis(distance);
            }
        }
        Collections.sort(list, new Comparator<AutoServiceModel>() {
            @Override
            public int compare(AutoServiceModel o1, AutoServiceModel o2) {
                return Double.compare(o1.getStoreDis(), o2.getStoreDis());
            }
        });
    }
}
