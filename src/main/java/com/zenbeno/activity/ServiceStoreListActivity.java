/*
 * Shows a paged list of service stores for one service group, narrowed by the user's car, city, a
 * sort choice and a drawer of filter options. Startup reads the saved city and coordinates,
 * resolves the group index from the intent, then fetches filter definitions and the group's
 * service-type id. If that type needs a car series or level the screen lacks, it loads the
 * customer's car or opens the car picker; otherwise it refreshes. A refresh asks the server once
 * for the whole result, keeps it in storeList and shows ten items per page, cutting later pages
 * from storeList without new requests. Sort buttons, the filter drawer and the car picker result
 * each change the query state and refresh again.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.zenbeno.R;
import com.zenbeno.adapter.ServiceStoreListAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.FilterAttribute;
import com.zenbeno.model.FilterModel;
import com.zenbeno.model.FilterValueMap;
import com.zenbeno.model.ServiceFilterModel;
import com.zenbeno.model.ShareModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.AutoService;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleItemClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.ShareUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.FlexRadioGroup;
import com.zenbeno.view.ServiceSelectPopupWindow;
import com.zenbeno.view.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Builds on BaseRefreshLoadActivity, whose mItems list backs the adapter; loadData treats page 1
 * as a fresh query and higher pages as load-more, and refreshLoadComplete receives whether more
 * items can follow.
 */
