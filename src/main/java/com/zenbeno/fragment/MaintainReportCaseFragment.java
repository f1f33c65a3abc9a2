/*
 * Drives a paint-damage report screen: it loads the customer's car and city settings, lets the
 * user pick damaged body panels across five child car-view fragments, and shows a server price
 * estimate before placing the order. initViews builds the child fragments, takes a one-shot car id
 * from preferences and starts getInfo, which chains the service-type, customer and car requests
 * and may open the car-binding screen when the car lacks the model data the service type asks for.
 * Child fragments flip the panel flags through the public setters and call estimatePrice. A failed
 * estimate unselects the panel again through setEstimatePriceError. report checks the selection,
 * store, car data and optional verification code before placeMaintainOrder sends everything, with
 * location taken from the host activity. Results from the store, phone, binding and recharge
 * screens come back through onActivityResult and update the shared fields used by the next
 * request.
 */
package com.zenbeno.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.activity.CarBindActivity;
import com.zenbeno.activity.ChangePhoneActivity;
import com.zenbeno.activity.MaintainOrderDetailActivity;
import com.zenbeno.activity.MaintainRechargeActivity;
import com.zenbeno.activity.SelectStoreActivity;
import com.zenbeno.global.Constant;
import com.zenbeno.listener.MaintainChangeFragmentListener;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.CustomerPhoneModel;
import com.zenbeno.model.EstimatePriceModel;
import com.zenbeno.model.MaintainPartPriceModel;
import com.zenbeno.model.MaintainStoreListModel;
import com.zenbeno.model.MyCarDetailModel;
import com.zenbeno.model.ServiceTypeModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.network.service.OrderCenterService;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.SystemUtil;
import com.zenbeno.tools.ToolUtils;
import com.zenbeno.view.CarInspectionReportPopupWindow;
import com.zenbeno.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

import retrofit2.HttpException;

/**
 * Acts as the click listener for its own buttons and layouts, and as the pull-to-refresh listener,
 * so a pull reruns the whole info load.
 */
