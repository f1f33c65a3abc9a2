/*
 * Builds the account tab: when logged in it shows the customer's phone, car, avatar and badge
 * counts, when not it shows a placeholder state, and it routes taps to the account screens. Logged
 * in means a non-blank token and a nonzero customerId in preferences, and refreshView, the click
 * listener and the login result each repeat that check. refreshView runs on resume and when the
 * fragment is shown again; it then issues getInfo and getMyPageInfo, whose callbacks fill the
 * views and store reportUrl for the report link. Logging out clears the stored credentials and
 * tells the host activity through UserFragmentListener.
 */
package com.zenbeno.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.activity.ChangePhoneActivity;
import com.zenbeno.activity.LoginActivity;
import com.zenbeno.activity.MessageListActivity;
import com.zenbeno.activity.MyCarActivity;
import com.zenbeno.activity.MyInvoiceActivity;
import com.zenbeno.activity.OrderRecordActivity;
import com.zenbeno.activity.UserCouponActivity;
import com.zenbeno.activity.UserDetailsAccountActivity;
import com.zenbeno.activity.WebViewActivity;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.MyPageInfoModel;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

public class UserFragment extends BaseFragment {
    @BindView(R.id.phone)
    TextView phoneTv;
    @BindView(R.id.log_out)
    Button logOut;
    @BindView(R.id.car_inspection_report)
    TextView report;
    @BindView(R.id.update_phone_layout)
    LinearLayout updatePhoneLayout;
    @BindView(R.id.email)
    ImageView messageView;
    @BindView(R.id.car_bind_layout)
    LinearLayout carBindLayout;
    @BindView(R.id.my_invoice_layout)
    LinearLayout myInvoiceLayout;
    @BindView(R.id.service_order_layout)
    LinearLayout serviceOrderLayout;
    @BindView(R.id.service_order_num)
    TextView serviceOrderNum;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.my_account_layout)
    LinearLayout myAccountLayout;
    @BindView(R.id.header_icon)
    ImageView headerIcon;
    @BindView(R.id.message)
    TextView messageTv;
    @BindView(R.id.car_model)
    TextView carModel;
    @BindView(R.id.version)
    TextView versionCode;

    /**
     * Host activity callback set in onAttach; only the logout click uses it.
     */
    private UserFragmentListener userFragmentListener;

    public interface UserFragmentListener {
        void logOut();
    }

    /**
     * Set by getMyPageInfo and opened by the report click; the report view is visible only while
     * the last fetched value is non-blank.
     */
    private String reportUrl;

    @Override
    public int getContentView() {
        return R.layout.fragment_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Every clickable view shares one NoDoubleClickListener, which applies the login check
        // before dispatching on the view id.
        report.setOnClickListener(noDoubleClickListener);
        versionCode.setText(DeviceUtils.getVersionName(getActivity()));
        carBindLayout.setOnClickListener(noDoubleClickListener);
        logOut.setOnClickListener(noDoubleClickListener);
        updatePhoneLayout.setOnClickListener(noDoubleClickListener);
        serviceOrderLayout.setOnClickListener(noDoubleClickListener);
        couponLayout.setOnClickListener(noDoubleClickListener);
        myAccountLayout.setOnClickListener(noDoubleClickListener);
        messageView.setOnClickListener(noDoubleClickListener);
        headerIcon.setOnClickListener(noDoubleClickListener);
        phoneTv.setOnClickListener(noDoubleClickListener);
        myInvoiceLayout.setOnClickListener(noDoubleClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible skips the refresh while the host keeps this fragment hidden; onHiddenChanged
        // covers the moment it is shown.
        if (isVisible()) {
            refreshView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResumed stops a show event during a paused state from refreshing; onResume handles
        // that case instead.
        if (isVisible() && isResumed()) {
            refreshView();
        }
    }

    private void refreshView() {
        // A customerId of 0 counts as logged out even when a token is present.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token")) &&
                PreferenceUtils.getLongValue("customerId") != 0) {
            logOut.setVisibility(View.VISIBLE);
            getInfo();
            getMyPageInfo();
        } else {// 未登录
            // The logged-out avatar is a gray circle with the default image; getInfo clears that
            // background once a brand image arrives.
            headerIcon.setBackgroundResource(R.drawable.shape_gray_circle_background);
            headerIcon.setImageResource(R.mipmap.default_user_img);
            logOut.setVisibility(View.GONE);
            phoneTv.setText("请登录");
            carModel.setText("");
            report.setVisibility(View.GONE);
            messageTv.setVisibility(View.GONE);
            serviceOrderNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement UserFragmentListener; any other host fails here with a
        // ClassCastException.
        userFragmentListener = (UserFragmentListener) activity;
    }

    private void getInfo() {
        CustomerCenterService.getInstance().getCustomerInfo(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> t) {
                // Each field updates only when present, so a missing car model or image leaves
                // whatever the views showed before.
                if (t.getData() != null) {
                    phoneTv.setText(t.getData().getMobile());
                }
                if (t.getData() != null && !StringUtils.isBlank(t.getData().getCarModel())) {
                    carModel.setText("爱车：" + t.getData().getCarModel());
                }
                if (t.getData() != null && t.getData().getBrandImageUrl() != null && !StringUtils.isBlank(t.getData().getBrandImageUrl())) {
                    // Clears the gray circle background set for the logged-out state before Glide
                    // loads the brand image.
                    headerIcon.setBackgroundColor(Color.TRANSPARENT);
                    GlideImageLoader.displayImageByString(getActivity(), t.getData().getBrandImageUrl(), headerIcon);
                }
            }
        });
    }

    private void getMyPageInfo() {
        UserService.getInstance().getMyPageInfo(new HycApiCallBack<MyPageInfoModel>() {
            @Override
            public void onSuccess(ApiResult<MyPageInfoModel> t) {
                if (t.getData() != null) {
                    // Badges hide at zero: for example, 3 unread messages shows the badge with
                    // text 3, while 0 hides it yet still sets its text to 0.
                    messageTv.setVisibility(t.getData().getUnReadMessageCount() == 0 ? View.GONE : View.VISIBLE);
                    messageTv.setText(String.valueOf(t.getData().getUnReadMessageCount()));
                    serviceOrderNum.setVisibility(t.getData().getUnDoneServiceOrderAmount() == 0 ? View.GONE : View.VISIBLE);
                    serviceOrderNum.setText(String.valueOf(t.getData().getUnDoneServiceOrderAmount()));
                    reportUrl = t.getData().getPaintingTreasureOrderUrl();
                    report.setVisibility(StringUtils.isBlank(reportUrl) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Any tap while logged out opens login for a result instead of its own target,
            // whichever view was tapped; the result comes back to onActivityResult below.
            if (StringUtils.isBlank(PreferenceUtils.getStringValue("token")) ||
                    PreferenceUtils.getLongValue("customerId") == 0) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.LoginRequest);
            } else {
                switch (v.getId()) {
                    case R.id.car_inspection_report:
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("link_str", reportUrl);
                        startActivity(intent);
                        break;
                    case R.id.update_phone_layout:
                        startActivityForResult(new Intent(getActivity(), ChangePhoneActivity.class), Constant.ChangePhoneRequest);
                        break;
                    case R.id.car_bind_layout:
                        startActivityForResult(new Intent(getActivity(), MyCarActivity.class), Constant.CarSelectRequest);
                        break;
                    case R.id.service_order_layout:
                        startActivity(new Intent(getActivity(), OrderRecordActivity.class));
                        break;
                    case R.id.my_account_layout:
                        startActivity(new Intent(getActivity(), UserDetailsAccountActivity.class));
                        break;
                    case R.id.my_invoice_layout:
                        startActivity(new Intent(getActivity(), MyInvoiceActivity.class));
                        break;
                    case R.id.coupon_layout:
                        startActivity(new Intent(getActivity(), UserCouponActivity.class));
                        break;
                    case R.id.email:
                        startActivityForResult(new Intent(getActivity(), MessageListActivity.class), Constant.MessageRequest);
                        break;
                    case R.id.log_out:
                        // The credentials are cleared before the host callback, so any login check
                        // after this point, this listener's included, treats the user as logged
                        // out.
                        UserNet.getInstance().resetNet();
                        PreferenceUtils.removeByKey("user_mobile");
                        PreferenceUtils.removeByKey("token");
                        PreferenceUtils.removeByKey("customerId");
                        PreferenceUtils.setBooleanValue("is_not_get_popup_list", true);
                        logOut.setVisibility(View.GONE);
                        userFragmentListener.logOut();
                        phoneTv.setText("请登录");
                        carModel.setText("");
                        report.setVisibility(View.GONE);
                        break;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 选择车辆
            case 1004:
                // car_detail carries the car as JSON, and the label is shown only when it parses
                // and has a non-blank brand. Example: brand A, manufacturer B and series C give
                // 爱车：A B C.
                if (data != null && !StringUtils.isBlank(data.getStringExtra("car_detail"))) {
                    CarDetail carDetail = JSONUtils.stringToObject(data.getStringExtra("car_detail"), CarDetail.class);
                    if (carDetail != null && !StringUtils.isBlank(carDetail.getBrand())) {
                        carModel.setText("爱车：" + carDetail.getBrand() + " " + carDetail.getManufacturers() + " " + carDetail.getSeries());
                    }
                }
                break;
            // 修改手机号
            case 1006:
                if (data != null) {
                    // The phone text is replaced with the returned update_phone extra whenever any
                    // data comes back.
                    phoneTv.setText(data.getStringExtra("update_phone"));
                }
                break;
            // 登录
            case 1017:
                // Repeats the refreshView login check but only its logged-in branch, so a
                // cancelled login leaves the views as they were.
                if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token")) &&
                        PreferenceUtils.getLongValue("customerId") != 0) {
                    logOut.setVisibility(View.VISIBLE);
                    getInfo();
                    getMyPageInfo();
                }
                break;
        }
    }
}
