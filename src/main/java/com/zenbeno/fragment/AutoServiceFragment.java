/*
 * Builds the car-service home screen: a banner carousel, a fixed grid of seven service shortcuts,
 * promotion sections loaded from the server, a city picker and a QR-code scan entry. The host
 * activity must implement AutoServiceListener, because location starts through it. Location then
 * flows back in through setLocation and setLonAndLat. setLocation stores the city in preferences
 * and triggers a pull-to-refresh, and onRefresh checks the city with the server before
 * getIndexInfo rebuilds the promotion list. Scan results, login and car selection return through
 * onActivityResult, which dispatches on the scan result first and then on the request code.
 */
package com.zenbeno.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zenbeno.R;
import com.zenbeno.activity.AdvertServiceListActivity;
import com.zenbeno.activity.AutoServiceDetailActivity;
import com.zenbeno.activity.CarBrandActivity;
import com.zenbeno.activity.LoginActivity;
import com.zenbeno.activity.PreferentialPackageDetailActivity;
import com.zenbeno.activity.ScanActivity;
import com.zenbeno.activity.ScanPayActivity;
import com.zenbeno.activity.ServiceStoreListActivity;
import com.zenbeno.activity.SmallMaintenanceActivity;
import com.zenbeno.activity.WebViewActivity;
import com.zenbeno.adapter.AutoServiceRecyclerAdapter;
import com.zenbeno.adapter.PreferentialAreaRecyclerAdapter;
import com.zenbeno.adapter.RecommendServiceRecyclerAdapter;
import com.zenbeno.database.PopupShowDao;
import com.zenbeno.global.Constant;
import com.zenbeno.HYCApplication;
import com.zenbeno.listener.AutoServiceListener;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CarouselAdvert;
import com.zenbeno.model.CityListModel;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.RecommendRegion;
import com.zenbeno.model.RecommendRegionListModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.ChannelCenterService;
import com.zenbeno.network.service.MaintainService;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.ToolUtils;
import com.zenbeno.view.CityPopupWindow;
import com.zenbeno.view.PopupShowPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.stat.StatService;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.arvin.afbaselibrary.uis.fragments.BaseHeaderFragment;

public class AutoServiceFragment extends BaseHeaderFragment implements OnRefreshListener {

    @BindView(R.id.right_img)
    ImageView rightImg;

    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(R.id.scan_layout)
    LinearLayout scanLayout;

    @BindView(R.id.auto_service)
    TextView autoServiceTv;

