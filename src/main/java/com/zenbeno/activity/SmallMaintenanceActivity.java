/*
 * Lists service shops for one maintenance service that fit the user's car, with sorting, a filter
 * drawer and quick-filter popups. On start it reads the stored city, coordinates and car from
 * preferences. It then asks the server which service type the entry index maps to and which car
 * field it needs. If that field is missing, it takes the car from the customer profile or opens
 * car selection before loading filters and shops. findByServiceType returns one full result list,
 * kept in storeList, which loadData hands to the adapter five items per page. Filter state lives
 * in three places: filterList (the server model), cacheList (unconfirmed checkbox state in the
 * drawer) and filterCondition (the JSON sent with each query).
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.zenbeno.R;
import com.zenbeno.adapter.SmallMaintenanceRecyclerAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.FilterAttribute;
import com.zenbeno.model.FilterModel;
import com.zenbeno.model.FilterValueMap;
import com.zenbeno.model.ServiceFilterModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleItemClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.FlexRadioGroup;
import com.zenbeno.view.ServiceSelectPopupWindow;
import com.zenbeno.view.ShortcutFilterPopupWindow;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 小保养
 */

public class SmallMaintenanceActivity extends BaseRefreshLoadActivity<AutoServiceModel> implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.synthesize_sequence)
    TextView comprehensiveRank;
    @BindView(R.id.distance_recent)
    CheckBox distanceRank;
    @BindView(R.id.id_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.certify_service)
    CheckBox certifyService;
    /**
     * The quick-filter strip placed outside the list. Its twin, belowFixHeader, sits inside the
     * list header. Both copies share one click listener and always get the same button texts.
     */
    @BindView(R.id.fix_header)
    LinearLayout aboveFixHeader;
    @BindView(R.id.four_s)
    CheckBox fourSCB;
    @BindView(R.id.beehive_shop)
    CheckBox beehiveShopCB;
    /**
     * Holds one row per filter attribute. addRadioGroup rebuilds it when the drawer opens while
     * isNeedToAddView is set.
     */
    @BindView(R.id.filter_value_layout)
    LinearLayout filterValueLayout;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.clear_btn)
    Button clearBtn;
    /**
     * Shows loading and "no data" text over the list. getServiceList looks it up again before each
     * use.
     */
    @BindView(R.id.prompt_tv)
    TextView promptTv;
    /**
     * Created on the first quick-filter tap and reused for all eight quick-filter buttons.
     */
    private ShortcutFilterPopupWindow shortcutFilterPopupWindow;
    private RadioButton aboveEngineOilGradeRb;
    private LinearLayout belowFixHeader;
    private RadioButton belowEngineOilGradeRb;
    private RadioButton aboveBaseOilTypeRb;
    private RadioButton belowBaseOilTypeRb;
    private RadioButton aboveViscosityRb;
    private RadioButton belowViscosityRb;
    private RadioButton aboveRefilledRb;
    private RadioButton belowRefilledRb;
    private RadioGroup aboveRadioGroup;
    private RadioGroup belowRadioGroup;
    private ServiceSelectPopupWindow serviceSelectPopupWindow;
    private RecyclerView recyclerView;
    private TextView carModelTv;
    private TextView carInfoTv;
    private TextView recommendTv;
    private TextView contentTv;
    private SmallMaintenanceRecyclerAdapter adapter;
    /**
     * Entry index from the launching intent, -1 when absent. It is sent to the server to resolve
     * the service type and the filter set.
     */
    private int appIndex;
    /**
     * Set from the appIndexServiceTypeIds reply. carInfoNeed names the car field that must be
     * known before shops load, either "bindHiSeriesId" or "bindLevelId".
     */
    private String serviceTypeId;
    private String carInfoNeed;
    private String levelId;
    /**
     * A value of 0 means no series is known yet.
     */
    private long hiSeriesId;
    private String baseOilType = "";
    private String viscosity = "";
    private String oilGrade = "";
    /**
     * is4S and isBeehiveShop are either "true" or "" and are sent as shop-type filters.
     */
    private String is4S = "";
    private String isBeehiveShop = "";
    /**
     * A JSON array of sign/value pairs built by getFilterCondition, or "" when nothing is checked.
     */
    private String filterCondition = "";
    /**
     * The four sort flags are sent to the server as "true"/"false" strings. The sort popup sets
     * exactly one of its three and clears the others.
     */
    private boolean comprehensiveRankSelect = false;
    private boolean salesSelect = false;
    private boolean priceSelect = false;
    private boolean distanceRankSelect = false;
    /**
     * lat and lon stay 0 when no location is stored, and a 0 skips every distance calculation.
     */
    private double lat = 0;
    private double lon = 0;
    private int adapterHeaderHeight;
    /**
     * Default city name. initViews replaces it with the stored city minus the "市" suffix.
     */
    private String locationCity = "济南";
    private int removeY = 0;
    /**
     * Server filter tree. Only element 0 and its attribute list are read.
     */
    private List<ServiceFilterModel> filterList = new ArrayList<>();
    /**
     * The whole result of the last query. mItems holds only the pages shown so far.
     */
    private List<AutoServiceModel> storeList = new ArrayList<>();
    /**
     * carId and platformNumber come from the customer profile or from car selection and are only
     * forwarded to the detail screen.
     */
    private long carId;
    private String platformNumber;
    private String carModel;
    /**
     * The checked refill-volume value, forwarded to the detail screen. It is reset explicitly on
     * clear because getFilterCondition never blanks it.
     */
    private String refilled;
    private View.OnClickListener rbClickListener = null;

    @Override
    public int getContentView() {
        return R.layout.activity_small_maintenance;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Extras that are absent give -1, which is still passed to the server as is.
        appIndex = getIntent().getIntExtra("auto_service_select_service_position", -1);
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city"))) {
            locationCity = PreferenceUtils.getStringValue("current_city").replaceAll("市", "");
        }
        // Coordinates are stored as strings and parsed here. When absent, they keep the 0 that
        // disables distance features.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lat"))) {
            lat = Double.valueOf(PreferenceUtils.getStringValue("current_city_lat"));
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lon"))) {
            lon = Double.valueOf(PreferenceUtils.getStringValue("current_city_lon"));
        }
        addServiceHeaderView();
        // The stored car is used only when both a levelId and a non-zero series id were saved.
        // Otherwise the server reply below decides what to do.
        if (StringUtils.isNotBlank(PreferenceUtils.getStringValue("levelId")) && PreferenceUtils.getLongValue("series_id") != 0) {
            hiSeriesId = PreferenceUtils.getLongValue("series_id");
            levelId = PreferenceUtils.getStringValue("levelId");
            carModel = PreferenceUtils.getStringValue("car_detail");
            carModelTv.setText(carModel);
            setTitleText(carModel);
        }
        // Nothing loads until this reply arrives, because serviceTypeId is required by
        // getServiceList.
        GarageServiceCenterService.getInstance().appIndexServiceTypeIds(appIndex, new HycApiCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(ApiResult<Map<String, String>> t) {
                serviceTypeId = t.getData().get("serviceTypeId");
                carInfoNeed = t.getData().get("bindCarInfo");
                // The car is missing when the required field is empty. Example: carInfoNeed
                // "bindLevelId" with a blank levelId, or "bindHiSeriesId" with hiSeriesId 0.
                if ((carInfoNeed.equals("bindHiSeriesId") && hiSeriesId == 0) || (carInfoNeed.equals("bindLevelId") && StringUtils.isBlank(levelId))) {
                    // A logged-in user (non-zero customerId and a token) gets the car from their
                    // profile. Anyone else is sent to car selection, whose result arrives in
                    // onActivityResult.
                    if (PreferenceUtils.getLongValue("customerId") != 0
                            && StringUtils.isNotBlank(PreferenceUtils.getStringValue("token"))) {
                        getInfo();
                    } else {
                        startActivityForResult(new Intent(SmallMaintenanceActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
                    }
                } else {
                    autoRefresh();
                    getServiceFilter();
                }
            }
        });
        // The above-strip buttons use the same ids as their below-strip twins, so each lookup is
        // scoped to its own container.
        aboveEngineOilGradeRb = (RadioButton) aboveFixHeader.findViewById(R.id.engine_oil_grade);
        aboveBaseOilTypeRb = (RadioButton) aboveFixHeader.findViewById(R.id.base_oil_type);
        aboveViscosityRb = (RadioButton) aboveFixHeader.findViewById(R.id.viscosity);
        aboveRefilledRb = (RadioButton) aboveFixHeader.findViewById(R.id.refilled);
        aboveRadioGroup = ((RadioGroup) aboveFixHeader.findViewById(R.id.fix_header_radio_group));
        // One listener serves all eight quick-filter buttons. The tapped view's id selects which
        // attribute the popup lists.
        rbClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shortcutFilterPopupWindow == null) {
                    shortcutFilterPopupWindow = new ShortcutFilterPopupWindow(SmallMaintenanceActivity.this, v, filterList) {
                        @Override
                        public void refreshList(List<FilterAttribute> cacheFilterList) {
                            // An empty list leaves the previous filterCondition in place.
                            if (cacheFilterList.size() != 0)
                                filterCondition = getFilterCondition(cacheFilterList);
                            contentTv.setText("我们已为您提供筛选方案，如果您希望平台推荐保养方案，请点击\"最佳匹配\"");
                            shortcutFilterPopupWindow.dismiss();
                            // Writing the edits into filterList keeps the drawer and later popups
                            // showing the same choices.
                            filterList.get(0).setFilterAttributeList(cacheFilterList);
                            isNeedToAddView = true;
                            autoRefresh();
                            removeY = 0;
                        }

                        @Override
                        public void clearFilter(List<ServiceFilterModel> filters, int tag) {
                            isNeedToAddView = true;
                            if (tag == 3) {
                                refilled = "";
                            }
                            // When no attributes remain, filterCondition keeps its previous value.
                            if (filters.get(0).getFilterAttributeList().size() > 0)
                                filterCondition = getFilterCondition(filters.get(0).getFilterAttributeList());
                            // Replaces the filterList reference with the list the popup returns.
                            filterList = filters;
                            contentTv.setText("我们已为您提供筛选方案，如果您希望平台推荐保养方案，请点击\"最佳匹配\"");
                            shortcutFilterPopupWindow.dismiss();
                            autoRefresh();
                            removeY = 0;
                        }
                    };
                    shortcutFilterPopupWindow.setFocusable(true);
                    // After any dismissal both strips are reset together, so neither copy keeps a
                    // highlighted tab.
                    shortcutFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            aboveRadioGroup.check(0);
                            belowRadioGroup.check(0);
                        }
                    });
                }
                switch (v.getId()) {
                    case R.id.engine_oil_grade:
                        shortcutFilterPopupWindow.addFlexRadioButton("firstGrade");
                        break;
                    case R.id.base_oil_type:
                        shortcutFilterPopupWindow.addFlexRadioButton("baseOilType");
                        break;
                    case R.id.viscosity:
                        shortcutFilterPopupWindow.addFlexRadioButton("viscosity");
                        break;
                    case R.id.refilled:
                        shortcutFilterPopupWindow.addFlexRadioButton("refilled");
                        break;
                }
                // Below API 24 the popup drops down from the tapped view. On 24 and later it is
                // placed at x 0 just under the view's screen position. Example: a view at screen y
                // 300 with height 120 puts the popup at y 420.
                if (Build.VERSION.SDK_INT < 24) {
                    shortcutFilterPopupWindow.showAsDropDown(v);
                } else {
                    int[] point = new int[2];
                    v.getLocationOnScreen(point);
                    int x = point[0];
                    int y = point[1];
                    shortcutFilterPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, y + v.getHeight());
                }
            }
        };
        aboveEngineOilGradeRb.setOnClickListener(rbClickListener);
        aboveBaseOilTypeRb.setOnClickListener(rbClickListener);
        aboveViscosityRb.setOnClickListener(rbClickListener);
        aboveRefilledRb.setOnClickListener(rbClickListener);
        belowEngineOilGradeRb.setOnClickListener(rbClickListener);
        belowBaseOilTypeRb.setOnClickListener(rbClickListener);
        belowViscosityRb.setOnClickListener(rbClickListener);
        belowRefilledRb.setOnClickListener(rbClickListener);
        adapter.setLat(lat);
        adapter.setLon(lon);
        certifyService.setOnClickListener(this);
        comprehensiveRank.setOnClickListener(this);
        distanceRank.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        // Keeps the certifyService checkbox in step with the drawer: checked while it is open,
        // unchecked once it closes.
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

        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Distance stays 0 when no location is stored or the shop coordinates fail to
                // parse.
                double distance = 0;
                if (lat != 0 && lon != 0) {
                    try {
                        LatLng center = new LatLng(lat, lon);
                        // Uses the shop's getMarsLat/getMarsLon. distanceSort reads getLat/getLon
                        // instead.
                        LatLng markerLatLng = new LatLng(Double.valueOf(mItems.get(position).getMarsLat()), Double.valueOf(mItems.get(position).getMarsLon()));
                        // AMapUtils.calculateLineDistance returns the straight-line distance in
                        // metres.
                        distance = AMapUtils.calculateLineDistance(center, markerLatLng);
                    } catch (NumberFormatException e) {
                        // unparsable coordinates: keep distance at 0
                    }
                }
                Intent intent = new Intent(SmallMaintenanceActivity.this, AutoServiceDetailActivity.class);
                // position indexes mItems, the same list the adapter displays.
                intent.putExtra("auto_service_select_service_position", mItems.get(position).getKeyId());
                intent.putExtra("auto_service_select_service_type", mItems.get(position).getProjectName());
                intent.putExtra("distance", distance);
                intent.putExtra("series_id", hiSeriesId);
                intent.putExtra("levelId", levelId);
                intent.putExtra("carId", carId);
                intent.putExtra("car_plat_number", platformNumber);
                intent.putExtra("car_detail", carModel);
                intent.putExtra("refilled", refilled);
                intent.putExtra("small_maintenance_price", mItems.get(position).getMarketPrice());
                startActivity(intent);
            }
        });
    }


    /**
     * Inflates the list header that holds the car labels, the recommendation text and the below
     * quick-filter strip. setHeaderAndEmpty(true) keeps this header visible when the list has no
     * items.
     */
    private void addServiceHeaderView() {
        View view = View.inflate(this, R.layout.header_view_small_maintenance, null);
        carModelTv = (TextView) view.findViewById(R.id.car_model);
        carInfoTv = (TextView) view.findViewById(R.id.car_info);
        recommendTv = (TextView) view.findViewById(R.id.recommend);
        contentTv = (TextView) view.findViewById(R.id.content);
        Button changeCarBtn = (Button) view.findViewById(R.id.change_car_btn);
        Button mostBetterBtn = (Button) view.findViewById(R.id.most_better_filter_btn);
        belowFixHeader = (LinearLayout) view.findViewById(R.id.fix_header);
        belowEngineOilGradeRb = (RadioButton) belowFixHeader.findViewById(R.id.engine_oil_grade);
        belowBaseOilTypeRb = (RadioButton) belowFixHeader.findViewById(R.id.base_oil_type);
        belowViscosityRb = (RadioButton) belowFixHeader.findViewById(R.id.viscosity);
        belowRefilledRb = (RadioButton) belowFixHeader.findViewById(R.id.refilled);
        belowRadioGroup = ((RadioGroup) belowFixHeader.findViewById(R.id.fix_header_radio_group));
        mostBetterBtn.setOnClickListener(this);
        // Requires adapter, created in getAdapter, to exist already.
        adapter.addHeaderView(view);
        adapter.setHeaderAndEmpty(true);
    }


    /**
     * Builds the adapter over mItems. Clearing or adding to mItems and then calling
     * notifyDataSetChanged is how every method here updates the list.
     */
    @Override
    public BaseQuickAdapter<AutoServiceModel, BaseViewHolder> getAdapter() {
        adapter = new SmallMaintenanceRecyclerAdapter(mItems, true);
        return adapter;
    }

    /**
     * Page 1 clears the list and queries the server. Every page then slices storeList into blocks
     * of five. Example with 12 stored shops: page 2 adds items 5–9, page 3 adds 10–11, and page 4
     * starts at 15 ≥ 12 so it reports no more data.
     */
    @Override
    public void loadData(final int page) {
        if (page == 1) {
            mItems.clear();
            adapter.notifyDataSetChanged();
            getServiceList(page);
        }
        // An empty storeList reports nothing here. For page 1, the server callback reports
        // completion instead.
        if (storeList.size() != 0) {
            if ((page - 1) * 5 < storeList.size()) {
                if (page * 5 <= storeList.size()) {
                    mItems.addAll(storeList.subList((page - 1) * 5, page * 5));
                    adapter.notifyDataSetChanged();
                } else {
                    mItems.addAll(storeList.subList((page - 1) * 5, storeList.size()));
                    adapter.notifyDataSetChanged();
                }
                refreshLoadComplete(true);
            } else {
                refreshLoadComplete(false);
            }
        }
    }

    /**
     * Queries only when both serviceTypeId and levelId are known. Otherwise the prompt is shown
     * with whatever text it already held.
     */
    private void getServiceList(final int page) {
        promptTv = (TextView) findViewById(R.id.prompt_tv);
        promptTv.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(serviceTypeId) && StringUtils.isNotBlank(levelId)) {
            promptTv.setText("数据正在加载中...");
            // The query carries the city, car ids, service type, shop-type flags, filter JSON and
            // the four sort flags as strings.
            GarageServiceCenterService.getInstance().findByServiceType(null, null, locationCity, levelId, hiSeriesId, serviceTypeId, String.valueOf(is4S), isBeehiveShop, filterCondition, String.valueOf(comprehensiveRankSelect), String.valueOf(distanceRankSelect), String.valueOf(salesSelect), String.valueOf(priceSelect), new HycApiCallBack<List<AutoServiceModel>>() {
                        @Override
                        public void onSuccess(ApiResult<List<AutoServiceModel>> t) {
                            // Skips all UI work when the reply arrives after the activity is
                            // finishing or destroyed.
                            if (!isDestroyed() && !isFinishing()) {
                                // On page 1 both lists are reset, so a new query never appends to
                                // the old results.
                                if (page == 1) {
                                    mItems.clear();
                                    storeList.clear();
                                }
                                // Distance ordering is done locally and only when the distance
                                // toggle is on and a location exists. It sorts the reply before it
                                // is copied into storeList.
                                if (distanceRankSelect && lat != 0 && lon != 0 && t.getData() != null) {
                                    distanceSort(t.getData());
                                }
                                if (t.getData() != null)
                                    storeList.addAll(t.getData());
                                // Only the first five results are shown now. The rest stay in
                                // storeList for loadData to page through.
                                if (storeList.size() > 5) {
                                    mItems.addAll(storeList.subList(0, 5));
                                } else {
                                    mItems.addAll(storeList.subList(0, storeList.size()));
                                }
                                adapter.notifyDataSetChanged();
                                // An empty reply shows the "no data for your car" text only when
                                // nothing is displayed at all.
                                if (t.getData() == null || t.getData().size() == 0) {
                                    if (mItems.size() == 0) {
                                        promptTv.setText("暂时没有适配您车型的数据");
                                    } else {
                                        promptTv.setVisibility(View.GONE);
                                    }
                                    refreshLoadComplete(false);
                                } else {
                                    promptTv.setVisibility(View.GONE);
                                    refreshLoadComplete(isSuccess(t.getData()));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isDestroyed() && !isFinishing()) {
                                // A timeout gets its own toast. An HttpException shows its
                                // message, or a generic text when the message is blank. Every
                                // error clears the prompt and ends loading.
                                if (e instanceof SocketTimeoutException) {
                                    PromptUtils.showShortToast("请求超时，稍后再试");
                                    promptTv.setText("");
                                    refreshLoadComplete(false);
                                } else {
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
                            }
                        }

                        @Override
                        public void onFailure(ApiResult<List<AutoServiceModel>> t) {
                            if (!isDestroyed() && !isFinishing()) {
                                promptTv.setText("");
                                refreshLoadComplete(false);
                                PromptUtils.showShortToast(t.getMsg());
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1004:
                if (data != null) {
                    platformNumber = data.getStringExtra("car_plat_number");
                    carId = data.getLongExtra("carId", 0);
                    // series_id arrives as a string and is parsed to a long.
                    hiSeriesId = Long.valueOf(data.getStringExtra("series_id"));
                    carModel = data.getStringExtra("car_detail");
                    levelId = data.getStringExtra("levelId");
                    carModelTv.setText(carModel);
                    setTitleText(carModel);
                    PreferenceUtils.setLongValue("series_id", hiSeriesId);
                    PreferenceUtils.setStringValue("levelId", levelId);
                    PreferenceUtils.setStringValue("car_detail", carModel);
                    promptTv.setVisibility(View.VISIBLE);
                    promptTv.setText("数据正在加载中...");
                    mItems.clear();
                    adapter.notifyDataSetChanged();
                    getServiceFilter();
                    autoRefresh();
                } else if ((StringUtils.isBlank(levelId) && carInfoNeed.equals("bindLevelId")) || (carInfoNeed.equals("bindHiSeriesId") && hiSeriesId == 0)) {
                    finish();
                }
                break;
        }
    }

    /**
     * Uses the profile car only when carId, series id, levelId and model are all present.
     * Otherwise it falls back to car selection.
     */
    private void getInfo() {
        CustomerCenterService.getInstance().getCustomerInfo(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> t) {
                if (t.getData().getCarId() != 0 && t.getData().getHiSeriesId() != 0 && StringUtils.isNotBlank(t.getData().getLevelId()) && StringUtils.isNotBlank(t.getData().getCarModel())) {
                    platformNumber = t.getData().getPlatformNumber();
                    carId = t.getData().getCarId();
                    hiSeriesId = t.getData().getHiSeriesId();
                    carModel = t.getData().getCarModel();
                    levelId = t.getData().getLevelId();
                    carModelTv.setText(carModel);
                    setTitleText(carModel);
                    getServiceFilter();
                    autoRefresh();
                } else {
                    startActivityForResult(new Intent(SmallMaintenanceActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
                }
            }
        });
    }

    /**
     * Stores each shop's straight-line distance in metres from the current location and sorts
     * ascending. Unparsable coordinates are treated as 0,0.
     */
    private void distanceSort(List<AutoServiceModel> warehouseModelList) {
        if (warehouseModelList.size() != 0) {
            for (AutoServiceModel warehouseModel : warehouseModelList) {
                LatLng center = new LatLng(lat, lon);
                LatLng markerLatLng;
                try {
                    markerLatLng = new LatLng(Double.valueOf(warehouseModel.getLat()), Double.valueOf(warehouseModel.getLon()));
                } catch (NumberFormatException e) {
                    markerLatLng = new LatLng(0, 0);
                }
                float distance = AMapUtils.calculateLineDistance(center, markerLatLng);
                warehouseModel.setStoreDis(distance);
            }
        }
        Collections.sort(warehouseModelList, new Comparator<AutoServiceModel>() {
            @Override
            public int compare(AutoServiceModel ol, AutoServiceModel ne) {
                // Both branches return the difference cast to int, so shops less than one metre
                // apart compare as equal. Example: 1200.4 vs 1199.9 gives (int)0.5 = 0.
                double r = ol.getStoreDis() - ne.getStoreDis();
                return r == 0 ? (int) (ol.getStoreDis() - ne.getStoreDis()) : (int) r;
            }
        });
    }

    /**
     * filterList is cleared and refilled in place, and only on success. A reply with no data
     * leaves it empty, and opening the drawer then requests it again.
     */
    private void getServiceFilter() {
        GarageServiceCenterService.getInstance().getServiceListAndFilter(appIndex, levelId, new HycApiCallBack<List<ServiceFilterModel>>() {
            @Override
            public void onSuccess(ApiResult<List<ServiceFilterModel>> t) {
                filterList.clear();
                if (t.getData() != null && t.getData().size() != 0)
                    filterList.addAll(t.getData());
            }
        });
    }

    /**
     * Builds drawer rows only from the first filter model's attributes.
     */
    private void addRadioButton() {
        if (filterList.size() > 0)
            addRadioGroup(filterList.get(0).getFilterAttributeList());
    }

    /**
     * Set when the drawer rows no longer match the current state. Checkbox clicks, popup edits and
     * clear set it, and opening the drawer consumes it.
     */
    private boolean isNeedToAddView = true;

    /**
     * Loop index shared with addFilterValueRadioButton, which reads it to choose the cacheList
     * row. It has to be a field for that reason.
     */
    private int j;

    /**
     * Inflates one titled row per attribute. Each row's FlexRadioGroup id is set to the attribute
     * index so click handlers can find both the attribute and its cacheList row.
     */
    private void addRadioGroup(List<FilterAttribute> filterAttributes) {
        cacheList.clear();
        if (filterAttributes != null && filterAttributes.size() > 0) {
            for (j = 0; j < filterAttributes.size(); j++) {
                // cacheList is refilled with one row per attribute every time the drawer is built.
                // The row index must match the attribute index for later lookups to work.
                cacheList.add(new ArrayList<>());
                View view = View.inflate(this, R.layout.item_service_filter_type, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                FlexRadioGroup radioGroup = (FlexRadioGroup) view.findViewById(R.id.item_flex_radio_group);
                radioGroup.setId(j);
                name.setText(filterAttributes.get(j).getName());
                // An optionType of 0 makes the row single-choice. Any other value allows several
                // choices.
                addFilterValueRadioButton(filterAttributes.get(j).getOptionType() == 0, filterAttributes.get(j).getFilterValueMapList(), radioGroup);
                filterValueLayout.addView(view);
            }
        }
    }

    /**
     * Adds one checkbox per filter value. Each box's id is its value index, and its checked state
     * comes from the model and is also recorded in cacheList row j.
     */
    private void addFilterValueRadioButton(final boolean isSingleCheck, List<FilterValueMap> filterValueMaps, final FlexRadioGroup radioGroup) {
        if (filterValueMaps != null && filterValueMaps.size() != 0) {
            for (int i = 0; i < filterValueMaps.size(); i++) {
                cacheList.get(j).add(filterValueMaps.get(i).isCheck());
                final CheckBox rb = new CheckBox(this);
                FlexboxLayout.LayoutParams flexLayoutParams = new FlexboxLayout.LayoutParams(DeviceUtils.dip2px(SmallMaintenanceActivity.this, 68), DeviceUtils.dip2px(SmallMaintenanceActivity.this, 28));
                flexLayoutParams.setMargins(DeviceUtils.dip2px(SmallMaintenanceActivity.this, 8), 0, 0, DeviceUtils.dip2px(SmallMaintenanceActivity.this, 8));
                rb.setGravity(Gravity.CENTER);
                //去除RadioButton前的原点
                rb.setButtonDrawable(android.R.color.transparent);
                // The three base-oil keys get display labels. Any other value is shown as sent by
                // the server.
                switch (filterValueMaps.get(i).getFilterValue()) {
                    case "fullySyntheticOil":
                        rb.setText("全合成");
                        break;
                    case "semiSyntheticOil":
                        rb.setText("半合成");
                        break;
                    case "mineralOil":
                        rb.setText("矿物油");
                        break;
                    default:
                        rb.setText(filterValueMaps.get(i).getFilterValue());
                        break;
                }
                rb.setMaxLines(2);
                rb.setEllipsize(TextUtils.TruncateAt.END);
                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                rb.setTextColor(getResources().getColorStateList(R.color.service_filter_cb_color));
                rb.setBackgroundResource(R.drawable.service_filter_background);
                rb.setLayoutParams(flexLayoutParams);
                rb.setId(i);
                rb.setChecked(filterValueMaps.get(i).isCheck());
                Log.e("check", filterValueMaps.get(i).getFilterValue() + String.valueOf(filterValueMaps.get(i).isCheck()));
                radioGroup.addView(rb);
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: the whole row is cleared, the tapped box's new state is
                        // recorded, and every box is repainted from cacheList. Example:
                        // [true,false,false] and a tap on box 2 gives [false,false,true]. Tapping
                        // the checked box again unchecks it and leaves the row empty.
                        if (isSingleCheck) {
                            for (int i = 0; i < filterList.get(0).getFilterAttributeList().get(radioGroup.getId()).getFilterValueMapList().size(); i++) {
                                cacheList.get(radioGroup.getId()).set(i, false);
                            }
                            cacheList.get(radioGroup.getId()).set(rb.getId(), rb.isChecked());
                            FlexRadioGroup frg = (FlexRadioGroup) rb.getParent();
                            for (int i = 0; i < frg.getChildCount(); i++) {
                                CheckBox cb = (CheckBox) frg.getChildAt(i);
                                cb.setChecked(cacheList.get(radioGroup.getId()).get(i));
                            }
                        } else {
                            // Multiple choice only records the tapped box's new state.
                            cacheList.get(radioGroup.getId()).set(rb.getId(), rb.isChecked());
                        }
                        // Marking the drawer stale means reopening it rebuilds the rows from
                        // filterList, which drops edits that were not confirmed with the sure
                        // button.
                        isNeedToAddView = true;
                    }
                });
            }
        }
    }

    /**
     * The drawer's working checkbox state, one row per attribute and one flag per value.
     * updateList copies it into filterList only when the sure button is pressed.
     */
    private List<List<Boolean>> cacheList = new ArrayList<>();

    /**
     * Assumes cacheList has the same row count and lengths as filterList's first model, as built
     * by addRadioGroup.
     */
    private void updateList() {
        for (int i = 0; i < filterList.get(0).getFilterAttributeList().size(); i++) {
            for (int a = 0; a < filterList.get(0).getFilterAttributeList().get(i).getFilterValueMapList().size(); a++) {
                filterList.get(0).getFilterAttributeList().get(i).getFilterValueMapList().get(a).setCheck(cacheList.get(i).get(a));
            }
        }
    }

    /**
     * Unchecks every model in the tree and every cached flag, so both the next drawer build and
     * the next getFilterCondition see nothing selected.
     */
    private void setClearFilterCheck(List<ServiceFilterModel> serviceFilterModels) {
        for (ServiceFilterModel filterModel : serviceFilterModels) {
            filterModel.setCheck(false);
            for (FilterAttribute filterAttribute : filterModel.getFilterAttributeList()) {
                for (FilterValueMap map : filterAttribute.getFilterValueMapList()) {
                    map.setCheck(false);
                }
            }
        }
        for (int i = 0; i < cacheList.size(); i++) {
            for (int j = 0; j < cacheList.get(i).size(); j++) {
                cacheList.get(i).set(j, false);
            }
        }
    }

    /**
     * For each attribute, joins the checked values with commas, updates both strip labels for
     * known signs, and keeps non-blank pairs. The result is their JSON, or "" when none. Example:
     * two base-oil values checked give "a,b", which matches no label case, so both labels become
     * blank.
     */
    private String getFilterCondition(List<FilterAttribute> filterAttributes) {
        if (filterAttributes != null && filterAttributes.size() != 0) {
            List<FilterModel> filterModelList = new ArrayList<>();
            for (FilterAttribute filterAttribute : filterAttributes) {
                String sign = filterAttribute.getSign();
                String value = "";
                for (FilterValueMap filterValueMap : filterAttribute.getFilterValueMapList()) {
                    if (filterValueMap.isCheck()) {
                        if (!StringUtils.isBlank(value)) {
                            value += "," + filterValueMap.getFilterValue();
                        } else {
                            value = filterValueMap.getFilterValue();
                        }
                    }
                }
                switch (sign) {
                    case "engineOilGrade":
                        aboveEngineOilGradeRb.setText(value);
                        belowEngineOilGradeRb.setText(value);
                        break;
                    case "baseOilType":
                        switch (value) {
                            case "fullySyntheticOil":
                                aboveBaseOilTypeRb.setText("全合成");
                                belowBaseOilTypeRb.setText("全合成");
                                break;
                            case "semiSyntheticOil":
                                aboveBaseOilTypeRb.setText("半合成");
                                belowBaseOilTypeRb.setText("半合成");
                                break;
                            case "mineralOil":
                                aboveBaseOilTypeRb.setText("矿物油");
                                belowBaseOilTypeRb.setText("矿物油");
                                break;
                            default:
                                aboveBaseOilTypeRb.setText("");
                                belowBaseOilTypeRb.setText("");
                                break;
                        }
                        break;
                    case "viscosity":
                        aboveViscosityRb.setText(value);
                        belowViscosityRb.setText(value);
                        break;
                    // A refill volume is labelled with an "(L)" suffix. refilled is updated only
                    // when a value is checked.
                    case "refilled":
                        if (!StringUtils.isBlank(value)) {
                            aboveRefilledRb.setText(value + "(L)");
                            belowRefilledRb.setText(value + "(L)");
                            refilled = value;
                        } else {
                            aboveRefilledRb.setText(value);
                            belowRefilledRb.setText(value);
                        }
                        break;
                }
                if (!StringUtils.isBlank(value)) {
                    filterModelList.add(new FilterModel(sign, value));
                }
            }
            if (filterModelList.size() > 0)
                return JSONUtils.toJSONString(filterModelList);
        }
        return "";
    }


    /**
     * Builds the sort popup on first use. Each choice sets its own flag, clears the other three,
     * unchecks the distance toggle and refreshes.
     */
    private void showServicePopupWindow() {
        if (serviceSelectPopupWindow == null) {
            serviceSelectPopupWindow = new ServiceSelectPopupWindow(this, findViewById(R.id.view)) {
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
        // Uses the same API 24 positioning as the quick-filter popup, anchored under the view with
        // id R.id.view.
        if (Build.VERSION.SDK_INT < 24) {
            serviceSelectPopupWindow.showAsDropDown(findViewById(R.id.view), 0, 0);
        } else {
            int[] point = new int[2];
            findViewById(R.id.view).getLocationOnScreen(point);
            int x = point[0];
            int y = point[1];
            serviceSelectPopupWindow.showAtLocation((View) findViewById(R.id.view), Gravity.NO_GRAVITY, 0, y + findViewById(R.id.view).getHeight());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.synthesize_sequence:
                // The drawer is closed first so the sort popup is not shown behind it.
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawers();
                }
                showServicePopupWindow();
                break;
            case R.id.distance_recent:
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawers();
                }
                // Flips distance ranking and clears the comprehensive and sales flags. The local
                // distance sort in getServiceList follows distanceRankSelect.
                comprehensiveRank.setTextColor(getResources().getColor(R.color.white));
                distanceRankSelect = !distanceRankSelect;
                comprehensiveRankSelect = false;
                salesSelect = false;
                distanceRank.setChecked(distanceRankSelect);
                autoRefresh();
                break;
            case R.id.sure_btn:
                // Confirms the drawer: cacheList is copied into filterList, the shop-type
                // checkboxes become "true"/"" flags, filterCondition and the labels are rebuilt,
                // and the list reloads.
                updateList();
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
                if (filterList.size() != 0)
                    filterCondition = getFilterCondition(filterList.get(0).getFilterAttributeList());
                contentTv.setText("我们已为您提供筛选方案，如果您希望平台推荐保养方案，请点击\"最佳匹配\"");
                autoRefresh();
                removeY = 0;
                break;
            case R.id.certify_service:
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    // With no filters loaded yet, the drawer opens without rows while they are
                    // fetched. Rows are rebuilt only when marked stale.
                    if (filterList.size() == 0) {
                        getServiceFilter();
                    } else if (isNeedToAddView) {
                        isNeedToAddView = false;
                        filterValueLayout.removeAllViews();
                        addRadioButton();
                    }
                    mDrawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.clear_btn:
                mDrawerLayout.closeDrawers();
                fourSCB.setChecked(false);
                is4S = "";
                beehiveShopCB.setChecked(false);
                isBeehiveShop = "";
                filterCondition = "";
                refilled = "";
                filterValueLayout.removeAllViews();
                isNeedToAddView = true;
                // After everything is unchecked, getFilterCondition returns "" and also blanks
                // every strip label.
                setClearFilterCheck(filterList);
                if (filterList.size() != 0)
                    filterCondition = getFilterCondition(filterList.get(0).getFilterAttributeList());
                contentTv.setText("我们已为您提供筛选方案，如果您希望平台推荐保养方案，请点击\"最佳匹配\"");
                autoRefresh();
                removeY = 0;
                break;
        }
    }

    @Override
    public String getTitleText() {
        // The toolbar title is the car model, or a default text when none is known.
        return StringUtils.isNotBlank(carModel) ? carModel : "小保养";
    }

    @Override
    public String getEmptyText() {
        // Returns a single space rather than a message. Loading and empty texts are shown through
        // promptTv.
        return " ";
    }

    @Override
    public String getRightText() {
        return "切换车型";
    }

    @Override
    public void onRightTextViewClick(View view) {
        // Opens car selection. The chosen car returns through onActivityResult and triggers a
        // reload.
        startActivityForResult(new Intent(SmallMaintenanceActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
    }

    @Override
    public boolean isShowDivider() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer. Only a second press leaves the screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

}
