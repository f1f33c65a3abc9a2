/*
 * Lists service stores that fit the user's chosen car, with paging and a choice of sort order. On
 * start it takes the car from a saved preference, from the user's server profile, or by sending
 * the user to the car picker. Once levelId is known, autoRefresh drives loadData, which calls the
 * store service with the current sort flags and city. Distance sorting happens on the client: the
 * first page's result is sorted by straight-line distance from the saved location and kept in
 * distanceStoreList, and later pages are cut from that list ten at a time instead of fetched.
 * Tapping a store opens its detail screen.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.ServiceStoreListAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.AutoService;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.NoDoubleItemClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.ServiceSelectPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

import retrofit2.adapter.rxjava.HttpException;

public class CarGlassActivity extends BaseRefreshLoadActivity<AutoServiceModel> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.synthesize_sequence)
    TextView comprehensiveRank;
    @BindView(R.id.distance_recent)
    CheckBox distanceRank;
    @BindView(R.id.prompt_tv)
    TextView promptTv;

    private ServiceStoreListAdapter adapter;

    /**
     * Scratch list that each successful response is copied into before being appended to mItems or
     * distanceStoreList. It is cleared on every response.
     */
    List<AutoServiceModel> autoServiceModelList = new ArrayList<>();
    /**
     * Sort flags, sent to the service as the strings "true" or "false". Each popup choice sets one
     * of the comprehensive, sales or price flags and clears the rest along with distance. The
     * distance toggle clears the comprehensive and sales flags.
     */
    private boolean comprehensiveRankSelect = false;  //综合排序
    private boolean distanceRankSelect = false;   //距离最近
    private boolean salesSelect = false; //销量
    private boolean priceSelect = false;  //价格
    /**
     * Car level id, sent with each store query and passed to the detail screen. It stays null
     * until a car is known, and onActivityResult checks that to decide whether to close the
     * screen.
     */
    private String levelId = null;

    private ServiceSelectPopupWindow serviceSelectPopupWindow;

    /**
     * Saved device coordinates. If either one is 0.0 the code treats the location as unknown, and
     * distances are then neither computed nor used for sorting.
     */
    private double lat = 0.0;
    private double lon = 0.0;

    /**
     * City name sent with every store query. It is replaced by the saved current_city with each 市
     * character removed, and stays at this default when nothing is saved.
     */
    private String locationCity = "济南";
    /**
     * Full distance-sorted result of the first page, kept so that later pages can be served from
     * it in slices of ten.
     */
    private List<AutoServiceModel> distanceStoreList = new ArrayList<>();


    @Override
    public int getContentView() {
        return R.layout.activity_car_glass;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Location preferences are read before the adapter is given lat and lon. A saved
        // coordinate that is not numeric makes Double.valueOf throw.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city"))) {
            locationCity = PreferenceUtils.getStringValue("current_city").replaceAll("市", "");
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lat"))) {
            lat = Double.valueOf(PreferenceUtils.getStringValue("current_city_lat"));
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lon"))) {
            lon = Double.valueOf(PreferenceUtils.getStringValue("current_city_lon"));
        }

        // adapter is only assigned in getAdapter, so this line relies on the base class calling
        // getAdapter before initViews.
        adapter.setLat(lat);
        adapter.setLon(lon);
        comprehensiveRank.setOnClickListener(noDoubleClickListener);
        distanceRank.setOnClickListener(noDoubleClickListener);

        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Distance stays 0 when no location is known. Otherwise it is the straight-line
                // distance from the saved point to the tapped store, passed on as the distance
                // extra.
                double distance = 0;
                if (lat != 0.0 && lon != 0.0) {
                    LatLng latLng1 = new LatLng(lat, lon);
                    LatLng latLng2 = new LatLng(Double.valueOf(mItems.get(position).getLat()), Double.valueOf(mItems.get(position).getLon()));
                    distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                }
                Intent intent = new Intent(CarGlassActivity.this, AutoServiceDetailActivity.class);
                intent.putExtra("levelId", levelId);
                intent.putExtra("auto_service_select_service_position", mItems.get(position).getId());
                intent.putExtra("auto_service_select_service_type", mItems.get(position).getServiceType());
                intent.putExtra("distance", distance);
                intent.putExtra("auto_service_index", 8);
                startActivity(intent);
            }
        });

        // A car saved by an earlier pick takes priority. Without one, a user with a blank token
        // goes straight to the car picker, and any other user's car is first looked up from the
        // profile.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("select_car_of_auto_service"))) {
            CarDetail carDetail = JSONUtils.stringToObject(PreferenceUtils.getStringValue("select_car_of_auto_service"), CarDetail.class);
            levelId = carDetail.getLevelId();
            setTitleText(carDetail.getBrand() + " " + carDetail.getManufacturers() + " " + carDetail.getSeries());
            autoRefresh();
        } else {
            if (StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                startActivityForResult(new Intent(this, CarBrandActivity.class), Constant.CarSelectRequest.intValue());
            } else {
                getInfo();
            }
        }
    }

    @Override
    public String getTitleText() {
        // The title starts blank and is set to the car description once the car is known.
        return "";
    }

    @Override
    public void onTitleViewClicked(View view) {
        // Tapping the title lets the user pick a different car; the result arrives in
        // onActivityResult.
        startActivityForResult(new Intent(this, CarBrandActivity.class), Constant.CarSelectRequest.intValue());
    }

    @Override
    public BaseQuickAdapter<AutoServiceModel, BaseViewHolder> getAdapter() {
        // This is the same 8 sent as the service type in getServiceList and as the
        // auto_service_index extra. The adapter is built on mItems itself, so adding to or
        // clearing mItems changes what it holds.
        adapter = new ServiceStoreListAdapter(mItems, 8);
        return adapter;
    }

    @Override
    public String getEmptyText() {
        // The empty text is a single space. The loading and no-data messages are written to
        // promptTv in getServiceList instead.
        return " ";
    }

    @Override
    public void loadData(final int page) {
        // Page 1 is a full reload, so the old rows are dropped and the adapter is notified before
        // the new ones arrive.
        if (page == 1) {
            mItems.clear();
            adapter.notifyDataSetChanged();
        }
        // In distance mode only page 1 goes to the server, and later pages come from
        // distanceStoreList. Example with 23 stored entries: page 2 adds indices 10 to 19, and
        // page 3 adds 20 to 22 because 30 > 23. Page 4 finds 30 not below 23 and reports false.
        if (distanceRankSelect) {
            if (page == 1) {
                getServiceList(1);
            } else {
                if (distanceStoreList.size() != 0) {
                    if (((page - 1) * 10) < distanceStoreList.size()) {
                        if (page * 10 <= distanceStoreList.size()) {
                            mItems.addAll(distanceStoreList.subList((page - 1) * 10, page * 10));
                        } else {
                            mItems.addAll(distanceStoreList.subList((page - 1) * 10, distanceStoreList.size()));
                        }
                        refreshLoadComplete(true);
                    } else {
                        refreshLoadComplete(false);
                    }
                }
            }
        } else {
            // Every other sort order pages on the server.
            getServiceList(page);
        }
    }

    private void getServiceList(final int page) {
        // The loading message is shown before the request, then hidden or replaced when the
        // request completes.
        promptTv.setVisibility(View.VISIBLE);
        promptTv.setText("数据正在加载中...");
        // Arguments in order: levelId, the fixed 8, the page, two fixed "false" strings, two empty
        // strings, the four sort flags as "true"/"false", and the city.
        AutoService.getInstance().getServiceList(levelId, 8, page, "false", "false", "", "", String.valueOf(comprehensiveRankSelect),
                String.valueOf(distanceRankSelect), String.valueOf(salesSelect), String.valueOf(priceSelect), locationCity, new HycApiCallBack<List<AutoServiceModel>>() {
                    @Override
                    public void onSuccess(ApiResult<List<AutoServiceModel>> t) {
                        // The response can arrive after the screen has closed, so each callback
                        // returns before touching any views.
                        if (isDestroyed() || isFinishing())
                            return;
                        autoServiceModelList.clear();
                        // t.getData() is turned into JSON and parsed back into AutoServiceModel
                        // objects to fill the scratch list.
                        autoServiceModelList.addAll(JSONUtils.<AutoServiceModel>stringToArrayList(JSONUtils.toJSONString(t.getData()), AutoServiceModel.class));
                        // In distance mode, page 1 clears distanceStoreList before the new result
                        // is added. The result is sorted when a location is known, and only its
                        // first ten entries are shown. For example, with 23 stores, entries 0 to 9
                        // are shown now and the rest come through loadData.
                        if (distanceRankSelect) {
                            if (page == 1) {
                                distanceStoreList.clear();
                            }
                            if (lat != 0.0 && lon != 0.0) {
                                distanceSort(autoServiceModelList);
                            }
                            distanceStoreList.addAll(autoServiceModelList);
                            if (distanceStoreList.size() > 10) {
                                mItems.addAll(distanceStoreList.subList(0, 10));
                            } else {
                                mItems.addAll(distanceStoreList.subList(0, distanceStoreList.size()));
                            }

                        } else {
                            mItems.addAll(autoServiceModelList);
                        }

                        // For an empty response, the no-data message appears only if nothing is
                        // listed at all. The value of isSuccess on the scratch list is then passed
                        // to refreshLoadComplete.
                        if (t.getData() == null || t.getData().size() == 0) {
                            if (mItems.size() == 0) {
                                promptTv.setText("暂时没有适配您车型的数据");
                            } else {
                                promptTv.setVisibility(View.GONE);
                            }
                            refreshLoadComplete(isSuccess(autoServiceModelList));
                        } else {
                            promptTv.setVisibility(View.GONE);
                            refreshLoadComplete(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed() || isFinishing())
                            return;
                        // Only HTTP errors produce a toast, using a generic server message when
                        // the error text is blank. Other errors just clear the prompt and end the
                        // load.
                        if (e instanceof HttpException) {
                            String message = ((HttpException) e).message();
                            if (StringUtils.isBlank(message)) {
                                PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                            } else {
                                PromptUtils.showShortToast(message);
                            }

                        }
                        promptTv.setText("");
                        refreshLoadComplete(false);
                    }

                    @Override
                    public void onFailure(ApiResult<List<AutoServiceModel>> t) {
                        if (isDestroyed() || isFinishing())
                            return;
                        // A failed API result clears the prompt, ends the load and shows the
                        // result's msg as a toast.
                        promptTv.setText("");
                        refreshLoadComplete(false);
                        PromptUtils.showShortToast(t.getMsg());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1004 is handled. A returned car sets levelId and the title, and
        // triggers a reload. It is also saved under select_car_of_auto_service, so the next visit
        // skips the picker.
        switch (requestCode){
            case 1004:
                if (data != null) {
                    CarDetail carDetail = JSONUtils.stringToObject(data.getStringExtra("car_detail"), CarDetail.class);
                    levelId = carDetail.getLevelId();
                    setTitleText(carDetail.getBrand() + " " + carDetail.getManufacturers() + " " + carDetail.getSeries());
                    PreferenceUtils.setStringValue("select_car_of_auto_service" , data.getStringExtra("car_detail"));
                    autoRefresh();
                } else {
                    // Returning from the picker with no data closes this screen only when levelId
                    // is still null, that is, when no car has been chosen yet.
                    if (levelId == null) {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Asks for the user's profile. A missing profile or a blank car model sends the user to the
     * picker. Otherwise the profile's car model becomes the title, and its levelId is used when
     * present. Only the success callback is handled here.
     */
    private void getInfo() {
        UserService.getInstance().getInfo(new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> t) {
                if (t.getData() == null || StringUtils.isBlank(t.getData().getCarModel())) {
                    startActivityForResult(new Intent(CarGlassActivity.this, CarBrandActivity.class), Constant.CarSelectRequest.intValue());
                } else {
                    setTitleText(t.getData().getCarModel());
                    if (t.getData().getLevelId() != null) {
                        levelId = t.getData().getLevelId();
                    }
                    autoRefresh();
                }
            }
        });
    }

    // 按照距离从近到远排序
    private void distanceSort(List<AutoServiceModel> list) {
        // Stores each entry's straight-line distance from the saved point in storeDis, then sorts
        // the list in place by that value. Store lat and lon strings are parsed with
        // Double.valueOf, which throws on non-numeric text.
        if (list.size() != 0) {
            for (AutoServiceModel autoServiceModel : list) {
                LatLng latLng1 = new LatLng(lat, lon);
                LatLng latLng2 = new LatLng(Double.valueOf(autoServiceModel.getLat()), Double.valueOf(autoServiceModel.getLon()));
                float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                autoServiceModel.setStoreDis(distance);
            }
        }

        // The comparator returns the distance difference cast to int, so the nearer store comes
        // first. For example, 1500.7 and 300.2 give 1200, which puts the 300.2 store ahead.
        Collections.sort(list, new Comparator<AutoServiceModel>() {
            @Override
            public int compare(AutoServiceModel o1, AutoServiceModel o2) {

                double diff = o1.getStoreDis() -o2.getStoreDis();
                if(diff == 0){
                    return (int)(o1.getStoreDis() - o2.getStoreDis());
                }
                else{
                    return (int) diff;
                }
            }
        });
    }


    /**
     * Shared click handler for the two sort controls, chosen by view id.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()){
                // Toggles distance sorting and clears the comprehensive and sales flags. The
                // comprehensive label returns to its plain color, the checkbox is set to match the
                // flag, and the list is refreshed.
                case R.id.distance_recent:
                    comprehensiveRank.setTextColor(getResources().getColor(R.color.black_333333));
                    distanceRankSelect = !distanceRankSelect;
                    comprehensiveRankSelect = false;
                    salesSelect = false;
                    distanceRank.setChecked(distanceRankSelect);
                    autoRefresh();
                    break;
                case R.id.synthesize_sequence:
                    showServicePopupWindow();
                    break;
            }
        }
    };

    /**
     * The popup is created once and reused. Each choice writes its label on comprehensiveRank,
     * colors it as selected, sets only its own flag, unchecks the distance box and refreshes.
     */
    private void showServicePopupWindow() {
        if (serviceSelectPopupWindow == null) {
            serviceSelectPopupWindow = new ServiceSelectPopupWindow(CarGlassActivity.this, findViewById(R.id.view)) {
                @Override
                public void allSelect() {
                    comprehensiveRank.setText("综合排序");
                    comprehensiveRank.setTextColor(getResources().getColor(R.color.red_df0b11));
                    comprehensiveRankSelect = true;
                    distanceRankSelect = false;
                    salesSelect = false;
                    priceSelect = false;
                    distanceRank.setChecked(false);
                    autoRefresh();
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
                    autoRefresh();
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
                    autoRefresh();
                }
            };
        }
        // Below API 24 the popup drops down from the anchor view. From API 24 on, it is placed at
        // screen x 0, just under the anchor, by adding the anchor's height to its on-screen top.
        if (android.os.Build.VERSION.SDK_INT <24) {
            serviceSelectPopupWindow.showAsDropDown(findViewById(R.id.view));
        } else {
            int[] location = new int[2];
            findViewById(R.id.view).getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            serviceSelectPopupWindow.showAtLocation((View) findViewById(R.id.view), 0, 0, y + findViewById(R.id.view).getHeight());
        }
    }


}