public class ServiceStoreListActivity extends BaseRefreshLoadActivity<AutoServiceModel>
        implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.pre_v_back)
    ImageView back;
    @BindView(R.id.pre_tv_title)
    TextView title;
    @BindView(R.id.pre_tv_right_text)
    TextView rightText;
    @BindView(R.id.id_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.synthesize_sequence)
    TextView comprehensiveRank;
    @BindView(R.id.distance_recent)
    CheckBox distanceRank;
    @BindView(R.id.certify_service)
    CheckBox certifyService;
    @BindView(R.id.four_s)
    CheckBox fourSCB;
    @BindView(R.id.beehive_shop)
    CheckBox beehiveShopCB;
    @BindView(R.id.clear_btn)
    Button clearBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.flex_radio_group)
    FlexRadioGroup flexRadioGroup;
    @BindView(R.id.filter_value_layout)
    LinearLayout filterValueLayout;
    @BindView(R.id.prompt_tv)
    TextView promptTv;

    /**
     * Created lazily on the first sort-tab tap and reused afterwards, so its callbacks stay bound
     * to this activity's fields.
     */
    private ServiceSelectPopupWindow serviceSelectPopupWindow;
    /**
     * Each flag goes to the server as the string "true" or "false". A popup choice sets exactly
     * one of them and clears the rest, while the distance toggle clears only the comprehensive and
     * sales flags.
     */
    private boolean comprehensiveRankSelect = false, salesSelect = false, priceSelect = false, distanceRankSelect = false;
    /**
     * Each is "true" when the matching drawer checkbox was ticked at the moment of confirming,
     * otherwise empty; both are sent as they are.
     */
    private String is4S = "", isBeehiveShop = "";
    private ServiceStoreListAdapter adapter;
    /**
     * Index into filterList of the service type picked in the drawer, or null when none is picked;
     * it also equals the view id of that type's checkbox.
     */
    private Integer checkId = null;
    /**
     * Name of the applied filter type; a blank value makes the drawer rebuild its type buttons the
     * next time it opens.
     */
    private String typeName = "";
    /**
     * Filter definitions from the server. Their check flags double as the drawer's selection
     * state, so the views and this list must be kept in step.
     */
    private List<ServiceFilterModel> filterList = new ArrayList<>();
    /**
     * Full result of the last server query; mItems only holds the pages shown so far, copied from
     * here ten at a time.
     */
    private List<AutoServiceModel> storeList = new ArrayList<>();

    /**
     * Car identity sent with queries and to the detail screen, filled from preferences, the
     * customer record or the car picker result.
     */
    private String serviceTypeId, carModel, levelId, platformNumber;
    private SharePopupWindow sharePopupWindow;
    private long hiSeriesId, carId;
    private boolean isShowDialog = true;
    /**
     * Group index taken from the intent, -1 when neither extra is present; it drives the filter,
     * type-id and share requests and the adapter.
     */
    private int appIndex = -1;
    /**
     * Which car field the service type requires, as given by the server map: "bindHiSeriesId" or
     * "bindLevelId"; any other value means no car is needed.
     */
    private String carInfoNeed = "";
    /**
     * 0.0 means the location is unknown; distance sorting and detail-screen distances are skipped
     * unless both are non-zero.
     */
    private double lat = 0.0, lon = 0.0;
    private String locationCity = "济南";
    /**
     * Serialized list of checked filter values built by getFilterCondition; empty means no
     * attribute filter. It is URL-encoded just before each query.
     */
    private String filterCondition = "";

    @Override
    public String getTitleText() {
        // Returns null because the title view shows the car model instead.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_store_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setOnClickListener();

        // Every 市 character is removed from the saved city, so a saved "济南市" is sent as "济南"; when
        // nothing is saved the default stays.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city"))) {
            locationCity = PreferenceUtils.getStringValue("current_city").replaceAll("市", "");
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lat"))) {
            // Only blank values are skipped; Double.valueOf throws on any other non-numeric saved
            // string.
            lat = Double.valueOf(PreferenceUtils.getStringValue("current_city_lat"));
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lon"))) {
            lon = Double.valueOf(PreferenceUtils.getStringValue("current_city_lon"));
        }
        // A non-blank groupId string extra overrides the int extra; Integer.valueOf throws if it
        // is not a number.
        appIndex = getIntent().getIntExtra("auto_service_select_service_position", -1);
        if (!StringUtils.isBlank(getIntent().getStringExtra("groupId"))) {
            appIndex = Integer.valueOf(getIntent().getStringExtra("groupId"));
        }
        if (!StringUtils.isBlank(getIntent().getStringExtra("service_type_name"))) {
            typeName = getIntent().getStringExtra("service_type_name");
        }
        // Group index 4 starts with distance sorting on, before any query is made.
        if (appIndex == 4) {
            distanceRankSelect = true;
            distanceRank.setChecked(true);
        }
        // Keeps the filter tab's checkbox ticked exactly while the end drawer is open, whether it
        // is opened by the tab or by a swipe.
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                certifyService.setChecked(false);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerClosed(drawerView);
                certifyService.setChecked(true);
            }
        });

        // The adapter must already exist here, so getAdapter() has to run before initViews().
        adapter.setLat(lat);
        adapter.setLon(lon);

        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Distance stays 0.0 when the user's location is unknown; otherwise it is the
                // straight-line distance from the user to the tapped store.
                double distance = 0.0;
                if (lat != 0.0 && lon != 0.0) {
                    LatLng latLng1 = new LatLng(lat, lon);
                    LatLng latLng2 = new LatLng(Double.valueOf(mItems.get(position).getMarsLat()), Double.valueOf(mItems.get(position).getMarsLon()));
                    distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                }

                // Passes the store id, its service type, the distance and the current car fields;
                // carId and platformNumber are only set through the customer record or the picker,
                // so they may still be 0 or null.
                Intent intent = new Intent(ServiceStoreListActivity.this, AutoServiceDetailActivity.class);
                intent.putExtra("auto_service_select_service_position", mItems.get(position).getKeyId());//汽车店id
                intent.putExtra("auto_service_select_service_type", mItems.get(position).getServiceTypeName());//服务类型
                intent.putExtra("distance", distance);
                intent.putExtra("carId", carId);
                intent.putExtra("series_id", hiSeriesId);
                intent.putExtra("levelId", levelId);
                intent.putExtra("car_detail", carModel);
                intent.putExtra("car_plat_number", platformNumber);
                intent.putExtra("small_maintenance_price", mItems.get(position).getMarketPrice());
                startActivity(intent);
            }
        });
        // The two requests run independently: the first only fills filterList, while getCarInfo
        // decides whether the list refreshes.
        getServiceFilter();
        getCarInfo();
    }

    private void setOnClickListener() {
        back.setOnClickListener(this);
        title.setOnClickListener(this);
        rightText.setOnClickListener(this);
        comprehensiveRank.setOnClickListener(this);
        distanceRank.setOnClickListener(this);
        certifyService.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
    }

    /**
     * 获取服务筛选条件
     */
    private void getServiceFilter() {
        // Requests the filter definitions for appIndex and the current levelId and replaces
        // filterList wholesale, dropping any earlier check flags; a null or empty reply leaves it
        // empty. The first call can run before levelId is known, which is why the car picker
        // result calls this again.
        GarageServiceCenterService.getInstance().getServiceListAndFilter(appIndex,
                levelId, new HycApiCallBack<List<ServiceFilterModel>>() {

                    @Override
                    public void onSuccess(ApiResult<List<ServiceFilterModel>> t) {
                        filterList.clear();
                        if ((t.getData() != null && t.getData().size() != 0))
                            filterList.addAll(t.getData());
                    }
                });
    }

    /**
     * 请求车辆信息
     * 请求用户信息一
     */
    private void getCarInfo() {
        // The saved car is restored only when both a level id and a non-zero series id were
        // stored; otherwise the fields keep their current values.
        if (StringUtils.isNotBlank(PreferenceUtils.getStringValue("levelId")) && PreferenceUtils.getLongValue("series_id") != 0) {
            hiSeriesId = PreferenceUtils.getLongValue("series_id");
            levelId = PreferenceUtils.getStringValue("levelId");
            carModel = PreferenceUtils.getStringValue("car_detail");
            title.setText(carModel);
        }
        // The reply map supplies serviceTypeId, which getServiceList requires, and bindCarInfo,
        // which says which car field must be present before querying.
        GarageServiceCenterService.getInstance().appIndexServiceTypeIds(appIndex, new HycApiCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(ApiResult<Map<String, String>> t) {
                serviceTypeId = t.getData().get("serviceTypeId");

                carInfoNeed = t.getData().get("bindCarInfo");
                // Example: "bindLevelId" with a blank levelId means a car is missing; a logged-in
                // user (non-zero customerId and a token) gets getInfo(), anyone else goes to the
                // car picker. Every other combination refreshes straight away.
                if ((carInfoNeed.equals("bindHiSeriesId") && hiSeriesId == 0) || (carInfoNeed.equals("bindLevelId") && StringUtils.isBlank(levelId))) {
                    //查询用户信息  客户信息一，显示车辆信息二，不需要车辆信息直接选择服务
                    if (Long.valueOf(PreferenceUtils.getLongValue("customerId")) != 0 &&
                            StringUtils.isNotBlank(PreferenceUtils.getStringValue("token"))) {
                        getInfo();
                    } else {
                        startActivityForResult(new Intent(ServiceStoreListActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
                    }
                } else {
                    autoRefresh();
                }
            }
        });
    }

    private void getInfo() {
        // Accepts the customer's car only when carId, series id and model are all present;
        // otherwise the car picker opens.
        CustomerCenterService.getInstance().getCustomerInfo(Long.valueOf(PreferenceUtils.getLongValue("customerId")), new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> t) {
                if (t.getData().getCarId() != 0 &&
                        t.getData().getHiSeriesId() != 0 &&
                        StringUtils.isNotBlank(t.getData().getCarModel())) {
                    hiSeriesId = t.getData().getHiSeriesId();
                    carModel = t.getData().getCarModel();
                    carId = t.getData().getCarId();
                    platformNumber = t.getData().getPlatformNumber();
                    title.setText(carModel);
                    // With a level id present the list loads at once. Without one, a level-bound
                    // service type still needs the picker, while other types load with the blank
                    // level.
                    if (!StringUtils.isBlank(t.getData().getLevelId())) {
                        levelId = t.getData().getLevelId();
                        autoRefresh();
                    } else {
                        if (carInfoNeed.equals("bindLevelId"))
                            startActivityForResult(new Intent(ServiceStoreListActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
                        else {
                            levelId = t.getData().getLevelId();
                            autoRefresh();
                        }
                    }
                } else
                    startActivityForResult(new Intent(ServiceStoreListActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
            }
        });
    }


    @Override
    public BaseQuickAdapter<AutoServiceModel, BaseViewHolder> getAdapter() {
        // The adapter wraps the base class's mItems, so any item added to mItems by the paging
        // code appears in the list.
        adapter = new ServiceStoreListAdapter(mItems, appIndex);
        return adapter;
    }

    @Override
    public void loadData(int page) {
        // Page 1 queries the server; later pages are copied from storeList. Example with 23 stored
        // items: page 2 adds items 10 to 19 and reports true, page 3 adds 20 to 22 because 30
        // exceeds 23, and page 4 starts at 30 and reports false. With storeList empty nothing is
        // reported.
        if (page == 1) {
            getServiceList(page);
        } else {
            if (storeList.size() != 0) {
                if ((page - 1) * 10 < storeList.size()) {
                    if (page * 10 <= storeList.size()) {
                        mItems.addAll(storeList.subList((page - 1) * 10, page * 10));
                    } else {
                        mItems.addAll(storeList.subList((page - 1) * 10, storeList.size()));
                    }
                    refreshLoadComplete(true);
                } else
                    refreshLoadComplete(false);
            }
        }
    }

    private void getServiceList(final int page) {
        // Without a service-type id nothing happens; the same missing-car test as in getCarInfo
        // stops the query until a usable car is known.
        if (StringUtils.isNotBlank(serviceTypeId)) {
            if ((carInfoNeed.equals("bindLevelId") && StringUtils.isBlank(levelId))
                    || (carInfoNeed.equals("bindHiSeriesId") && hiSeriesId == 0))
                return;
            promptTv.setVisibility(View.VISIBLE);
            promptTv.setText("数据正在加载中...");
            // The condition is a serialized list and is sent as a single query value, so it is
            // UTF-8 URL-encoded; the raw string is kept if encoding throws.
            String encodedFilterCondition = filterCondition;
            try {
                encodedFilterCondition = URLEncoder.encode(filterCondition, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported
            }

            // The first two arguments are always null and the sort flags go as "true" or "false";
            // the call reads the current field values, so every state change must be made before
            // autoRefresh.
            GarageServiceCenterService.getInstance().findByServiceType(null, null, locationCity,
                    levelId, hiSeriesId, serviceTypeId, String.valueOf(is4S), isBeehiveShop, encodedFilterCondition, String.valueOf(comprehensiveRankSelect),
                    String.valueOf(distanceRankSelect), String.valueOf(salesSelect), String.valueOf(priceSelect),
                    new HycApiCallBack<List<AutoServiceModel>>() {

                        @Override
                        public void onFailure(ApiResult<List<AutoServiceModel>> t) {
                            // The reply can arrive after the screen is closing, so views are left
                            // alone in that case.
                            if (isDestroyed() || isFinishing())
                                return;
                            promptTv.setText("");
                            refreshLoadComplete(false);
                            PromptUtils.showShortToast(t.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isDestroyed() || isFinishing())
                                return;
                            // Only HTTP errors show a toast, using a fallback text when the
                            // message is blank; every error clears the prompt and ends loading.
                            if (e instanceof HttpException) {
                                String message = ((HttpException) e).message();
                                if (StringUtils.isBlank(message))
                                    PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                                else
                                    PromptUtils.showShortToast(message);
                            }
                            promptTv.setText("");
                            refreshLoadComplete(false);
                        }

                        @Override
                        public void onSuccess(ApiResult<List<AutoServiceModel>> t) {
                            if (!isDestroyed() && !isFinishing()) {
                                // getServiceList is only called with page 1, so each successful
                                // reply replaces both lists.
                                if (page == 1) {
                                    mItems.clear();
                                    storeList.clear();
                                }
                                // Sorting by distance happens here on the client, and only with a
                                // known location; otherwise the server's order is kept.
                                if (distanceRankSelect && lat != 0.0 && lon != 0.0 && t.getData() != null) {
                                    //排序
                                    distanceSort(t.getData());
                                }
                                if (t.getData() != null)
                                    storeList.addAll(t.getData());
                                // The first page shows at most ten items, for example items 0 to 9
                                // of 23; loadData hands out the rest.
                                if (storeList.size() > 10)
                                    mItems.addAll(storeList.subList(0, 10));
                                else
                                    mItems.addAll(storeList.subList(0, storeList.size()));
                                // An empty reply shows a no-data message only when nothing is on
                                // screen, and reports that no more pages follow.
                                if (t.getData() == null || t.getData().size() == 0) {
                                    if (mItems.size() == 0) {
                                        promptTv.setText("暂时没有适配您车型的数据");
                                    } else {
                                        promptTv.setVisibility(View.GONE);
                                    }
                                    refreshLoadComplete(false);
                                } else {
                                    promptTv.setVisibility(View.GONE);
                                    // Loading ends with the base class's isSuccess judgment of the
                                    // returned list.
                                    refreshLoadComplete(isSuccess(t.getData()));
                                }
                            }
                            refreshLoadComplete(true);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.pre_tv_title:
                // Tapping the title opens the car picker; its result is handled under request code
                // 1004 in onActivityResult.
                startActivityForResult(new Intent(ServiceStoreListActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
                break;
            case R.id.pre_tv_right_text:
                share(v);
                break;
            case R.id.synthesize_sequence:
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawers();
                }
                showServicePopupWindow();
                break;

            // Toggles distance sorting and turns the comprehensive tab back to plain black, but
            // leaves its label as it was.
            case R.id.distance_recent:
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawers();
                }
                comprehensiveRank.setTextColor(getResources().getColor(R.color.black_333333));
                distanceRankSelect = !distanceRankSelect;
                comprehensiveRankSelect = false;
                salesSelect = false;
                distanceRank.setChecked(distanceRankSelect);

                autoRefresh();
                break;
            // Drawer choices only take effect here: the checkboxes' current states become is4S and
            // isBeehiveShop, and the model's check flags become filterCondition.
            case R.id.sure_btn:
                mDrawerLayout.closeDrawers();
                if (fourSCB.isChecked()) {
                    is4S = "true";
                } else {
                    is4S = "";
                }
                if (beehiveShopCB.isChecked()) {
                    isBeehiveShop = "true";
                } else {
                    isBeehiveShop = "";
                }
                // With no definitions or no chosen type the type filter is dropped; otherwise
                // checkId picks the type whose checked values are serialized.
                if (filterList.size() == 0 || checkId == null) {
                    typeName = "";
                    filterCondition = "";
                } else {
                    typeName = filterList.get(checkId).getTypeName();
                    filterCondition = getFilterCondition(filterList.get(checkId).getFilterAttributeList());
                }
                autoRefresh();
                break;
            // Tapping the tab toggles the drawer. When no definitions are loaded it only requests
            // them, so their buttons appear on a later opening; buttons are rebuilt only while no
            // type is applied.
            case R.id.certify_service:
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    if (filterList.size() == 0) {
                        getServiceFilter();
                    } else {
                        if(StringUtils.isBlank(typeName)) {
                            flexRadioGroup.removeAllViews();
                            addRadioButton();
                        }
                    }
                    mDrawerLayout.openDrawer(Gravity.END);
                }
                break;

            // Unticks every drawer option, removes all filter views and clears every model check
            // flag, then requeries without filters.
            case R.id.clear_btn:
                mDrawerLayout.closeDrawers();
                fourSCB.setChecked(false);
                is4S = "";
                beehiveShopCB.setChecked(false);
                isBeehiveShop = "";
                typeName = "";
                filterCondition = "";
                flexRadioGroup.removeAllViews();
                filterValueLayout.removeAllViews();
                setDefaultFilterCheck(filterList);
                autoRefresh();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1004 carries the car picker result; a null intent means the picker was
            // closed without choosing.
            case 1004:
                if (data != null) {
                    platformNumber = data.getStringExtra("car_plat_number");
                    carId = data.getLongExtra("carId", 0);
                    // series_id arrives as a string and is parsed; Long.valueOf throws if it is
                    // absent or not a number.
                    hiSeriesId = Long.valueOf(data.getStringExtra("series_id"));
                    carModel = data.getStringExtra("car_detail");
                    levelId = data.getStringExtra("levelId");
                    title.setText(carModel);
                    // Stored so that getCarInfo restores this car next time the screen opens.
                    PreferenceUtils.setLongValue("series_id", hiSeriesId);
                    PreferenceUtils.setStringValue("levelId", levelId);
                    PreferenceUtils.setStringValue("car_detail", carModel);
                    promptTv.setVisibility(View.VISIBLE);
                    promptTv.setText("数据正在加载中...");
                    // Filter definitions depend on levelId, so they are fetched again for the new
                    // car before the list refreshes.
                    getServiceFilter();
                    autoRefresh();
                } else {
                    // Without a choice, and with the required car field still missing, no list can
                    // load, so the screen closes.
                    if ((StringUtils.isBlank(levelId) && carInfoNeed.equals("bindLevelId")) ||
                            (carInfoNeed.equals("bindHiSeriesId") && hiSeriesId == 0))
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
        // Writes each store's distance from the user into its storeDis, then sorts the list in
        // place, nearest first.
        if (list.size() != 0) {
            for (AutoServiceModel autoServiceModel : list) {
                LatLng latLng1 = new LatLng(lat, lon);
                // A store whose coordinates do not parse is measured from 0,0, as in 小保养's list.
                LatLng latLng2;
                try {
                    latLng2 = new LatLng(Double.valueOf(autoServiceModel.getMarsLat()), Double.valueOf(autoServiceModel.getMarsLon()));
                } catch (NumberFormatException | NullPointerException e) {
                    latLng2 = new LatLng(0, 0);
                }
                // Straight-line distance between the two points, stored on the model for the
                // comparator below.
                float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                autoServiceModel.setStoreDis(distance);
            }
        }
        //排序
        Collections.sort(list, new Comparator<AutoServiceModel>() {
            @Override
            public int compare(AutoServiceModel autoServiceModel, AutoServiceModel t1) {
                // Both branches return the difference truncated to int, so stores less than one
                // unit apart compare equal and keep their server order, since Collections.sort is
                // stable.
                double balance = autoServiceModel.getStoreDis() - t1.getStoreDis();
                if (balance == 0)
                    return (int) (autoServiceModel.getStoreDis() - t1.getStoreDis());
                return (int) balance;
            }
        });
    }

    /**
     * Adds one checkbox per filter type with the list index as its view id, so clicks map back to
     * filterList. Choice is single: clicking the ticked type clears everything, clicking another
     * clears all flags, ticks that type and rebuilds its attribute rows. All type boxes are then
     * re-synced from the model.
     */
    private void addRadioButton() {
        if (filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                final CheckBox checkBox = new CheckBox(this);
                // Each button is 68 by 28 dp with 8 dp left and bottom margins, matching the value
                // buttons.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DeviceUtils.dip2px(this, 68),
                        DeviceUtils.dip2px(this, 28));
                layoutParams.setMargins(DeviceUtils.dip2px(this, 8), 0, 0, DeviceUtils.dip2px(this, 8));
                checkBox.setGravity(Gravity.CENTER);
                checkBox.setButtonDrawable(android.R.color.transparent);
                checkBox.setText(filterList.get(i).getTypeName());
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                checkBox.setTextColor(getResources().getColorStateList(R.color.service_filter_cb_color));
                checkBox.setBackgroundResource(R.drawable.service_filter_background);
                checkBox.setLayoutParams(layoutParams);
                checkBox.setId(i);
                checkBox.setChecked(filterList.get(i).isCheck());
                flexRadioGroup.addView(checkBox);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (filterList.get(checkBox.getId()).isCheck()) {
                            setDefaultFilterCheck(filterList);
                            checkId = null;
                            filterValueLayout.removeAllViews();
                        } else {
                            setDefaultFilterCheck(filterList);
                            checkId = checkBox.getId();
                            filterList.get(checkId).setCheck(true);
                            filterValueLayout.removeAllViews();
                            addRadioGroup(filterList.get(checkId).getFilterAttributeList());
                        }
                        for (int k = 0; k < filterList.size(); k++) {
                            // Value checkboxes reuse ids from 0 but live in filterValueLayout, a
                            // different parent, so this lookup only finds type buttons.
                            CheckBox rb = (CheckBox) flexRadioGroup.findViewById(k);
                            rb.setChecked(filterList.get(k).isCheck());
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflates one row per attribute with its name and a group of value buttons, all placed in
     * filterValueLayout.
     */
    private void addRadioGroup(final List<FilterAttribute> filterAttributes) {
        if (filterAttributes != null && filterAttributes.size() > 0) {
            for (int j = 0; j < filterAttributes.size(); j++) {
                View view = View.inflate(this, R.layout.item_service_filter_type, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                final FlexRadioGroup radioGroup = (FlexRadioGroup) view.findViewById(R.id.item_flex_radio_group);
                name.setText(filterAttributes.get(j).getName());
                addFilterValueRadioButton(filterAttributes.get(j).getFilterValueMapList(), radioGroup);
                filterValueLayout.addView(view);
            }
        }
    }

    /**
     * Value buttons allow several choices per attribute; each click copies the box's state into
     * its FilterValueMap, which getFilterCondition reads on confirm. Ids are indexes within this
     * one group.
     */
    private void addFilterValueRadioButton(final List<FilterValueMap> filterValueMaps, FlexRadioGroup radioGroup) {
        if (filterValueMaps == null || filterValueMaps.size() == 0) {
            return;
        }
        for (int i = 0; i < filterValueMaps.size(); i++) {
            final CheckBox rb = new CheckBox(this);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DeviceUtils.dip2px(this, 68),
                    DeviceUtils.dip2px(this, 28));
            layoutParams.setMargins(DeviceUtils.dip2px(this, 8), 0, 0, DeviceUtils.dip2px(this, 8));
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setText(filterValueMaps.get(i).getFilterValue());
            rb.setMaxLines(2);
            rb.setEllipsize(TextUtils.TruncateAt.END);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            rb.setTextColor(getResources().getColorStateList(R.color.service_filter_cb_color));
            rb.setBackgroundResource(R.drawable.service_filter_background);
            rb.setLayoutParams(layoutParams);
            rb.setId(i);
            rb.setChecked(filterValueMaps.get(i).isCheck());
            radioGroup.addView(rb);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterValueMaps.get(rb.getId()).setCheck(rb.isChecked());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press; only a closed drawer lets the screen go back.
        if (mDrawerLayout.isDrawerOpen(Gravity.END))
            mDrawerLayout.closeDrawers();
        else
            super.onBackPressed();
    }

    /**
     * Clears the flag of every type and every value, so callers then rebuild or re-sync the views.
     * It expects every attribute list and value list to be non-null.
     */
    private void setDefaultFilterCheck(List<ServiceFilterModel> serviceFilterModels) {
        for (ServiceFilterModel filterModel : serviceFilterModels) {
            filterModel.setCheck(false);
            for (FilterAttribute filterAttribute : filterModel.getFilterAttributeList()) {
                for (FilterValueMap map : filterAttribute.getFilterValueMapList()) {
                    map.setCheck(false);
                }
            }
        }
    }

    /**
     * For each attribute with at least one checked value, joins the values with commas under its
     * sign; for example values X and Z checked under one sign give a single FilterModel with
     * "X,Z". Attributes with nothing checked are left out, and no checks at all give "".
     */
    private String getFilterCondition(List<FilterAttribute> filterAttributes) {
        if (filterAttributes == null || filterAttributes.size() == 0) {
            return "";
        } else {
            List<FilterModel> filterModelList = new ArrayList<>();
            for (FilterAttribute filterAttribute : filterAttributes) {
                String sign = filterAttribute.getSign();
                String value = "";
                List<FilterValueMap> filterValueMaps = filterAttribute.getFilterValueMapList();
                for (FilterValueMap filterValueMap : filterValueMaps) {
                    if (filterValueMap.isCheck()) {
                        if (!StringUtils.isBlank(value)) {
                            value = value + "," + filterValueMap.getFilterValue();
                        } else {
                            value = filterValueMap.getFilterValue();
                        }
                    }
                }
                if (!StringUtils.isBlank(value)) {
                    filterModelList.add(new FilterModel(sign, value));
                }
            }
            if (filterModelList.size() > 0) {
                // Serialized by JSONUtils; this string becomes filterCondition and is URL-encoded
                // later.
                return JSONUtils.toJSONString(filterModelList);
            }
        }
        return "";
    }

    private void showServicePopupWindow() {
        if (serviceSelectPopupWindow == null) {
            // Each choice renames the tab, colours it red, sets exactly one sort flag, unticks
            // distance and refreshes.
            serviceSelectPopupWindow = new ServiceSelectPopupWindow(ServiceStoreListActivity.this, findViewById(R.id.view)) {
                @Override
                public void allSelect() {
                    comprehensiveRank.setText("综合排序");
                    comprehensiveRank.setTextColor(getResources().getColor(R.color.red_df0b11));
                    comprehensiveRankSelect = true;
                    distanceRankSelect = false;
                    priceSelect = false;
                    salesSelect = false;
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
        // Below API 24 the popup drops down from the anchor view. From 24 on it is placed at x 0
        // and an absolute y of the anchor's screen top plus its height; for an anchor at y 300
        // that is 120 tall, y is 420.
        if (Build.VERSION.SDK_INT < 24)
            serviceSelectPopupWindow.showAsDropDown(findViewById(R.id.view));
        else {
            int[] location = new int[2];
            findViewById(R.id.view).getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            serviceSelectPopupWindow.showAtLocation((View) findViewById(R.id.view), Gravity.NO_GRAVITY, 0, findViewById(R.id.view).getHeight() + y);
        }
    }


    private void share(final View view) {
        // Share content is fetched on every tap. The popup is built once, so its share actions
        // keep the ShareModel from the first successful reply, and later replies only show the
        // popup again.
        AutoService.getInstance().shareServiceList(appIndex, new HycApiCallBack<ShareModel>() {
            @Override
            public void onSuccess(ApiResult<ShareModel> t) {
                final ShareModel shareModel = t.getData();
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(ServiceStoreListActivity.this, view) {
                        @Override
                        public void shareWeiXin() {
                            ShareUtils.shareWeb(ServiceStoreListActivity.this, shareModel.getShareLink(), shareModel.getTitle(), shareModel.getSummary(), shareModel.getIconUrl(),
                                    R.mipmap.logo, SHARE_MEDIA.WEIXIN, findViewById(R.id.view));
                        }

                        @Override
                        public void shareWeiXinCircle() {
                            ShareUtils.shareWeb(ServiceStoreListActivity.this, shareModel.getShareLink(), shareModel.getTitle(), shareModel.getSummary(), shareModel.getIconUrl(),
                                    R.mipmap.logo, SHARE_MEDIA.WEIXIN_CIRCLE, findViewById(R.id.view));
                        }

                        @Override
                        public void shareSina() {
                            ShareUtils.shareWeb(ServiceStoreListActivity.this, shareModel.getShareLink(), shareModel.getTitle(), shareModel.getSummary(), shareModel.getIconUrl(),
                                    R.mipmap.logo, SHARE_MEDIA.SINA, findViewById(R.id.view));
                        }
                    };
                    // Focusable so the popup takes input while it is shown in the centre.
                    sharePopupWindow.setFocusable(true);
                }
                sharePopupWindow.showInCenter();
            }
        });
    }
}
