/*
 * Shows the signed-in customer's coupons in a paged pull-to-refresh list and routes each tap to
 * the screen that serves that coupon. Loading page 1 clears the list, then requests the mutual-aid
 * entries and the first coupon page, and both append into the shared mItems; later pages request
 * coupons only. A single PostBody instance keeps the customer, the usable-only filter and the page
 * size set in initViews, and each request changes only its page number. A tap branches on review
 * status, activation status and instance status. An activated container coupon launches a ZXing QR
 * scan, and the scan result opens a web page only when it is an HTTPS coupon-list URL on the
 * expected host.
 */
package com.zenbeno.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zenbeno.R;
import com.zenbeno.activity.ActivateImmediatelyActivity;
import com.zenbeno.activity.FillinLogisticsInformationActivity;
import com.zenbeno.activity.MainActivity;
import com.zenbeno.activity.OtherServiceListActivity;
import com.zenbeno.activity.QRCodeCouponActivity;
import com.zenbeno.activity.RescueReportActivity;
import com.zenbeno.activity.ScanActivity;
import com.zenbeno.activity.WebViewActivity;
import com.zenbeno.adapter.UserCouponAdapter;
import com.zenbeno.model.UserCoupon;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.net.SocketTimeoutException;
import java.util.List;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Desc：卡券界面
 */