public class MaintainReportCaseFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.tell_phone)
    ImageView tellPhone;
    @BindView(R.id.location_view)
    View locationView;
    @BindView(R.id.spray_paint_expenses_layout)
    LinearLayout sprayPaintExpensesLayout;
    @BindView(R.id.estimate_price_layout)
    LinearLayout estimatePriceLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.pay_info_layout)
    LinearLayout payInfoLayout;
    @BindView(R.id.maintain_part_amount_price)
    TextView maintainPartAmountPrice;
    @BindView(R.id.car_model)
    TextView carModelTv;
    @BindView(R.id.mobile)
    TextView mobileTv;
    @BindView(R.id.shop)
    TextView shopTv;
    @BindView(R.id.report)
    TextView reportTv;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.car_logo)
    ImageView carLogo;
    @BindView(R.id.plat_form_number)
    TextView platFormNumber;
    @BindView(R.id.need_money)
    TextView needMoney;
    @BindView(R.id.need_pay_money)
    TextView needPayMoney;
    @BindView(R.id.used_coupon_count)
    TextView usedCouponCount;
    @BindView(R.id.coupon_discount_price)
    TextView couponDiscountPrice;
    @BindView(R.id.mutual_money)
    TextView mutualMoney;
    @BindView(R.id.customer_money)
    TextView customerMoney;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.full_reduction_strategies)
    TextView fullReductionStrategies;
    @BindView(R.id.reduction_layout)
    RelativeLayout reductionLayout;
    @BindView(R.id.reduction_money)
    TextView reductionMoney;
    @BindView(R.id.verify)
    EditText verifyCode;
    @BindView(R.id.verify_layout)
    LinearLayout verifyLayout;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Child fragment now shown in the frame. showFragment hides it before showing another one.
     */
    private Fragment currentFragment = null;
    private List<Fragment> fragmentList;
    /**
     * Position in fragmentList of the car view the arrow buttons last selected. It wraps around at
     * both ends.
     */
    private int index = 0;
    /**
     * Set by the latest successful estimate when any priced part needs verification. report then
     * demands a verification code before ordering.
     */
    private boolean verify;
    private boolean isRoofSelect = false;//车顶
    private boolean isHoodSelect = false;//引擎盖
    private boolean isRearCoverSelect = false;//后备箱盖
    private boolean isLeftRearBumperSelect = false;//后保险杠
    private boolean isRightRearBumperSelect = false;//后保险杠
    private boolean isLeftFrontBumperSelect = false;//前保险杠
    private boolean isRightFrontBumperSelect = false;//前保险杠
    private boolean isRightFrontWingSelect = false;//右前翼子板
    private boolean isLeftFrontWingSelect = false;//左前翼子板
    private boolean isRightRearDoorSelect = false;//右后车门
    private boolean isRightRearWingSelect = false;//右后翼子板
    private boolean isRightFrontDoorSelect = false;//右前车门
    private boolean isRightSkirtSelect = false;//右裙边
    private boolean isLeftRearDoorSelect = false;//左后车门
    private boolean isLeftSkirtSelect = false;  //左裙边
    private boolean isLeftRearWingSelect = false;//左后翼子板
    private boolean isLeftFrontDoorSelect = false;//左前车门
    /**
     * Car to report on. It starts from the one-shot preference value, may be replaced by the car
     * detail or the customer's default car, and is sent with estimates and orders.
     */
    private long carId;
    private long customerId;
    private long hiSeriesId;
    /**
     * Contact number sent with the order. It comes from the customer info and can be replaced from
     * the change-phone result.
     */
    private String mobile = "";
    /**
     * Fallback city used when no current_city preference is stored. It scopes the store list, the
     * reduction text, estimates and orders.
     */
    private String city = "济南";
    private String carModel;
    private String platNumber;
    private String levelId;
    /**
     * Stays null until a store comes back from the store picker. report only blocks a null value
     * when needSelectShop is true.
     */
    private Long autoRepairShopId = null;
    private String shopName;
    /**
     * Service-type rule for how much car data is needed: "noBind", "bindLevelId" or
     * "bindHiSeriesId" are the values compared here. While it is blank, estimates are refused.
     */
    private String carInfoNeed;
    private MaintainChangeFragmentListener mCallBack;
    private LoadingDialog loadingDialog;
    private double price = 0;//预支付费用
    private CarInspectionReportPopupWindow carInspectionReportPopupWindow;
    /**
     * Set by the store-list lookup in getInfo. When the city has no stores, an order may go out
     * without a chosen store.
     */
    private boolean needSelectShop = true;

    @Override
    public int getContentView() {
        return R.layout.fragment_maintain_report_case;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // All listeners are set before the first load, so a pull-to-refresh during the initial
        // requests already reaches onRefresh.
        smartRefreshLayout.setOnRefreshListener(this);
        tellPhone.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        reportTv.setOnClickListener(this);
        // The same preference key is read twice. Only a non-blank value replaces the default city.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city"))) {
            city = PreferenceUtils.getStringValue("current_city");
        }
        // The list must exist before showFragment(0), which indexes into it, and before any
        // estimate error handler casts its entries.
        setFragmentList();
        showFragment(0);
        // The car id is removed right after reading, so it acts as a one-time handoff. Later
        // refreshes reuse the field, which by then may hold the id from the car detail.
        carId = PreferenceUtils.getLongValue("carId");
        PreferenceUtils.removeByKey("carId");
        getInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement MaintainChangeFragmentListener only prints the stack
        // trace and leaves mCallBack null. placeMaintainOrder and onActivityResult call it without
        // a null check, so the host must implement it.
        try {
            mCallBack = (MaintainChangeFragmentListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires three independent requests: the store list, the full-reduction text and the painting
     * service type. The service-type request then chains to customer info and, where needed, car
     * detail. Each branch ends by stopping the refresh animation, so estimatePrice, which refuses
     * while refreshing, only works after the chain has finished.
     */
    private void getInfo() {
        // Only the first page of ten stores is asked for. Any non-empty result is enough to make a
        // store choice compulsory.
        GarageServiceCenterService.getInstance().getMaintainStoreList(city, null, 1, 10, new HycApiCallBack<MaintainStoreListModel>() {
            @Override
            public void onSuccess(ApiResult<MaintainStoreListModel> t) {
                if (t.getData().getList().size() > 0) {
                    needSelectShop = true;
                } else {
                    needSelectShop = false;
                }
            }
        });
        // The reduction text is hidden before each reload and only shown again when the server
        // returns non-blank text, so stale text never stays visible.
        fullReductionStrategies.setVisibility(View.GONE);
        GarageServiceCenterService.getInstance().getFullReductionStrategies(city, new HycApiCallBack<String>() {
            @Override
            public void onSuccess(ApiResult<String> t) {
                if (!StringUtils.isBlank(t.getData())) {
                    fullReductionStrategies.setText(t.getData());
                    fullReductionStrategies.setVisibility(View.VISIBLE);
                }
            }
        });
        // The bind rule must arrive first, because the customer and car branches below compare
        // carInfoNeed when deciding whether to open the binding screen.
        GarageServiceCenterService.getInstance().getDetailByCode("painting", new HycApiCallBack<ServiceTypeModel>(smartRefreshLayout) {
            @Override
            public void onSuccess(ApiResult<ServiceTypeModel> t) {
                carInfoNeed = t.getData().getBindCarInfo();
                CustomerCenterService.getInstance().getCustomerInfo(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<CustomerInfoModel>(smartRefreshLayout) {
                    @Override
                    public void onSuccess(ApiResult<CustomerInfoModel> t) {
                        if (t.getData() != null) {
                            customerId = t.getData().getCustomerId();
                            mobile = t.getData().getMobile();
                            mobileTv.setText(mobile);
                            // Car selection takes priority in this order: the handed-over carId,
                            // then the customer's default carId, then none. With none, the binding
                            // screen opens with no extras.
                            if (carId != 0) {
                                CustomerCenterService.getInstance().findOneCarByCarId(carId, new HycApiCallBack<MyCarDetailModel>(smartRefreshLayout) {
                                    @Override
                                    public void onSuccess(ApiResult<MyCarDetailModel> t) {
                                        if (t.getData() != null) {
                                            if (!StringUtils.isBlank(t.getData().getBrandImageUrl())) {
                                                carLogo.setVisibility(View.VISIBLE);
                                                GlideImageLoader.displayImageByString(getActivity(), t.getData().getBrandImageUrl(), carLogo);
                                            } else {
                                                carLogo.setVisibility(View.GONE);
                                            }
                                            // The server's key id overwrites the handed-over
                                            // carId, so later estimates and orders use the id the
                                            // detail response reports.
                                            carId = t.getData().getKeyId();
                                            hiSeriesId = t.getData().getHiSeriesId();
                                            levelId = t.getData().getLevelId();
                                            carModel = t.getData().getCarModel();
                                            platNumber = t.getData().getPlatformNumber();
                                            platFormNumber.setText(platNumber);
                                            carModelTv.setText(carModel);
                                            // Unless the rule is "noBind", a car with hiSeriesId 0
                                            // is sent to binding with only its plate and id. A car
                                            // that has a series is still sent to binding when the
                                            // rule is "bindLevelId", this time with its full
                                            // detail as JSON.
                                            if (!carInfoNeed.equals("noBind")) {
                                                if (t.getData().getHiSeriesId() == 0) {
                                                    Intent intent = new Intent(getActivity(), CarBindActivity.class);
                                                    intent.putExtra("car_plat_number", t.getData().getPlatformNumber());
                                                    intent.putExtra("carId", t.getData().getKeyId());
                                                    startActivityForResult(intent, Constant.CarSelectRequest);
                                                } else {
                                                    //当前车有综合车型
                                                    if (carInfoNeed.equals("bindLevelId")) {
                                                        Intent intent = new Intent(getActivity(), CarBindActivity.class);
                                                        intent.putExtra("carId", t.getData().getKeyId());
                                                        intent.putExtra("car_detail", JSONUtils.toJSONString(t.getData()));
                                                        startActivityForResult(intent, Constant.CarSelectRequest);
                                                    }
                                                }
                                            }
                                        }
                                        // Ends the refresh for the car-detail branch. The outer
                                        // finishRefresh has already run by the time this response
                                        // arrives.
                                        smartRefreshLayout.finishRefresh();
                                    }
                                });
                            } else if (t.getData().getCarId() != 0) {
                                if (!StringUtils.isBlank(t.getData().getBrandImageUrl())) {
                                    carLogo.setVisibility(View.VISIBLE);
                                    GlideImageLoader.displayImageByString(getActivity(), t.getData().getBrandImageUrl(), carLogo);
                                } else {
                                    carLogo.setVisibility(View.GONE);
                                }
                                // Same fields and binding rule as the car-detail branch, but
                                // filled from the customer info, which carries the default car.
                                carId = t.getData().getCarId();
                                hiSeriesId = t.getData().getHiSeriesId();
                                levelId = t.getData().getLevelId();
                                carModel = t.getData().getCarModel();
                                platNumber=t.getData().getPlatformNumber();
                                carModelTv.setText(carModel);
                                platFormNumber.setText(platNumber);
                                if (!carInfoNeed.equals("noBind")) {
                                    if (t.getData().getHiSeriesId() == 0) {
                                        Intent intent = new Intent(getActivity(), CarBindActivity.class);
                                        intent.putExtra("carId", carId);
                                        intent.putExtra("car_plat_number", platNumber);
                                        startActivityForResult(intent, Constant.CarSelectRequest);
                                    } else {
                                        //当前车有综合车型
                                        if (carInfoNeed.equals("bindLevelId")) {
                                            Intent intent = new Intent(getActivity(), CarBindActivity.class);
                                            // Customer info is not a car detail model, so one is
                                            // built by hand with the fields the binding screen
                                            // receives for this case.
                                            MyCarDetailModel myCarDetailModel = new MyCarDetailModel();
                                            myCarDetailModel.setCustomerId(t.getData().getCustomerId());
                                            myCarDetailModel.setKeyId(t.getData().getCarId());
                                            myCarDetailModel.setPlatformNumber(t.getData().getPlatformNumber());
                                            myCarDetailModel.setBrandImageUrl(t.getData().getBrandImageUrl());
                                            myCarDetailModel.setCarModel(t.getData().getCarModel());
                                            myCarDetailModel.setHiSeriesId(t.getData().getHiSeriesId());
                                            myCarDetailModel.setHiCarBrandId(t.getData().getHiCarBrandId());
                                            intent.putExtra("car_detail", JSONUtils.toJSONString(myCarDetailModel));
                                            startActivityForResult(intent, Constant.CarSelectRequest);
                                        }
                                    }
                                }
                            } else {
                                // The customer has no car at all, so the user is sent straight to
                                // binding.
                                startActivityForResult(new Intent(getActivity(), CarBindActivity.class), Constant.CarSelectRequest);
                            }
                        }
                        // Runs whether or not customer data came back, so the refresh indicator
                        // always stops after this response.
                        smartRefreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    /**
     * 预估费用
     */
    public void estimatePrice(String fragmentName, int viewId) {
        // Estimates are refused while a refresh is running, while the bind rule is unknown, and
        // while the car lacks the series or level the rule names. The panel the user just tapped
        // is then unselected again, so the flags match what was actually priced.
        if (smartRefreshLayout.isRefreshing() || StringUtils.isBlank(carInfoNeed) || (carInfoNeed.equals("bindHiSeriesId") && hiSeriesId == 0) || (carInfoNeed.equals("bindLevelId") && StringUtils.isBlank(levelId))) {
            PromptUtils.showLongToast("获取信息失败，请刷新重试");
            setEstimatePriceError(fragmentName, viewId);
            return;
        }
        // When the last selected panel has been cleared, the cost and payment sections are hidden
        // and no request is sent.
        if (StringUtils.isBlank(getSelectMaintainParts())) {
            sprayPaintExpensesLayout.setVisibility(View.GONE);
            payInfoLayout.setVisibility(View.GONE);
            return;
        }
        sprayPaintExpensesLayout.setVisibility(View.VISIBLE);
        payInfoLayout.setVisibility(View.VISIBLE);
        // The dialog is created lazily because onPause discards it. A new one is built on the next
        // estimate.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage("正在计算，请稍候...");
        loadingDialog.show();
        // The parts string is rebuilt here, so the request always reflects the flags as they stand
        // after the child fragment's change.
        OrderCenterService.getInstance().estimatePrice(getSelectMaintainParts(), levelId, hiSeriesId, city, customerId, carId, new HycApiCallBack<EstimatePriceModel>() {
            @Override
            public void onSuccess(ApiResult<EstimatePriceModel> t) {
                // The coupon row appears only when at least one coupon was applied. A null payload
                // also hides it.
                if (t.getData() == null || t.getData().getUsedCouponCount() == 0) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                }
                if (t.getData() != null) {
                    // verify is reset on every successful estimate, then set again by any part
                    // that needs verification, so it always follows the latest priced selection.
                    verify = false;
                    verifyLayout.setVisibility(View.GONE);
                    // With an empty or null list of priced parts, the old rows stay in the layout.
                    // Only a non-empty list clears and rebuilds them.
                    if (t.getData().getMaintainPartPriceModelList() == null || t.getData().getMaintainPartPriceModelList().size() == 0) {
                        //没有预估费用项
                    } else {
                        estimatePriceLayout.removeAllViews();
                        for (int i = 0; i < t.getData().getMaintainPartPriceModelList().size(); i++) {
                            final MaintainPartPriceModel maintainPartPriceModel = t.getData().getMaintainPartPriceModelList().get(i);
                            if (maintainPartPriceModel.isVerify()) {
                                verify = true;
                                verifyLayout.setVisibility(View.VISIBLE);
                            }
                            // One row is inflated per priced part, holding its name, its paint
                            // price and, when coupons do not apply, a tappable note.
                            View view = View.inflate(getActivity(), R.layout.estimate_price_layout, null);
                            TextView nameTv = view.findViewById(R.id.name);
                            TextView priceTv = view.findViewById(R.id.price);
                            TextView notAvailable = view.findViewById(R.id.not_available);
                            nameTv.setText(maintainPartPriceModel.getMaintainPartName());
                            if (!maintainPartPriceModel.isCouponCanDiscount()) {
                                //优惠券不适用
                                notAvailable.setVisibility(View.VISIBLE);
                                notAvailable.setText(maintainPartPriceModel.getPartTextExplain());
                                // Tapping the note shows a popup centred on locationView, built
                                // with the part's painting order URL.
                                notAvailable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (carInspectionReportPopupWindow == null) {
                                            carInspectionReportPopupWindow = new CarInspectionReportPopupWindow(getActivity(), locationView, maintainPartPriceModel.getPaintingTreasureOrderUrl());
                                        }
                                        carInspectionReportPopupWindow.showInCenter();
                                    }
                                });
                            } else {
                                notAvailable.setVisibility(View.GONE);
                            }
                            priceTv.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(maintainPartPriceModel.getPaintPrice())));
                            estimatePriceLayout.addView(view);
                        }
                    }
                    // The totals are shown as the string form of each double, for example 120.0
                    // becomes "120.0" before ToolUtils.subZeroAndDot formats it. A yuan sign is
                    // added in front, except for needPayMoney at the bottom.
                    maintainPartAmountPrice.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(t.getData().getMaintainPartAmountPrice())));
                    usedCouponCount.setText(String.valueOf(t.getData().getUsedCouponCount()) + "张");
                    couponDiscountPrice.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(t.getData().getCouponDiscountPrice())));
                    mutualMoney.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(t.getData().getMutualCaseDeductiblePrice())));
                    customerMoney.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(t.getData().getBalanceDiscountPrice())));
                    needMoney.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(t.getData().getNeedPayMoney())));
                    // The reduction row is shown only for a positive reduction. Zero or a negative
                    // value hides it.
                    if (t.getData().getReduction() > 0) {
                        reductionMoney.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(t.getData().getReduction())));
                        reductionLayout.setVisibility(View.VISIBLE);
                    } else {
                        reductionLayout.setVisibility(View.GONE);
                    }
                    needPayMoney.setText(ToolUtils.subZeroAndDot(String.valueOf(t.getData().getNeedPayMoney())));
                    // Kept so a later order that comes back needing a recharge can pass the amount
                    // to the recharge screen.
                    price = t.getData().getNeedPayMoney();
                }
                // The dialog is closed after the payload handling, and also on a null payload.
                // Both error callbacks close it through setEstimatePriceError.
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
            }

            @Override
            public void onFailure(ApiResult<EstimatePriceModel> t) {
                PromptUtils.showShortToast(t.getMsg());
                setEstimatePriceError(fragmentName, viewId);
            }

            @Override
            public void onError(Throwable e) {
                setEstimatePriceError(fragmentName, viewId);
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
        });
    }

    /**
     * Maps the calling child fragment's name to its fixed position in fragmentList, in the order
     * setFragmentList adds them: front 0, right 1, rear 2, left_front 3, left 4. It then lets that
     * fragment unselect the view. An unknown name reverts nothing but still closes the dialog.
     */
    private void setEstimatePriceError(String fragmentName, int viewId) {
        switch (fragmentName) {
            case "front":
                FrontCarFragment frontFragment = (FrontCarFragment) fragmentList.get(0);
                frontFragment.setSelectFalse(viewId);
                break;
            case "right":
                RightCarFragment rightFragment = (RightCarFragment) fragmentList.get(1);
                rightFragment.setSelectFalse(viewId);
                break;
            case "rear":
                RearCarFragment rearFragment = (RearCarFragment) fragmentList.get(2);
                rearFragment.setSelectFalse(viewId);
                break;
            case "left_front":
                LeftFrontCarFragment leftFrontFragment = (LeftFrontCarFragment) fragmentList.get(3);
                leftFrontFragment.setSelectFalse(viewId);
                break;
            case "left":
                LeftCarFragment leftFragment = (LeftCarFragment) fragmentList.get(4);
                leftFragment.setSelectFalse(viewId);
                break;
        }
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the raw request codes. Each branch reads only the extras its screen
        // returns, and a null Intent is ignored except in the 1004 branch.
        switch (requestCode) {
            case 1001:
                // A recharge reported as successful opens the order detail with the returned order
                // id. The id defaults to 0 when the extra is missing.
                if (data != null && data.getBooleanExtra("recharge_success", false)) {
                    Intent intent = new Intent(getActivity(), MaintainOrderDetailActivity.class);
                    intent.putExtra("maintain_order_id", data.getLongExtra("order_id", 0));
                    startActivity(intent);
                }
                break;
            case 1002:
                //选择店面返回
                if (data != null) {
                    // The store arrives as a JSON string. If it does not parse, the previously
                    // chosen store stays.
                    StoreModel storeShop = JSONUtils.stringToObject(data.getStringExtra("select_store_model"), StoreModel.class);
                    if (storeShop != null) {
                        shopImg.setVisibility(View.GONE);
                        shopTv.setVisibility(View.VISIBLE);
                        // Once a store is chosen, the placeholder image is hidden and the name is
                        // shown. The id and name are kept for the order request.
                        shopTv.setText(storeShop.getGarageName() + "   >");
                        autoRepairShopId = storeShop.getKeyId();
                        shopName = storeShop.getGarageName();
                    }
                }
                break;
            case 1004:
                // Data coming back reloads everything so the newly bound car is used. A null
                // result, such as the user backing out, asks the host to switch to its user
                // fragment.
                if (data != null) {
                    getInfo();
                } else {
                    mCallBack.toUserFragment();
                }
                break;
            case 1006:
                //修改电话返回
                if (data != null) {
                    // The extra is read twice, once for display and once for the field sent with
                    // the order.
                    mobileTv.setText(data.getStringExtra("update_phone"));
                    mobile = data.getStringExtra("update_phone");
                }
                break;
        }
    }

    /**
     * The order here fixes the indices used by setEstimatePriceError and by the left button, which
     * wraps to 4.
     */
    private void setFragmentList() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new FrontCarFragment());
        fragmentList.add(new RightCarFragment());
        fragmentList.add(new RearCarFragment());
        fragmentList.add(new LeftFrontCarFragment());
        fragmentList.add(new LeftCarFragment());
    }

    /**
     * Out-of-range indices do nothing. Every valid call commits one transaction that hides the
     * previous child, adds the new one on first use, and shows it. For example, moving from index
     * 0 to 1 hides the front view and, on the first visit, adds the right view to the frame.
     */
    private void showFragment(int index) {
        if (fragmentList.size() == 0 || index < 0 || index >= fragmentList.size()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentList.get(index);
        // Reselecting the current fragment skips the hide step, so the fragment is not hidden and
        // then shown again in the same transaction.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;
        }
        // Fragments are added only once and then only toggled, so each view keeps its panel
        // selections while hidden.
        if (!fragment.isAdded()) {
            //先判断是否被add过
            transaction.add(R.id.frame_layout, fragment).show(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tell_phone:
                tellMobile();
                break;
            case R.id.right_btn:
                // Right moves forward and wraps from the last index to 0. With five fragments,
                // index 4 goes to 0.
                if (index < fragmentList.size() - 1) {
                    index++;
                } else {
                    index = 0;
                }
                showFragment(index);
                break;
            case R.id.left_btn:
                // Left moves back and wraps from 0 to the hard-coded 4, which is the last index
                // only while the list has exactly five entries.
                if (index > 0) {
                    index--;
                } else {
                    index = 4;
                }
                showFragment(index);
                break;
            case R.id.shop_layout:
                // The chosen store comes back through onActivityResult under
                // Constant.SelectStoreRequest.
                startActivityForResult(new Intent(getActivity(), SelectStoreActivity.class), Constant.SelectStoreRequest);
                break;
            case R.id.phone_layout:
                startActivityForResult(new Intent(getActivity(), ChangePhoneActivity.class), Constant.ChangePhoneRequest);
                break;
            case R.id.report:
                report();
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: no panel selected, then a
     * missing required store, then car data missing for the bind rule, then the verification code.
     * Only when all checks pass is the order placed.
     */
    private void report() {
        if (StringUtils.isBlank(getSelectMaintainParts())) {
            PromptUtils.showShortToast("请选择喷漆部位");
        } else if (autoRepairShopId == null && needSelectShop) {
            PromptUtils.showShortToast("请选择店面");
        } else if (("bindLevelId".equals(carInfoNeed) && StringUtils.isBlank(levelId)) || ("bindHiSeriesId".equals(carInfoNeed) && hiSeriesId == 0)) {
            PromptUtils.showShortToast("车辆信息不全，请刷新页面，重新获取车辆信息");
        } else {
            // When the latest estimate flagged a part for verification, the entered code must be
            // exactly seven characters before it is sent to the server. Ordering continues only if
            // the server accepts it.
            if (verify) {
                if (verifyCode.getText().toString().length() != 7) {
                    PromptUtils.showShortToast("请填写验证码");
                } else {
                    // The verification callback defines only onSuccess, so the loading dialog is
                    // not opened until the code has been accepted.
                    CustomerCenterService.getInstance().verify(verifyCode.getText().toString(), new HycApiCallBack<Map<String, String>>() {
                        @Override
                        public void onSuccess(ApiResult<Map<String, String>> t) {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(getActivity());
                            }
                            loadingDialog.setMessage("请等待，正在报案...");
                            loadingDialog.show();
                            placeMaintainOrder();
                        }
                    });
                }
            } else {
                // Without verification, the dialog opens and the order is sent at once.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity());
                }
                loadingDialog.setMessage("请等待，正在报案...");
                loadingDialog.show();
                placeMaintainOrder();
            }
        }
    }

    /**
     * Sends the selected parts, car, customer, contact, store and car-model data along with
     * location values read from the host's location map. platNumber is upper-cased, so it must
     * already be loaded from the car or customer info. The customer id here is taken from
     * preferences, not from the customerId field.
     */
    public void placeMaintainOrder() {
        OrderCenterService.getInstance().placeMaintainOrder(getSelectMaintainParts(), carId,
                PreferenceUtils.getLongValue("customerId"), mobile, platNumber.toUpperCase(),
                (String) mCallBack.getLocationInfo().get("lat"), (String) mCallBack.getLocationInfo().get("lon"), (String) mCallBack.getLocationInfo().get("locationAddress"),
                city, autoRepairShopId, shopName, carModel, levelId, hiSeriesId, new HycApiCallBack<String>() {
                    @Override
                    public void onSuccess(ApiResult<String> t) {
                        // On success the order id comes back as a string and is parsed to a long
                        // for the detail screen. The host is then told to switch fragments.
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                        Intent intent = new Intent(getActivity(), MaintainOrderDetailActivity.class);
                        intent.putExtra("maintain_order_id", Long.valueOf(t.getData()));
                        startActivity(intent);
                        mCallBack.changeMaintainFragment();
                    }

                    @Override
                    public void onFailure(ApiResult<String> t) {
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                        PromptUtils.showShortToast(t.getMsg());
                        // Code -6 opens the recharge screen with the order id parsed from the data
                        // string, the last estimated amount and the car id. Its result returns
                        // through onActivityResult.
                        if (t.getCode() == -6) {
                            //需要充值
                            Intent intent = new Intent(getActivity(), MaintainRechargeActivity.class);
                            intent.putExtra("order_id", Long.valueOf(t.getData()));
                            intent.putExtra("Price", price);
                            intent.putExtra("carId", carId);
                            startActivityForResult(intent, Constant.RechargeRequest);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mirrors the estimate error handling: close the dialog, then show a
                        // timeout or HTTP message. Other errors show nothing.
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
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
                });
    }

    /**
     * The panel flags below are read by getSelectMaintainParts. The public setters let another
     * class change the selection before it calls estimatePrice.
     */
    public boolean isRoofSelect() {
        return isRoofSelect;
    }

    public void setRoofSelect(boolean roofSelect) {
        isRoofSelect = roofSelect;
    }

    public boolean isHoodSelect() {
        return isHoodSelect;
    }

    public void setHoodSelect(boolean hoodSelect) {
        isHoodSelect = hoodSelect;
    }

    public boolean isRearCoverSelect() {
        return isRearCoverSelect;
    }

    public void setRearCoverSelect(boolean rearCoverSelect) {
        isRearCoverSelect = rearCoverSelect;
    }

    public boolean isLeftRearBumperSelect() {
        return isLeftRearBumperSelect;
    }

    public void setLeftRearBumperSelect(boolean leftRearBumperSelect) {
        isLeftRearBumperSelect = leftRearBumperSelect;
    }

    public boolean isRightRearBumperSelect() {
        return isRightRearBumperSelect;
    }

    public void setRightRearBumperSelect(boolean rightRearBumperSelect) {
        isRightRearBumperSelect = rightRearBumperSelect;
    }

    public boolean isLeftFrontBumperSelect() {
        return isLeftFrontBumperSelect;
    }

    public void setLeftFrontBumperSelect(boolean leftFrontBumperSelect) {
        isLeftFrontBumperSelect = leftFrontBumperSelect;
    }

    public boolean isRightFrontBumperSelect() {
        return isRightFrontBumperSelect;
    }

    public void setRightFrontBumperSelect(boolean rightFrontBumperSelect) {
        isRightFrontBumperSelect = rightFrontBumperSelect;
    }

    public boolean isRightFrontWingSelect() {
        return isRightFrontWingSelect;
    }

    public void setRightFrontWingSelect(boolean rightFrontWingSelect) {
        isRightFrontWingSelect = rightFrontWingSelect;
    }

    public boolean isLeftFrontWingSelect() {
        return isLeftFrontWingSelect;
    }

    public void setLeftFrontWingSelect(boolean leftFrontWingSelect) {
        isLeftFrontWingSelect = leftFrontWingSelect;
    }

    public boolean isRightRearDoorSelect() {
        return isRightRearDoorSelect;
    }

    public void setRightRearDoorSelect(boolean rightRearDoorSelect) {
        isRightRearDoorSelect = rightRearDoorSelect;
    }

    public boolean isRightRearWingSelect() {
        return isRightRearWingSelect;
    }

    public void setRightRearWingSelect(boolean rightRearWingSelect) {
        isRightRearWingSelect = rightRearWingSelect;
    }

    public boolean isRightFrontDoorSelect() {
        return isRightFrontDoorSelect;
    }

    public void setRightFrontDoorSelect(boolean rightFrontDoorSelect) {
        isRightFrontDoorSelect = rightFrontDoorSelect;
    }

    public boolean isRightSkirtSelect() {
        return isRightSkirtSelect;
    }

    public void setRightSkirtSelect(boolean rightSkirtSelect) {
        isRightSkirtSelect = rightSkirtSelect;
    }

    public boolean isLeftRearDoorSelect() {
        return isLeftRearDoorSelect;
    }

    public void setLeftRearDoorSelect(boolean leftRearDoorSelect) {
        isLeftRearDoorSelect = leftRearDoorSelect;
    }

    public boolean isLeftSkirtSelect() {
        return isLeftSkirtSelect;
    }

    public void setLeftSkirtSelect(boolean leftSkirtSelect) {
        isLeftSkirtSelect = leftSkirtSelect;
    }

    public boolean isLeftRearWingSelect() {
        return isLeftRearWingSelect;
    }

    public void setLeftRearWingSelect(boolean leftRearWingSelect) {
        isLeftRearWingSelect = leftRearWingSelect;
    }

    public boolean isLeftFrontDoorSelect() {
        return isLeftFrontDoorSelect;
    }

    public void setLeftFrontDoorSelect(boolean leftFrontDoorSelect) {
        isLeftFrontDoorSelect = leftFrontDoorSelect;
    }

    /**
     * Builds a comma-separated list of single-quoted part codes in a fixed order. No selection
     * gives an empty string, which callers treat as no selection. For example, roof and hood
     * selected give "'cheding','yinqinggai'". The leading comma is left out only while the string
     * is still blank.
     */
    private String getSelectMaintainParts() {
        String maintainParts = "";
        if (isRoofSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'cheding'";
            } else {
                maintainParts += ",'cheding'";
            }
        }
        if (isHoodSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'yinqinggai'";
            } else {
                maintainParts += ",'yinqinggai'";
            }
        }
        if (isRearCoverSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'houbeixianggai'";
            } else {
                maintainParts += ",'houbeixianggai'";
            }
        }
        // The rear bumper is sent only when both its left and right flags are set. Selecting just
        // one half adds nothing.
        if (isLeftRearBumperSelect && isRightRearBumperSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'houbaoxiangang'";
            } else {
                maintainParts += ",'houbaoxiangang'";
            }
        }
        // Likewise, the front bumper needs both halves selected before its code is included.
        if (isRightFrontBumperSelect && isLeftFrontBumperSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'qianbaoxiangang'";
            } else {
                maintainParts += ",'qianbaoxiangang'";
            }
        }
        if (isRightFrontWingSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'youqianyiziban'";
            } else {
                maintainParts += ",'youqianyiziban'";
            }
        }
        if (isLeftFrontWingSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'zuoqianyiziban'";
            } else {
                maintainParts += ",'zuoqianyiziban'";
            }
        }
        if (isRightRearDoorSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'youhouchemen'";
            } else {
                maintainParts += ",'youhouchemen'";
            }
        }
        if (isRightRearWingSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'youhouyiziban'";
            } else {
                maintainParts += ",'youhouyiziban'";
            }
        }
        if (isRightFrontDoorSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'youqianchemen'";
            } else {
                maintainParts += ",'youqianchemen'";
            }
        }
        if (isRightSkirtSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'youqunbian'";
            } else {
                maintainParts += ",'youqunbian'";
            }
        }
        if (isLeftRearDoorSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'zuohouchemen'";
            } else {
                maintainParts += ",'zuohouchemen'";
            }
        }
        if (isLeftSkirtSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'zuoqunbian'";
            } else {
                maintainParts += ",'zuoqunbian'";
            }
        }
        if (isLeftRearWingSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'zuohouyiziban'";
            } else {
                maintainParts += ",'zuohouyiziban'";
            }
        }
        // The final entry in the fixed order. The returned string goes unchanged to both the
        // estimate and the order requests.
        if (isLeftFrontDoorSelect) {
            if (StringUtils.isBlank(maintainParts)) {
                maintainParts += "'zuoqianchemen'";
            } else {
                maintainParts += ",'zuoqianchemen'";
            }
        }
        return maintainParts;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingDialog.isShowing()) {
                loadingDialog.close();
            }
            loadingDialog = null;
        }
    }

    /**
     * Fetches the customer-service phone without login, then hands the report number to
     * SystemUtil.call. Nothing happens if the request does not succeed.
     */
    private void tellMobile() {
        CustomerCenterService.getInstance().getCustomerServicePhoneNotLogin(new HycApiCallBack<CustomerPhoneModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerPhoneModel> t) {
                SystemUtil.call(getActivity(), t.getData().getMaintainReportPhone());
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getInfo();
    }
}
