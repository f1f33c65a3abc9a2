/*
 * Shows one maintenance order and lets the customer act on it according to its status. Opening the
 * screen starts a pull-to-refresh, which runs onRefresh; that fetches the order and hands it to
 * showByDetail, which fills the shop card and map, the price rows, the inspection photos, the
 * progress header, the complaint box and the toolbar actions. Taps go through onClick to dialogs
 * or service calls, and most successful actions start another refresh, so the screen is redrawn
 * from a new fetch. A broadcast named maintain_detail either reloads this order or opens a screen
 * for another order. The activity lifecycle callbacks forward each step to the map view.
 */
package com.zenbeno.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zenbeno.R;
import com.zenbeno.adapter.ShopCheckAdapter;
import com.zenbeno.model.CustomerMaintainPart;
import com.zenbeno.model.CustomerPhoneModel;
import com.zenbeno.model.OrderModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.OrderCenterService;
import com.zenbeno.tools.AMapUtil;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.SystemUtil;
import com.zenbeno.tools.ToolUtils;
import com.zenbeno.view.CarInspectionReportPopupWindow;
import com.zenbeno.view.ComplaintPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * 保养订单详情
 */
public class MaintainOrderDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener, OnRefreshListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.status)
    TextView statusTv;
    @BindView(R.id.shop_check_info)
    LinearLayout shopCheckInfo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.check_remark)
    TextView checkRemark;
    @BindView(R.id.location_view)
    View locationView;
    @BindView(R.id.relative_layout)
    RelativeLayout mapView;
    @BindView(R.id.estimate_price_layout)
    LinearLayout estimatePriceLayout;
    @BindView(R.id.maintain_part_amount_price)
    TextView maintainPartAmountPrice;
    @BindView(R.id.customer_money)
    TextView customerMoney;
    @BindView(R.id.reduction_money)
    TextView reductionMoney;
    @BindView(R.id.online_payment)
    TextView needMoney;
    @BindView(R.id.used_coupon_count)
    TextView usedCouponCount;
    @BindView(R.id.coupon_discount_price)
    TextView couponDiscountPrice;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.reduction_layout)
    RelativeLayout reductionLayout;
    @BindView(R.id.confirm_check)
    Button confirmCheck;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.comment)
    EditText commentTv;
    @BindView(R.id.shop_info)
    LinearLayout shopInfo;
    @BindView(R.id.head_text2)
    TextView headText2;
    @BindView(R.id.head_text3)
    TextView headText3;
    @BindView(R.id.head_text4)
    TextView headText4;
    @BindView(R.id.head_text5)
    TextView headText5;
    @BindView(R.id.head_icon2)
    ImageView headIcon2;
    @BindView(R.id.head_icon3)
    ImageView headIcon3;
    @BindView(R.id.head_icon4)
    ImageView headIcon4;
    @BindView(R.id.head_icon5)
    ImageView headIcon5;
    @BindView(R.id.head_link2)
    ImageView headLink2;
    @BindView(R.id.head_link3)
    ImageView headLink3;
    @BindView(R.id.head_link4)
    ImageView headLink4;
    @BindView(R.id.tell_phone)
    ImageView rightIcon;
    @BindView(R.id.complaint_layout)
    LinearLayout complaintLayout;
    @BindView(R.id.complaint)
    TextView complaintTv;
    @BindView(R.id.cancel)
    LinearLayout cancelLayout;
    @BindView(R.id.sure)
    Button sureBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.current_state)
    TextView currentState;
    @BindView(R.id.pic)
    ImageView picIv;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.phone)
    TextView mobile;
    @BindView(R.id.address)
    TextView shopAddress;
    @BindView(R.id.guidance)
    TextView guidanceTv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.order_no)
    TextView orderNo;
    /**
     * Popup anchored on locationView, built on the first tap of a part's unavailable note and
     * reused for every later tap.
     */
    private CarInspectionReportPopupWindow carInspectionReportPopupWindow;
    /**
     * Id of the order on screen, taken from the maintain_order_id extra; it stays 0 when that
     * extra is absent. Every request and the broadcast check use it.
     */
    private long maintainOrderId;
    // The detail screen most recently resumed; only it opens screens for other orders.
    private static MaintainOrderDetailActivity topScreen;
    /**
     * True when the last loaded order has an open complaint. getDetail clears it and showByDetail
     * sets it, and the toolbar methods and the phone choice read it.
     */
    private boolean isComplain = false;
    /**
     * Status of the last loaded order. It is null until the first fetch succeeds, and the switch
     * in showByDetail and both toolbar methods read this field, so they must run after it is set.
     */
    private String orderStatus;
    private ComplaintPopupWindow complaintPopupWindow;
    private TextureMapView mMapView = null;
    private AMap aMap;
    private Marker geoMarker;
    /**
     * Garage coordinates kept as the received strings so the guidance tap can pass them to
     * navigation; they stay empty while no garage is shown.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Same point as numbers; onRegeocodeSearched reads it to place the camera and the marker.
     */
    private LatLonPoint latLonPoint;

    @Override
    public int getContentView() {
        return R.layout.activity_maintain_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The receiver is registered only when an order id was passed in.
        if (getIntent().hasExtra("maintain_order_id")) {
            maintainOrderId = getIntent().getLongExtra("maintain_order_id", -1);
            registerReceiver(broadcastReceiver, new IntentFilter("maintain_detail"));
        }
        // The listener has to be in place before autoRefresh, because autoRefresh calls onRefresh
        // and that does the first fetch.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.autoRefresh();
        back.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        // The map view must get onCreate with the saved state before getMap is called. onResume,
        // onPause, onSaveInstanceState and onDestroy keep forwarding to it later.
        mMapView = (TextureMapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        guidanceTv.setOnClickListener(this);
        mobile.setOnClickListener(this);
        sureBtn.setOnClickListener(this);

    }

    /**
     * 订单状态广播
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast for the order already on screen just reloads it; a broadcast for any
            // other order opens one new detail screen for that id, from the detail screen most
            // recently resumed, instead of replacing this one. A missing extra reads as 0 here.
            if (maintainOrderId == intent.getLongExtra("maintain_order_id", 0)) {
                smartRefreshLayout.autoRefresh();
            } else if (topScreen == MaintainOrderDetailActivity.this) {
                Intent i = new Intent(MaintainOrderDetailActivity.this, MaintainOrderDetailActivity.class);
                i.putExtra("maintain_order_id", intent.getLongExtra("maintain_order_id", 0));
                startActivity(i);
            }
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The header closes after 1000 ms even when the request is slow or fails; the success
        // callback closes it sooner.
        getDetail();
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * 获取订单详情
     */
    public void getDetail() {
        // Cleared before each request so that a complaint resolved since the last load stops
        // counting; showByDetail sets it again when a complaint is still open.
        isComplain = false;
        OrderCenterService.getInstance().getCustomerOrderDetail(maintainOrderId, new HycApiCallBack<OrderModel>() {
            @Override
            public void onSuccess(ApiResult<OrderModel> t) {
                // The status is stored before showByDetail runs, because its status switch and the
                // toolbar methods read this field rather than the argument.
                orderStatus = t.getData().getOrder().getOrderStatus();
                showByDetail(t.getData());
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 根据详情显示UI
     */
    private void showByDetail(OrderModel detail) {
        orderNo.setText(detail.getOrder().getOrderNo());
        // Shows whichever of time and operation are not blank. For example, time "10:00" and
        // operation "到店" give "10:00    到店" with four spaces, and one alone is shown by itself.
        // When both are blank the previous text stays.
        if (!StringUtils.isBlank(detail.getOrder().getOperationTime()) && !StringUtils.isBlank(detail.getOrder().getDoneOperation())) {//都不为空
            statusTv.setText(detail.getOrder().getOperationTime() + "    " + detail.getOrder().getDoneOperation());
        } else if (!StringUtils.isBlank(detail.getOrder().getOperationTime()) && StringUtils.isBlank(detail.getOrder().getDoneOperation())) {//operationTime有值，doneOperation为空
            statusTv.setText(detail.getOrder().getOperationTime());
        } else if (StringUtils.isBlank(detail.getOrder().getOperationTime()) && !StringUtils.isBlank(detail.getOrder().getDoneOperation())) {//operationTime为空，doneOperation有值
            statusTv.setText(detail.getOrder().getDoneOperation());
        }

        if (!StringUtils.isBlank(detail.getOrder().getCurrentState())) {
            currentState.setText(detail.getOrder().getCurrentState());
        }
        // For any status other than matchGarage the shop card and map are shown. The coordinates
        // and shop fields come from garageInfoMap as strings under keys such as marsLat and
        // marsLon.
        if (!detail.getOrder().getOrderStatus().equals("matchGarage")) {
            shopInfo.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);
            lat = detail.getGarageInfoMap().get("marsLat");
            lon = detail.getGarageInfoMap().get("marsLon");
            latLonPoint = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lon));
            // Adds a default marker tinted with hue 240 and centred on its anchor. It is moved to
            // the garage only after reverse geocoding succeeds.
            geoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
            GeocodeSearch geocodeSearch = new GeocodeSearch(MaintainOrderDetailActivity.this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            // Reverse geocode within radius 200 using the map library's own coordinate type. The
            // result arrives later in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
            if (!StringUtils.isBlank(detail.getGarageInfoMap().get("smallPictureUrl"))) {
                GlideImageLoader.displayImageByString(this, detail.getGarageInfoMap().get("smallPictureUrl"), picIv);
            }
            serviceName.setText(detail.getGarageInfoMap().get("garageName"));
            mobile.setText(detail.getGarageInfoMap().get("garageMobile"));
            shopAddress.setText(detail.getGarageInfoMap().get("address"));
        } else {
            shopInfo.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
        }

        // Each fetch rebuilds the rows, and clearing first stops a refresh from adding the same
        // rows twice.
        estimatePriceLayout.removeAllViews();
        if (detail.getMaintainOrderList() != null && detail.getMaintainOrderList().size() != 0) {
            for (int i = 0; i < detail.getMaintainOrderList().size(); i++) {
                View view = View.inflate(this, R.layout.estimate_price_layout, null);
                TextView nameTv = (TextView) view.findViewById(R.id.name);
                TextView priceTv = (TextView) view.findViewById(R.id.price);
                TextView notAvailable = (TextView) view.findViewById(R.id.not_available);
                TextView free = (TextView) view.findViewById(R.id.free);
                TextView discount = (TextView) view.findViewById(R.id.discount);
                CustomerMaintainPart customerMaintainPart = detail.getMaintainOrderList().get(i);
                // The label depends on the plate version: noPlate uses the plain part name,
                // midPlate adds the moderate sheet-metal suffix and heavenPlate the heavy one. Any
                // other value leaves the name text as the layout has it.
                switch (customerMaintainPart.getPlateVersion()) {
                    case "noPlate":
                        nameTv.setText(customerMaintainPart.getMaintainPartName());
                        break;
                    case "midPlate":
                        nameTv.setText(customerMaintainPart.getMaintainPartName() + "钣金（中度）");
                        break;
                    case "heavenPlate":
                        nameTv.setText(customerMaintainPart.getMaintainPartName() + "钣金（重度）");
                        break;
                    default:
                        break;
                }
                priceTv.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(customerMaintainPart.getPaintPrice())));
                // The explanation text is set only for parts that coupons cannot deduct. Tapping
                // that text opens the report popup.
                if (!customerMaintainPart.isCouponCanDeduction()) {
                    notAvailable.setText(customerMaintainPart.getPartTextExplain());
                }
                // Each row sets both badges explicitly: "free" for parts covered by deduction and
                // "discount" for parts with a discounted price.
                if (customerMaintainPart.isByDeduction()) {
                    free.setVisibility(View.VISIBLE);
                } else {
                    free.setVisibility(View.GONE);
                }

                if (customerMaintainPart.isDiscountPrice()) {
                    discount.setVisibility(View.VISIBLE);
                } else {
                    discount.setVisibility(View.GONE);
                }
                estimatePriceLayout.addView(view);
                notAvailable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (carInspectionReportPopupWindow == null) {
                            carInspectionReportPopupWindow = new CarInspectionReportPopupWindow(MaintainOrderDetailActivity.this, locationView, customerMaintainPart.getPaintingTreasureOrderUrl());
                        }
                        carInspectionReportPopupWindow.showInCenter();
                    }
                });
            }
        }
        //保养材料费用
        maintainPartAmountPrice.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(detail.getOrder().getOrderAmountPrice())));
        // The photo grid appears only when a front photo exists. The five fixed angles are always
        // added even if their URLs are blank, and the "other" photo is added only when present. In
        // the 4-column grid, 5 or 6 tiles take two rows.
        if (detail.getOrderPicture() != null && StringUtils.isNotBlank(detail.getOrderPicture().get("carFront"))) {
            shopCheckInfo.setVisibility(View.VISIBLE);
            checkRemark.setText(detail.getOrderPicture().get("remark"));
            List<Map<String, String>> list = new ArrayList<>();
            Map<String, String> item = new HashMap<>();
            item.put("url", detail.getOrderPicture().get("carFront"));
            item.put("text", "前方");
            list.add(item);
            Map<String, String> item1 = new HashMap<>();
            item1.put("url", detail.getOrderPicture().get("carBack"));
            item1.put("text", "后方");
            list.add(item1);
            Map<String, String> item2 = new HashMap<>();
            item2.put("url", detail.getOrderPicture().get("carLeft"));
            item2.put("text", "左侧");
            list.add(item2);
            Map<String, String> item3 = new HashMap<>();
            item3.put("url", detail.getOrderPicture().get("carRight"));
            item3.put("text", "右侧");
            list.add(item3);
            Map<String, String> item4 = new HashMap<>();
            item4.put("url", detail.getOrderPicture().get("carTrim"));
            item4.put("text", "内饰");
            list.add(item4);
            if (StringUtils.isNotBlank(detail.getOrderPicture().get("carOther"))) {
                Map<String, String> item5 = new HashMap<>();
                item5.put("url", detail.getOrderPicture().get("carOther"));
                item5.put("text", "其他");
                list.add(item5);
            }

            ShopCheckAdapter adapter = new ShopCheckAdapter(this, list);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            shopCheckInfo.setVisibility(View.GONE);

        }

        // Balance and online payment are always shown. The reduction row appears only for a
        // positive amount, so a reduction of 0 hides it.
        customerMoney.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(detail.getOrder().getBalancePayment())));
        needMoney.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(detail.getOrder().getOnlinePayment())));
        if (detail.getOrder().getReduction() > 0) {
            reductionMoney.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(detail.getOrder().getReduction())));
            reductionLayout.setVisibility(View.VISIBLE);
        } else {
            reductionLayout.setVisibility(View.GONE);
        }
        // The coupon row is hidden when no coupon was used. The count is shown as the number
        // followed by 张, and the deduction uses the same ￥ formatting as the prices.
        if (detail.getOrder().getUseCouponAmount() == 0) {
            couponLayout.setVisibility(View.GONE);
        }
        usedCouponCount.setText(detail.getOrder().getUseCouponAmount() + "张");
        couponDiscountPrice.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(detail.getOrder().getCouponDeductiblePrice())));

        // The status drives the progress header: a step is lit by changing its icon, its link
        // image and its text colour. Step 2 is entering the shop, 3 repairing, 4 completed and 5
        // evaluated. For example, underConstruction and waitingAudit light steps 2 and 3. Any
        // unknown status changes nothing.
        switch (orderStatus) {
            // Before the car is inspected only cancelling is offered, and the header is left as it
            // is.
            case "matchGarage":
            case "waitingEnterShop":
                cancelLayout.setVisibility(View.VISIBLE);
                cancelLayout.setOnClickListener(this);
                break;

            case "carInspect":
                cancelLayout.setVisibility(View.GONE);
                confirmCheck.setVisibility(View.GONE);
                headIcon2.setImageResource(R.mipmap.maintain_enter_shop);
                headLink2.setImageResource(R.mipmap.red_link);
                headText2.setTextColor(getResources().getColor(R.color.black_333333));
                break;
            // This is the only status that shows both the cancel entry and the button for
            // confirming the check list.
            case "inspectAffirm":
                cancelLayout.setVisibility(View.VISIBLE);
                cancelLayout.setOnClickListener(this);
                confirmCheck.setVisibility(View.VISIBLE);
                confirmCheck.setOnClickListener(this);
                headIcon2.setImageResource(R.mipmap.maintain_enter_shop);
                headLink2.setImageResource(R.mipmap.red_link);
                headText2.setTextColor(getResources().getColor(R.color.black_333333));
                break;
            case "underConstruction":
            case "waitingAudit":
                cancelLayout.setVisibility(View.GONE);
                confirmCheck.setVisibility(View.GONE);
                headIcon2.setImageResource(R.mipmap.maintain_enter_shop);
                headIcon3.setImageResource(R.mipmap.maintain_repairing);
                headLink2.setImageResource(R.mipmap.red_link);
                headLink3.setImageResource(R.mipmap.red_link);
                headText2.setTextColor(getResources().getColor(R.color.black_333333));
                headText3.setTextColor(getResources().getColor(R.color.black_333333));
                break;
            case "completed":
                cancelLayout.setVisibility(View.GONE);
                confirmCheck.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                headIcon2.setImageResource(R.mipmap.maintain_enter_shop);
                headIcon3.setImageResource(R.mipmap.maintain_repairing);
                headIcon4.setImageResource(R.mipmap.maintain_completed);
                headLink2.setImageResource(R.mipmap.red_link);
                headLink3.setImageResource(R.mipmap.red_link);
                headLink4.setImageResource(R.mipmap.red_link);
                headText2.setTextColor(getResources().getColor(R.color.black_333333));
                headText3.setTextColor(getResources().getColor(R.color.black_333333));
                headText4.setTextColor(getResources().getColor(R.color.black_333333));
                break;
            // An evaluated order shows its comment box read-only, filled from the first
            // commentList entry. The star string is parsed as a float, and the submit button is
            // hidden.
            case "evaluated":
                cancelLayout.setVisibility(View.GONE);
                confirmCheck.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                ratingBar.setIsIndicator(true);
                commentTv.setFocusable(false);
                commentTv.setFocusableInTouchMode(false);
                commentTv.setText(detail.getCommentList().get(0).get("content"));
                ratingBar.setRating(Float.valueOf(detail.getCommentList().get(0).get("star")));
                sureBtn.setVisibility(View.GONE);
                headIcon2.setImageResource(R.mipmap.maintain_enter_shop);
                headIcon3.setImageResource(R.mipmap.maintain_repairing);
                headIcon4.setImageResource(R.mipmap.maintain_completed);
                headIcon5.setImageResource(R.mipmap.maintain_evaluated);
                headLink2.setImageResource(R.mipmap.red_link);
                headLink3.setImageResource(R.mipmap.red_link);
                headLink4.setImageResource(R.mipmap.red_link);
                headText2.setTextColor(getResources().getColor(R.color.black_333333));
                headText3.setTextColor(getResources().getColor(R.color.black_333333));
                headText4.setTextColor(getResources().getColor(R.color.black_333333));
                headText5.setTextColor(getResources().getColor(R.color.black_333333));
                break;
            default:
                break;
        }
        // Any complaint status other than noComplaint or solveComplaint counts as open. The first
        // complaint record's content is shown and isComplain is set for the toolbar.
        if (detail.getOrder().getComplaintStatus().equals("noComplaint") || detail.getOrder().getComplaintStatus().equals("solveComplaint")) {
            complaintLayout.setVisibility(View.GONE);
        } else {//投诉
            isComplain = true;
            complaintLayout.setVisibility(View.VISIBLE);
            complaintTv.setText(detail.getOrderComplaintRecordList().get(0).get("complaintContent"));
        }
        // Both run only after isComplain and orderStatus are final for this load.
        showRightIcon();
        showRightText();
    }

    /**
     * The complaint entry is the exact complement of the phone icon: it is shown only when no
     * complaint is open and the status is not waitingEnterShop.
     */
    public void showRightText() {
        if (!isComplain && !orderStatus.equals("waitingEnterShop")) {
            rightText.setVisibility(View.VISIBLE);

        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * For example, waitingEnterShop with no complaint shows the icon and hides the text. An open
     * complaint at any status shows the icon too.
     */
    public void showRightIcon() {
        if (isComplain || orderStatus.equals("waitingEnterShop")) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    //拨打客服电话
    public void onRightImageViewClick() {
        // Both branches fetch the same phone model and differ only in which number they dial. The
        // complaint number is used while a complaint is open, otherwise the service number.
        // Nothing is dialled unless the request succeeds.
        if (isComplain) {
            CustomerCenterService.getInstance().getCustomerServicePhoneNotLogin(new HycApiCallBack<CustomerPhoneModel>() {
                @Override
                public void onSuccess(ApiResult<CustomerPhoneModel> t) {
                    SystemUtil.call(MaintainOrderDetailActivity.this, t.getData().getMaintainComplaintPhone());
                }
            });

        } else {
            CustomerCenterService.getInstance().getCustomerServicePhoneNotLogin(new HycApiCallBack<CustomerPhoneModel>() {
                @Override
                public void onSuccess(ApiResult<CustomerPhoneModel> t) {
                    SystemUtil.call(MaintainOrderDetailActivity.this, t.getData().getMaintainServicePhone());
                }
            });
        }

    }


    public void onRightTextViewClick() {
        // The popup is created once, anchored on the back view. Its complaint callback submits the
        // entered text for this order and refreshes on success, so the complaint box and the
        // toolbar update.
        if (complaintPopupWindow == null) {
            complaintPopupWindow = new ComplaintPopupWindow(this, back) {
                @Override
                public void complaint(String content) {
                    OrderCenterService.getInstance().submitComplaint(maintainOrderId, content, new HycApiCallBack<Object>() {
                        @Override
                        public void onSuccess(ApiResult<Object> t) {
                            smartRefreshLayout.autoRefresh();
                        }
                    });
                }
            };
        }
        complaintPopupWindow.showInCenter();

    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm_check get this listener only from showByDetail, for the statuses that
        // show them.
        switch (view.getId()) {
            case R.id.guidance:
                // Navigation starts only when AMapUtil reports the navigation app as installed,
                // using the stored garage coordinates; otherwise a toast asks the user to install
                // it.
                if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                    AMapUtil.goToNavigateActivity(this, "嗨养车", null, lat, lon, "0", "2");
                } else {
                    PromptUtils.showShortToast("请安装高德地图");
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.phone:
                tellMobile();
                break;
            case R.id.cancel:
                cancel();
                break;
            case R.id.tell_phone:
                onRightImageViewClick();

                break;
            case R.id.right_text:
                onRightTextViewClick();
                break;
            case R.id.confirm_check:
                confirm();
                break;
            case R.id.sure:
                comment();
                break;
            default:
                break;
        }

    }

    /**
     * 取消订单
     */
    private void cancel() {
        // The cancel request is sent only from the positive button. On success the dialog is
        // dismissed and the screen closes, so no refresh follows.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("亲，您确定要取消该订单吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                OrderCenterService.getInstance().cancelOrder(maintainOrderId, new HycApiCallBack<Object>() {
                                    @Override
                                    public void onSuccess(ApiResult<Object> t) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });

                            }
                        }).setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 确认点检清单
     */
    private void confirm() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("亲，您确认点检清单无误吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                // Confirming the inspection list calls underConstruction for this
                                // order. On success the button is hidden at once, and the refresh
                                // then loads the new status and header.
                                OrderCenterService.getInstance().underConstruction(maintainOrderId, new
                                        HycApiCallBack<Object>() {
                                            @Override
                                            public void onSuccess(ApiResult<Object> t) {
                                                confirmCheck.setVisibility(View.GONE);
                                                smartRefreshLayout.autoRefresh();
                                            }
                                        });
                            }
                        }).setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 评价
     */
    private void comment() {
        // An empty comment is refused with a toast and nothing is sent. The rating is cast to int,
        // so 4.5 stars is sent as 4. On success the refresh shows the evaluated state.
        if (commentTv.getText().toString().length() != 0) {
            OrderCenterService.getInstance().evaluated(maintainOrderId, (int) ratingBar.getRating(), commentTv.getText().toString(), new HycApiCallBack<Object>() {
                @Override
                public void onSuccess(ApiResult<Object> t) {
                    smartRefreshLayout.autoRefresh();
                }
            });
        } else {
            PromptUtils.showShortToast("请填写评价");
        }
    }

    /**
     * 拨打电话
     */
    private void tellMobile() {
        // Dials the number shown in the shop card, which is garageMobile from the last load.
        SystemUtil.call(this, mobile.getText().toString());
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The camera and marker move only for result code 1000 with a formatted address. The
        // address itself is not used; the stored point is shown at zoom 15.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                geoMarker.setPosition(AMapUtil.convertToLatLng(latLonPoint));
            }
        }
    }

    /**
     * Only reverse geocoding is requested in this class, so this callback has nothing to handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this as the most recently resumed detail screen for the broadcast handler, and
        // stores its order id under lastMaintainOrderId.
        topScreen = this;
        PreferenceUtils.setLongValue("lastMaintainOrderId", maintainOrderId);
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view has to follow the activity's pause and resume.
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the stored order id, and clears topScreen only if it still points here, so a
        // newer screen keeps its role.
        PreferenceUtils.removeByKey("lastMaintainOrderId");
        if (topScreen == this)
            topScreen = null;
        // The map is released first, then the broadcast receiver is unregistered.
        mMapView.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
}