public class UserCouponFragment extends BaseRefreshLoadFragment<UserCoupon> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Reused for every coupon request: initViews fills its fixed fields once, and getCouponList
     * sets only the page before each call.
     */
    private PostBody body = new PostBody();
    private UserCouponAdapter userCouponAdapter;

    /**
     * Request body handed to findAllCoupon; it exposes setters only and has no getters.
     */
    public class PostBody {
        private boolean disappear;// true 已失效 false 可用
        private long customerId;
        private int page;
        private int pageSize;

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setDisappear(boolean disappear) {
            this.disappear = disappear;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_user_coupon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // customerId is read from preferences only here, so the body keeps this value until
        // initViews runs again.
        body.setCustomerId(PreferenceUtils.getLongValue("customerId"));
        body.setDisappear(false);
        // Ten coupons per page; the page number itself is set in getCouponList.
        body.setPageSize(10);

        // The first load starts only after body is filled, because every coupon request sends it.
        autoRefresh();
    }

    /**
     * Fetches one page of coupons and appends it to mItems without clearing it; loadData clears
     * the list for page 1 only, so later pages accumulate below the earlier rows.
     */
    private void getCouponList(int page) {
        body.setPage(page);

        CustomerCenterService.getInstance().findAllCoupon(body, new HycApiCallBack<List<UserCoupon>>() {
            @Override
            public void onSuccess(ApiResult<List<UserCoupon>> t) {
                // Appends without deduplication; the adapter shows the change only after
                // notifyDataSetChanged.
                mItems.addAll(t.getData());

                mAdapter.notifyDataSetChanged();

                // The completion state comes from the base class isSuccess check on this page's
                // data.
                refreshLoadComplete(isSuccess(t.getData()));
            }

            @Override
            public void onFailure(ApiResult<List<UserCoupon>> t) {
                PromptUtils.showShortToast(t.getMsg());
                // A failed response shows the server message and then ends the refresh or load as
                // unsuccessful.
                refreshLoadComplete(false);
            }

            @Override
            public void onError(Throwable e) {
                // A timeout shows a toast and ends the refresh, like every other error path.
                if (e instanceof SocketTimeoutException) {
                    PromptUtils.showShortToast("请求超时，稍后再试");
                    refreshLoadComplete(false);
                } else {
                    // Only an HttpException adds a toast, using its status message or a generic
                    // text when that message is blank; any other exception ends the load without a
                    // message.
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        String message = httpException.message();
                        if (StringUtils.isBlank(message)) {
                            PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                        } else {
                            PromptUtils.showShortToast(message);
                        }
                    }
                    refreshLoadComplete(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserCoupon userCoupon = (UserCoupon) adapter.getItem(position);
        if (userCoupon != null) {
            // This check comes before everything else: a coupon under review by either status
            // blocks all navigation, whatever its other fields hold.
            if ("activating".equals(userCoupon.getActiveStatus()) || "instanceActivating".equals(userCoupon.getInstanceStatus())) {
                PromptUtils.showLongToast("正在审核，请耐心等待...");
                return;
            }
            // Entries without an activeStatus are routed by instanceStatus; only "processing"
            // leads anywhere, and any other instance status makes the tap do nothing.
            if (StringUtils.isBlank(userCoupon.getActiveStatus())) {
                switch (userCoupon.getInstanceStatus()) {
                    case "processing":
                        // The detail is fetched by mutualInstanceId because the route depends on
                        // the detail's serviceTypeCode, carId and ids rather than on the list
                        // item; only onSuccess is handled.
                        CustomerCenterService.getInstance().getMutualDetail(userCoupon.getMutualInstanceId(), new HycApiCallBack<UserCoupon>() {
                            @Override
                            public void onSuccess(ApiResult<UserCoupon> t) {
                                switch (t.getData().getServiceTypeCode()) {
                                    case "painting":
                                        Intent intentUpkeep = new Intent(getActivity(), MainActivity.class);
                                        intentUpkeep.putExtra("to_maintain_fragment", true);
                                        // For this screen carId goes into preferences instead of
                                        // into the intent.
                                        PreferenceUtils.setLongValue("carId", t.getData().getCarId());
                                        startActivity(intentUpkeep);
                                        break;
                                    case "roadRescue":
                                        Intent intentRescue = new Intent(getActivity(), RescueReportActivity.class);
                                        intentRescue.putExtra("carId", t.getData().getCarId());
                                        intentRescue.putExtra("service_type_name", t.getData().getServiceTypeCode());
                                        intentRescue.putExtra("verify", userCoupon.isVerify());
                                        startActivity(intentRescue);
                                        break;
                                    default:
                                        Intent intent = new Intent(getActivity(), OtherServiceListActivity.class);
                                        intent.putExtra("serviceTypeId", t.getData().getServiceTypeId());
                                        intent.putExtra("serviceTypeCode", t.getData().getServiceTypeCode());
                                        intent.putExtra("carId", t.getData().getCarId());
                                        // The detail's planId is passed under the mutualInstanceId
                                        // key, while the name and the verify flag come from the
                                        // tapped list item.
                                        intent.putExtra("mutualInstanceId", t.getData().getPlanId());
                                        intent.putExtra("service_type_name", userCoupon.getPlanName());
                                        intent.putExtra("verify", userCoupon.isVerify());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                        break;
                }
            } else {
                // 服务类型 36 的卡券点击不做处理
                if (userCoupon.getServiceTypeId() != 36L) {
                    // Only notActive, activeFailed and activated navigate; any other activeStatus
                    // leaves the tap without effect.
                    switch (userCoupon.getActiveStatus()) {
                        case "notActive":// 未激活
                        case "activeFailed":// 激活失败
                            Intent intent = new Intent(getActivity(), ActivateImmediatelyActivity.class);
                            // The activation screen receives the coupon's inspectionReportId as
                            // service_coupon_id, while the activated branches pass couponId under
                            // that key.
                            intent.putExtra("service_coupon_id", userCoupon.getInspectionReportId());
                            intent.putExtra("benefitTYpe", userCoupon.getServiceTypeCode());
                            intent.putExtra("service_type_name", userCoupon.getServiceTypeName());
                            intent.putExtra("carId", userCoupon.getCarId());
                            startActivity(intent);
                            break;
                        case "activated":// 已激活
                            // Order for activated coupons: container support wins over shop-scan
                            // support, which wins over the serviceTypeCode switch. Example: a
                            // coupon with both flags true starts the QR scan and never reaches
                            // QRCodeCouponActivity.
                            if (userCoupon.isSupportContainer()) {
                                scan();
                                return;
                            }
                            if (userCoupon.isSupportEnterShopScan()) {
                                Intent intentCoupon = new Intent(getActivity(), QRCodeCouponActivity.class);
                                intentCoupon.putExtra("service_coupon_id", userCoupon.getCouponId());
                                intentCoupon.putExtra("serviceTypeId", userCoupon.getServiceTypeId());
                                startActivity(intentCoupon);
                                return;
                            }
                            switch (userCoupon.getServiceTypeCode()) {
                                case "painting":
                                    Intent intentUpkeep = new Intent(getActivity(), MainActivity.class);
                                    intentUpkeep.putExtra("to_maintain_fragment", true);
                                    intentUpkeep.putExtra("service_coupon_id", userCoupon.getCouponId());
                                    PreferenceUtils.setLongValue("carId", userCoupon.getCarId());
                                    startActivity(intentUpkeep);
                                    break;
                                case "roadRescue":
                                    Intent intentRescue = new Intent(getActivity(), RescueReportActivity.class);
                                    intentRescue.putExtra("service_coupon_id", userCoupon.getCouponId());
                                    intentRescue.putExtra("carId", userCoupon.getCarId());
                                    intentRescue.putExtra("service_type_name", userCoupon.getServiceTypeCode());
                                    intentRescue.putExtra("verify", userCoupon.isVerify());
                                    startActivity(intentRescue);
                                    break;
                                case "goods"://物流
                                    Intent intentLogistics = new Intent(getActivity(), FillinLogisticsInformationActivity.class);
                                    intentLogistics.putExtra("service_coupon_id", userCoupon.getCouponId());
                                    intentLogistics.putExtra("needOfferCarModel", userCoupon.isOfferCarModel());
                                    intentLogistics.putExtra("verify", userCoupon.isVerify());
                                    // The coupon's carriage value travels as coupon_money.
                                    intentLogistics.putExtra("coupon_money", userCoupon.getCarriage());
                                    startActivity(intentLogistics);
                                    break;
                                default:
                                    Intent intentOther = new Intent(getActivity(), OtherServiceListActivity.class);
                                    intentOther.putExtra("serviceTypeId", userCoupon.getServiceTypeId());
                                    intentOther.putExtra("serviceTypeCode", userCoupon.getServiceTypeCode());
                                    intentOther.putExtra("carId", userCoupon.getCarId());
                                    intentOther.putExtra("service_coupon_id", userCoupon.getCouponId());
                                    intentOther.putExtra("benefit_id", userCoupon.getBenefitId());
                                    intentOther.putExtra("service_type_name", userCoupon.getServiceTypeName());
                                    intentOther.putExtra("verify", userCoupon.isVerify());
                                    startActivity(intentOther);
                                    break;
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<UserCoupon, BaseViewHolder> getAdapter() {
        // The adapter is built over mItems itself, so appends and clears in the callbacks appear
        // after notifyDataSetChanged; this fragment is registered as its click listener.
        userCouponAdapter = new UserCouponAdapter(R.layout.item_fragment_user_coupon_no_use, mItems);
        userCouponAdapter.setOnItemClickListener(UserCouponFragment.this);
        return userCouponAdapter;
    }

    @Override
    public void loadData(int page) {
        // 只有加载第一页时才查询互助列表
        if (page == 1) {
            // The list is cleared before either page-1 request is sent, so both replies append
            // onto an empty list rather than onto stale rows.
            mItems.clear();
            // 查询当前用户的互助列表
            CustomerCenterService.getInstance().getMutualList(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<List<UserCoupon>>() {
                @Override
                public void onSuccess(ApiResult<List<UserCoupon>> t) {
                    mItems.addAll(t.getData());
                    mAdapter.notifyDataSetChanged();
                    // On page 1, completion is reported from two callbacks: this one and the one
                    // in getCouponList.
                    refreshLoadComplete(isSuccess(t.getData()));
                }
            });
        }
        // Runs for every page, including page 1, right after the mutual request is issued.
        getCouponList(page);
    }

    @Override
    public boolean isShowDivider() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is consumed once: it is removed before autoRefresh, so the next resume
        // reloads only if the flag has been set again.
        if (PreferenceUtils.getBOOLValue("needRefresh")) {
            PreferenceUtils.removeByKey("needRefresh");
            autoRefresh();
        }
    }

    private void scan(){
        // forSupportFragment routes the scan result back to this fragment's onActivityResult;
        // ScanActivity serves as the capture screen, receives fromCoupon=true as an extra, and is
        // limited to QR codes.
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
        intentIntegrator.setCaptureActivity(ScanActivity.class);
        intentIntegrator.addExtra("fromCoupon",true);
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        intentIntegrator.initiateScan();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // go to the superclass; a cancelled scan gives a result with null contents and so reaches
        // the invalid-code toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            if (!StringUtils.isBlank(result.getContents()) && isCouponListUrl(result.getContents())) {
                String url = result.getContents() + "&type=app&customerId=" + PreferenceUtils.getLongValue("customerId");
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("link_str", url);
                startActivity(intent);
            } else {
                PromptUtils.showLongToast("请扫描有效的二维码");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean isCouponListUrl(String contents) {
        Uri uri = Uri.parse(contents.trim());
        String path = uri.getPath();
        return "https".equalsIgnoreCase(uri.getScheme())
                && "app.vendor.example".equalsIgnoreCase(uri.getHost())
                && uri.getUserInfo() == null
                && path != null
                && path.startsWith("/pay/cuponList");
    }
}