    @BindView(R.id.location_tv)
    TextView location;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_status)
    ImageView bannerStatus;

    @BindView(R.id.left_img)
    ImageView leftImg;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The popup is only dismissed in onPause; nothing in this class creates or shows it.
     */
    private PopupShowPopupWindow popupWindow;
    private PopupShowDao popupShowDao;

    /**
     * The host activity, cast in onAttach; location requests go through its startLocation method.
     */
    private AutoServiceListener mCallBack;

    /**
     * Request codes for the two permission dialogs, matched again in onRequestPermissionsResult to
     * tell the location request from the scan request.
     */
    private static final int REQUEST_PERMISSIONS = 68;//定位权限
    private static final int REQUEST_SCAN_PERMISSIONS = 69;//二维码扫描权限

    /**
     * Stays empty until a car-selection result arrives with request code 1004, and is then
     * forwarded to the advert service list.
     */
    private String carDetailStr = "";
    private int advertServiceListId;
    private String advertServiceListName;
    private String levelId = null;
    /**
     * Zero in both coordinates is treated as "position unknown" by the recommend-service click
     * handler, which then sends a distance of 0.
     */
    private double lat = 0.00;
    private double lon = 0.00;

    private List<CarouselAdvert> carouselAdvertList = new ArrayList<>();

    /**
     * Last city string passed to setLocation, kept raw, so it can be the location-failure marker;
     * the location click handler checks this value to decide whether to ask for location
     * permission again.
     */
    private String city = "";

    private CityPopupWindow cityPopupWindow;
    /**
     * The same list instances are handed to CityPopupWindow, so getAllCityNotLogin refills them in
     * place and then tells the popup to redraw instead of building a new popup.
     */
    private List<CityListModel> cityList = new ArrayList<>();
    List<String> letters = new ArrayList<>();

    /**
     * If the host activity does not implement AutoServiceListener, the cast fails, the stack trace
     * is printed and mCallBack stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallBack = (AutoServiceListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_auto_service;
    }

    /**
     * Runs once the content view is bound: it configures the banner and the shortcut grid,
     * attaches the click and refresh listeners, and starts the location permission flow.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        // Shows an animated loading GIF over the banner area until real content arrives;
        // refreshView reloads the same GIF.
        Glide.with(getActivity()).asGif().load(R.drawable.banner_loading).into(bannerStatus);

        //tab标题
        List<String> titleList = new ArrayList<>();

        //tab图片
        List<Integer> titleImgList = new ArrayList<>();

        //准备数据
        prepareToSetData(titleList, titleImgList);

        //设置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);

        //auto service recyclerView adapter
        final AutoServiceRecyclerAdapter adapter = new AutoServiceRecyclerAdapter(getActivity(), titleList, titleImgList) {
            // Maps the grid position to a screen. Position 0 opens the small-maintenance screen
            // and positions 1 to 6 open the store list. Each passes position + 1 as the selected
            // service, so tapping the battery tile (position 3) sends 4. Each case also logs a
            // custom analytics event named after the service, and positions above 6 do nothing.
            @Override
            public void onItemClick(int position) {
                String name = "";
                Intent intent;
                switch (position) {
                    case 0:
                        name = "小保养";
                        intent = new Intent(getActivity(), SmallMaintenanceActivity.class);
                        intent.putExtra("auto_service_select_service_position", position + 1);
                        intent.putExtra("from_auto_service_fragment", true);
                        startActivity(intent);
                        StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), name, null);
                        break;
                    case 1:
                        name = "其他保养";
                        intent = new Intent(getActivity(), ServiceStoreListActivity.class);
                        intent.putExtra("auto_service_select_service_position", position + 1);
                        intent.putExtra("from_auto_service_fragment", true);
                        startActivity(intent);
                        StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), name, null);
                        break;
                    case 2:
                        name = "空调";
                        intent = new Intent(getActivity(), ServiceStoreListActivity.class);
                        intent.putExtra("auto_service_select_service_position", position + 1);
                        intent.putExtra("from_auto_service_fragment", true);
                        startActivity(intent);
                        StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), name, null);
                        break;
                    case 3:
                        name = "蓄电池";
                        intent = new Intent(getActivity(), ServiceStoreListActivity.class);
                        intent.putExtra("auto_service_select_service_position", position + 1);
                        intent.putExtra("from_auto_service_fragment", true);
                        startActivity(intent);
                        StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), name, null);
                        break;
                    case 4:
                        name = "刹车养护";
                        intent = new Intent(getActivity(), ServiceStoreListActivity.class);
                        intent.putExtra("auto_service_select_service_position", position + 1);
                        intent.putExtra("from_auto_service_fragment", true);
                        startActivity(intent);
                        StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), name, null);
                        break;
                    case 5:
                        name = "美容";
                        intent = new Intent(getActivity(), ServiceStoreListActivity.class);
                        intent.putExtra("auto_service_select_service_position", position + 1);
                        intent.putExtra("from_auto_service_fragment", true);
                        startActivity(intent);
                        StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), name, null);
                        break;
                    case 6:
                        name = "滤芯";
                        intent = new Intent(getActivity(), ServiceStoreListActivity.class);
                        intent.putExtra("auto_service_select_service_position", position + 1);
                        intent.putExtra("from_auto_service_fragment", true);
                        startActivity(intent);
                        StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), name, null);
                        break;
                    default:
                        break;
                }
            }
        };
        // Four columns hold the seven shortcuts, giving a row of four and a row of three.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);

        // Replaces the loader set a few lines earlier, so the banner ends up with error and
        // placeholder images.
        banner.setImageLoader(new GlideImageLoader(R.mipmap.error_banner, R.drawable.banner_loading));

        locationLayout.setOnClickListener(noDoubleClickListener);
        scanLayout.setOnClickListener(noDoubleClickListener);

        // If location permission is already granted, location starts at once. Otherwise the
        // outcome arrives later in onRequestPermissionsResult.
        checkPermission();   //检查定位权限

        // Index 0 is passed to getPopupList here and in every other caller in this class.
        getPopupList(0);

        // Registered last, so only refreshes started after setup (autoRefresh or a user pull)
        // reach onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Carousel playback is tied to the fragment's visible lifetime: it starts in onStart and stops
     * in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
         //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();

    }

    @Override
    public String getTitleText() {
        return "养车服务";
    }

    @Override
    public boolean isShowBackView() {
        return false;
    }

    //准备数据
    private void prepareToSetData(List<String> titleList, List<Integer> titleImgList) {

        // The order of titles and icons must match the positions handled in the grid click switch,
        // from 0 for small maintenance through 6 for filters.
        titleList.add("小保养");
        titleList.add("其他保养");
        titleList.add("空调系统");
        titleList.add("蓄电池");
        titleList.add("刹车养护");
        titleList.add("美容");
        titleList.add("滤芯");

        titleImgList.add(R.mipmap.minor_maintain);
        titleImgList.add(R.mipmap.other_maintain);
        titleImgList.add(R.mipmap.aircon);
        titleImgList.add(R.mipmap.battery);
        titleImgList.add(R.mipmap.brake_maintain);
        titleImgList.add(R.mipmap.beauty);
        titleImgList.add(R.mipmap.element);

    }

    /**
     * Resets the banner to one default image and asks the server for the promotion sections. The
     * city argument is not used in the body.
     */
    private void getIndexInfo(String city) {

        // Schedules the refresh indicator to close after 20 seconds. This fallback ends the
        // refresh if the success callback never runs; a successful response closes it immediately.
        refreshLayout.finishRefresh(20 * 1000);

        final List<Integer> imgList = new ArrayList<>();

        imgList.add(R.mipmap.home_page_default_img);

        // The banner always gets a one-image list here, so it shows the home-page default picture
        // after each refresh.
        this.banner.setImages(imgList);

        this.banner.start();

        ChannelCenterService.getInstance().getIndexPromotionList(new HycApiCallBack<List<RecommendRegionListModel>>() {
            @Override
            public void onSuccess(ApiResult<List<RecommendRegionListModel>> result) {

                // With an empty response, the sections already on screen are left as they are and
                // only the refresh indicator closes.
                if (result.getData().size() > 0) {

                    linearLayout.removeAllViews();

                    addPreferentialAreaView(result.getData());
                }

                refreshLayout.finishRefresh();

            }
        });

    }


    /**
     * Inflates one section, lists the whole promotion response in a vertical list and appends it
     * to the container. The section title view is found but not filled here.
     */
    private void addPreferentialAreaView(final List<RecommendRegionListModel> recommendRegionListModelList) {
        View view = View.inflate(getActivity(), R.layout.item_fragment_auto_service, null);

        TextView titleTv = (TextView) view.findViewById(R.id.title);
        RecyclerView preferentialAreaRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        final PreferentialAreaRecyclerAdapter preferentialAreaRecyclerAdapter
                = new PreferentialAreaRecyclerAdapter(R.layout.item_fragment_preferential_area,
                recommendRegionListModelList);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        preferentialAreaRecyclerView.setLayoutManager(linearLayoutManager);
        preferentialAreaRecyclerView.setAdapter(preferentialAreaRecyclerAdapter);
        // Nested scrolling is turned off so the inner list scrolls with the outer refresh layout
        // instead of on its own.
        preferentialAreaRecyclerView.setHasFixedSize(true);
        preferentialAreaRecyclerView.setNestedScrollingEnabled(false);


        preferentialAreaRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose promotion keyId is 2 ignore the tap. All others log an analytics
                // event with the promotion name and open the package detail screen with that name
                // and keyId.
                if (recommendRegionListModelList.get(position).getPromotion().getKeyId() != 2) {
                    Properties prop = new Properties();
                    prop.setProperty("preferentialName", recommendRegionListModelList.get(position).getPromotion().getName());
                    StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), "汽车服务套餐包购买", prop);
                    Intent intent = new Intent(getActivity(), PreferentialPackageDetailActivity.class);
                    intent.putExtra("coupon_name", recommendRegionListModelList.get(position).getPromotion().getName());
                    intent.putExtra("preferential_package_detail_id", recommendRegionListModelList.get(position).getPromotion().getKeyId());
                    startActivity(intent);
                }
            }
        });

        linearLayout.addView(view);

    }


    /**
     * Builds a titled section with a two-column grid of recommended services. When the model has
     * no entries, the section is still added, showing the title with an empty list.
     */
    private void addRecommendServiceView(final RecommendRegionListModel model) {
        View view = View.inflate(getActivity(), R.layout.item_fragment_auto_service, null);

        TextView titleTv = (TextView) view.findViewById(R.id.title);
        RecyclerView recommendServiceRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        ToolUtils.setText(titleTv, model.getTitle());

        if (model.getRecommendRegionList() != null && model.getRecommendRegionList().size() != 0) {
            final RecommendServiceRecyclerAdapter recommendServiceRecyclerAdapter
                    = new RecommendServiceRecyclerAdapter(R.layout.item_recommend_service_recycler_view,
                    model.getRecommendRegionList());

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            recommendServiceRecyclerView.setLayoutManager(gridLayoutManager);
            recommendServiceRecyclerView.setAdapter(recommendServiceRecyclerAdapter);
            recommendServiceRecyclerView.setHasFixedSize(true);
            recommendServiceRecyclerView.setNestedScrollingEnabled(false);

            recommendServiceRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecommendRegion recommendRegion = model.getRecommendRegionList().get(position);
                    // The distance is computed only when both stored coordinates are non-zero.
                    // AMapUtils returns the straight-line distance between the saved position and
                    // the service's own latitude and longitude strings, which are parsed as
                    // doubles.
                    double distance = 0;
                    if (lat != 0 && lon != 0) {
                        LatLng latLng1 = new LatLng(lat, lon);
                        LatLng latLng2 = new LatLng(Double.valueOf(recommendRegion.getLat()), Double.valueOf(recommendRegion.getLon()));
                        distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                    }
                    Intent intent = new Intent(getActivity(), AutoServiceDetailActivity.class);
                    intent.putExtra("levelId", levelId);
                    // The detail screen receives the service id under the same key the shortcut
                    // grid uses for its position, together with the service type and the flag
                    // marking it as a recommended service.
                    intent.putExtra("auto_service_select_service_position", recommendRegion.getId());
                    intent.putExtra("auto_service_select_service_type", recommendRegion.getServiceType());
                    intent.putExtra("distance", distance);
                    intent.putExtra("is_recommend_service", true);
                    intent.putExtra("recommend_service_name", recommendRegion.getCustomName());

                    Properties prop = new Properties();
                    prop.setProperty("serviceName", recommendRegion.getCustomName());
                    StatService.trackCustomKVEvent(HYCApplication.getInstance().getApplicationContext(), "汽车服务推荐服务", prop);

                    startActivity(intent);

                }
            });
        }


        linearLayout.addView(view);


    }


    /**
     * Runs for both user pulls and autoRefresh calls. The city check happens only when the saved
     * city is neither blank nor the location-failure marker; otherwise nothing is requested here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // setLocation never stores the failure marker in preferences, so this guard mainly stops
        // the lookup while the city preference is still blank.
        if (!PreferenceUtils.getStringValue("current_city").equals("定位失败")
                && !StringUtils.isBlank(PreferenceUtils.getStringValue("current_city"))) {
            verifyLocationCityNotLogin(PreferenceUtils.getStringValue("current_city"));
        }

    }

    /**
     * Fetches the popup list again on each return to the foreground, but only while the fragment
     * is visible and no refresh is running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible() && !refreshLayout.isRefreshing()) {
            getPopupList(0);
        }
    }

    /**
     * Covers tab switches with hide and show, which do not call onResume; the same visibility and
     * refresh checks apply.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible() && isResumed() && !refreshLayout.isRefreshing()) {
            getPopupList(0);
        }
    }

    /**
     * @functions 请求定位权限
     */
    private void checkPermission() {

        // Both location permissions are requested together, but only coarse location decides
        // whether to ask. If coarse is already granted, location starts through the host activity.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            
            // 如果没有授予该权限，就去提示用户请求
            requestPermissions(permissions,
                    REQUEST_PERMISSIONS);
            
        } else {
            mCallBack.startLocation();
        }
    }

    /**
     * @functions 请求二维码扫描权限
     */
    private void checkScanPermission() {

        // Storage read/write and the camera are all needed before scanning. If any one is missing,
        // all three are requested and the scan starts later from onRequestPermissionsResult.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // 如果没有授予该权限，就去提示用户请求
            requestPermissions(permissions,
                    REQUEST_SCAN_PERMISSIONS);

        } else {

            // Launches the zxing scanner through ScanActivity, limited to QR codes and with a beep
            // on success. The result returns to this fragment's onActivityResult.
            IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
            intentIntegrator.setCaptureActivity(ScanActivity.class);
            intentIntegrator.setBeepEnabled(true);
            intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
            intentIntegrator.initiateScan();

        }
    }

    /**
     * Handles three kinds of results in order: a scan result parsed by zxing, then the
     * car-selection result (request code 1004), then the return from login (request code 1023).
     * The request-code switch runs for every result, scan or not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // zxing returns null when the request code is not its own scan code; only then is the
        // result passed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {

                // A payment-coupon QR code opens in the web view. Any other content shows the
                // invalid-code toast, and both paths still go on to the shop-parameter check
                // below.
                if (!StringUtils.isBlank(result.getContents()) && result.getContents().startsWith("https://app.carservice.example/pay/cuponList")) {

                    // Adds the app type and the stored customer id to the scanned link as extra
                    // query parameters, so the scanned link must already carry a query string for
                    // the added parameters to be valid.
                    final String url = result.getContents() + "&type=app" + "&customerId=" + PreferenceUtils.getLongValue("customerId");

                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("link_str", url);
                    startActivity(intent);

                } else {
                    PromptUtils.showLongToast("请扫描有效的二维码");
                }

                // A separate check: a hierarchical URI with a non-blank shop query parameter looks
                // up that shop. For example, a link ending in ?shop=15 calls getShopInfoByScan
                // with 15, and a non-numeric shop value throws in Integer.valueOf.
                String content = result.getContents();
                Uri uri = Uri.parse(content);

                if (uri.isHierarchical() && !StringUtils.isBlank(uri.getQueryParameter("shop"))) {
                    getShopInfoByScan(uri, Integer.valueOf(uri.getQueryParameter("shop")));
                } else {
                    PromptUtils.showShortToast("请扫描正确的二维码");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // The returned car_detail JSON is parsed for its level id, and the raw string is kept
            // in carDetailStr so startAdvertServiceListActivity can forward it.
            case 1004:
                if (data != null) {
                    CarDetail carDetail = JSONUtils.stringToObject(data.getStringExtra("car_detail"), CarDetail.class);
                    String levelId = carDetail.getLevelId();
                    carDetailStr = data.getStringExtra("car_detail");
                    startAdvertServiceListActivity(levelId);
                }
                break;
            // After the login screen returns, the scan starts only if a token is now stored; a
            // cancelled login leaves the token blank and nothing happens.
            case 1023:

                if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                    checkScanPermission();
                }

                break;
            default:
                break;
        }

    }


    /**
     * 隐式更新定位city
     */
    public void setLocation(String location) {
        // A blank location is ignored. The field keeps the raw value, but the preference stores
        // the default city in place of the failure marker. The refresh then runs onRefresh, which
        // checks that stored city with the server.
        if (!StringUtils.isBlank(location)) {
            city = location;

            // For example, when permission is denied, setLocation receives the failure marker:
            // city becomes the marker, current_city becomes the default city, and the refresh
            // loads the default city's promotions.
            PreferenceUtils.setStringValue("current_city", location.equals("定位失败") ? "济南" : location);

            // autoRefresh goes through onRefresh, so the server city check and the promotion
            // reload follow every accepted location change, including one from the city picker.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 更新定位地址
     */
    public void setLonAndLat(String lonStr, String latStr) {
        // Both strings must be non-blank, or the previous coordinates (zero at first) stay in
        // place. Non-numeric text makes Double.valueOf throw.
        if (!StringUtils.isBlank(lonStr) && !StringUtils.isBlank(latStr)) {
            lon = Double.valueOf(lonStr);
            lat = Double.valueOf(latStr);
        }
    }

    /**
     * Only the first grant result is checked. For location that is coarse location, and for
     * scanning it is write-external-storage, even though more permissions were requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // If location is denied, setLocation runs with the failure marker, which falls
                // back to the default city, and a toast tells the user about the fallback.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCallBack.startLocation();
                } else {
                    setLocation("定位失败");
                    PromptUtils.showLongToast("定位失败，当前默认城市是济南");
                }
                break;
            case REQUEST_SCAN_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
                    intentIntegrator.setCaptureActivity(ScanActivity.class);
                    intentIntegrator.setBeepEnabled(true);
                    intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                    intentIntegrator.initiateScan();
                } else {
                    PromptUtils.showShortToast("请开启摄像头权限后再扫一扫");
                }
                break;
        }

    }

    //防止重复点击的点击监听
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Both cases are wrapped in NoDoubleClickListener so a rapid second tap does not open
            // the picker or scanner twice.
            switch (v.getId()) {
                case R.id.location_layout:
                    // Location permission is asked for again only when the last location attempt
                    // failed; the city list is fetched and the picker is shown either way.
                    if ("定位失败".equals(city)) {
                        checkPermission();
                    }
                    // The refresh is started without showing the popup. If the list is still
                    // empty, showCityPopupWindow starts a second request that opens the popup when
                    // it arrives.
                    getAllCityNotLogin(false);
                    showCityPopupWindow();//显示城市列表
                    break;
                case R.id.scan_layout:
                    // Without a token, the user is sent to login first; the login result comes
                    // back through onActivityResult, which starts the scan if a token is then
                    // stored.
                    if (StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                        startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.ScanRequest);
                    } else {
                        checkScanPermission();//检查二维码扫描权限
                    }
                    break;
            }
        }
    };

    /**
     * 通过扫描获取门店信息
     */
    private void getShopInfoByScan(final Uri uri, int shopId) {
        // Fetches the shop details and opens the scan-to-pay screen with the shop's city, name and
        // address.
        MaintainService.getInstance().getShopInfoByScan(shopId, new HycApiCallBack<StoreModel>() {
            @Override
            public void onSuccess(ApiResult<StoreModel> result) {
                Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                // The shop id is forwarded as the original query string, not as the parsed integer
                // used for the lookup.
                intent.putExtra("scan_pay_shop_id", uri.getQueryParameter("shop"));
                intent.putExtra("city", result.getData().getCityName());
                intent.putExtra("scan_shop_name", result.getData().getGarageName());
                intent.putExtra("scan_shop_address", result.getData().getAddress());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求服务，判断所处城市
     */
    private void verifyLocationCityNotLogin(final String cityStr) {

        // A 30-second fallback closes the refresh if no callback ends it; only the success path
        // that goes on to getIndexInfo closes it earlier.
        refreshLayout.finishRefresh(30 * 1000);

        SystemCenterService.getInstance().findByCityName(cityStr, new HycApiCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(final ApiResult<Map<String, String>> result) {

                // A non-null response means the city is served: the label shows it and the
                // promotions reload.
                if (result.getData() != null) {
                    location.setText(cityStr);
                    getIndexInfo(PreferenceUtils.getStringValue("current_city"));
                } else {
                    // For an unserved city, the label and the preference fall back to the default
                    // city, and promotions reload only when the rejected city was not already the
                    // default. If the default city itself is rejected, no reload runs and the
                    // refresh closes only after the 30-second fallback.
                    PromptUtils.showShortToast("尊敬的用户，您所在城市的服务预约功能即将上线，敬请期待！");
                    location.setText("济南");
                    PreferenceUtils.setStringValue("current_city", "济南");
                    if (!cityStr.equals("济南")) {
                        getIndexInfo(PreferenceUtils.getStringValue("current_city"));
                    }
                }

            }

            // On a network error, the label still shows the requested city, and the refresh closes
            // only through the 30-second fallback.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                location.setText(cityStr);
            }
        });

    }

    /**
     * 获取所有城市，按拼音首字母排序分组
     */
    private void getAllCityNotLogin(final boolean isShowPopup) {
        // Refills the shared city list, sorts it by pinyin and derives the index letters. When
        // isShowPopup is true, it also opens the picker, which is how the first tap shows the list
        // once the data arrives.
        SystemCenterService.getInstance().getCityList(true,new HycApiCallBack<List<CityListModel>>() {
            @Override
            public void onSuccess(ApiResult<List<CityListModel>> result) {
                cityList.clear();
                cityList.addAll(result.getData());
                letters.clear();

                // Sorting by the pinyin string groups cities that share a first letter, which the
                // letter loop below depends on.
                Collections.sort(cityList, new Comparator<CityListModel>() {
                    @Override
                    public int compare(CityListModel cityListModel, CityListModel t1) {
                        String s1 = cityListModel.getPinyin();
                        String s2 = t1.getPinyin();
                        return s1.compareTo(s2);
                    }
                });

                // Each city's cityCode is overwritten with the uppercase first pinyin letter, and
                // letters collects each distinct letter in first-seen order. For example, baoding,
                // beijing and changsha give the letters B and C. An empty pinyin would throw in
                // substring.
                for (CityListModel cityListModel : cityList) {
                    String letter = cityListModel.getPinyin().substring(0, 1).toUpperCase();
                    cityListModel.setCityCode(letter);
                    if (!letters.contains(letter)) {
                        letters.add(letter);
                    }
                }

                // The popup holds the same lists, so a redraw notice and a side-bar refresh are
                // enough for it to show new data.
                if (cityPopupWindow != null) {
                    cityPopupWindow.getAdapter().notifyDataSetChanged();
                    cityPopupWindow.refreshSideBar();
                }

                if (isShowPopup) {
                    showCityPopupWindow();//显示城市列表
                }

            }
        });
    }

    /**
     * 显示城市列表
     */
    private void showCityPopupWindow() {
        // The popup is created once, the first time the city list has data. Its changeCity
        // callback goes through setLocation, so picking a city stores it and starts the refresh.
        if (cityPopupWindow == null) {
            if (cityList.size() != 0) {
                cityPopupWindow = new CityPopupWindow(getActivity(), locationLayout, cityList, letters) {
                    @Override
                    public void changeCity(String city) {
                        setLocation(city);
                    }
                };
                cityPopupWindow.setFocusable(true);
                cityPopupWindow.showAsDropDown(locationLayout);
            } else {
                // With no city data yet, the list is fetched with the popup flag set, and this
                // method runs again from the callback.
                getAllCityNotLogin(true);
            }
        } else {
                // Later calls reuse the existing popup, which redraws from the shared lists.
                cityPopupWindow.showAsDropDown(locationLayout);
        }
    }

    /**
     * Skipped entirely while the is_not_get_popup_list preference is true. A token with no stored
     * customer id goes through getInfo(appIndex). Otherwise the popup request uses customer id 0
     * when logged out, or the stored id when logged in.
     */
    public void getPopupList(final Integer appIndex) {
        if (!PreferenceUtils.getBOOLValue("is_not_get_popup_list")) {
            if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token")) && Long.valueOf(PreferenceUtils.getLongValue("customerId")) == 0) {
                getInfo(appIndex);
            } else {
                if (StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                    showPopupWindow(appIndex, 0);
                } else {
                    showPopupWindow(appIndex, Long.valueOf(PreferenceUtils.getLongValue("customerId")));
                }
            }
        }
    }

    private void getInfo(final Integer appIndex) {
    }


    /**
     * Reads the user's profile. With no car model on file, the user picks a brand first (the 1004
     * branch of onActivityResult then reads the car_detail extra and opens the list). Otherwise
     * the profile's level id opens the advert service list directly.
     */
    private void getInfo() {
        UserService.getInstance().getInfo(new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> result) {
                if (StringUtils.isBlank(result.getData().getCarModel())) {
                    startActivityForResult(new Intent(getActivity(), CarBrandActivity.class), Constant.CarSelectRequest);
                } else {

                    String levelId = result.getData().getLevelId();
                    startAdvertServiceListActivity(levelId);
                }
            }
        });
    }

    /**
     * Sends carDetailStr, the advert list id and name fields and the last known coordinates. Zero
     * coordinates mean no location has been received through setLonAndLat.
     */
    private void startAdvertServiceListActivity(String levelId) {
        Intent intent = new Intent(getActivity(), AdvertServiceListActivity.class);
        intent.putExtra("recommend_service_car_model", carDetailStr);
        intent.putExtra("advert_service_list_id", advertServiceListId);
        intent.putExtra("advert_service_list_name", advertServiceListName);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("levelId", levelId);
        startActivity(intent);
    }

    private void showPopupWindow(final Integer appIndex, final long customerId) {
    }

    /**
     * Called from outside the fragment to show the loading GIF again and run the full refresh, so
     * the city check and the promotion reload both happen.
     */
    public void refreshView() {
        Glide.with(getActivity()).asGif().load(R.drawable.banner_loading).into(bannerStatus);
        refreshLayout.autoRefresh();
    }

    /**
     * Closes the popup so it does not stay attached while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }
}
