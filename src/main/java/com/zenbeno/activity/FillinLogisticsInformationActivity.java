/*
 * Collects a recipient's name, phone and address (plus, when the launching intent asks, a car
 * model and a verification code) and submits them as a DispatchInfoModel. Clicks on the car row
 * open CarBrandActivity, whose result fills carModel and carKeyId in onActivityResult. Save runs
 * saveAddress, which validates, optionally calls verify, then calls dispatch. A successful
 * dispatch shows a toast, persists needRefresh=true and finishes. A -39 failure opens
 * MaintainRechargeActivity instead, and a returned recharge_success ends the screen the same way
 * as a successful dispatch.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.model.DispatchInfoModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class FillinLogisticsInformationActivity extends BaseHeaderActivity {

    @BindView(R.id.save_address)
    Button save;
    @BindView(R.id.select_car_layout)
    LinearLayout selectCarLayout;
    @BindView(R.id.verify_layout)
    LinearLayout verifyLayout;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.verify)
    EditText verifyCode;
    @BindView(R.id.car_model)
    TextView carModel;
    @BindView(R.id.carriage)
    TextView carriage;

    /**
     * Coupon id from the "service_coupon_id" extra (0 if absent); sent with every dispatch and
     * forwarded to the recharge screen.
     */
    private long couponId;
    /**
     * Car detail id chosen in CarBrandActivity; stays 0 until a selection returns and is sent
     * as-is, so a dispatch without a car choice carries 0.
     */
    private long carKeyId = 0;
    /**
     * Defaults to true when the extra is missing; decides both whether the car row is shown and
     * whether saveAddress requires a car model.
     */
    private boolean needOfferCarModel;

    @Override
    public int getContentView() {
        return R.layout.activity_fillin_logistics_information;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        couponId = getIntent().getLongExtra("service_coupon_id",0);
        needOfferCarModel = getIntent().getBooleanExtra("needOfferCarModel",true);
        // The car row only gets a listener when it is shown, so a hidden row can never start
        // CarBrandActivity.
        save.setOnClickListener(noDoubleClickListener);
        if (needOfferCarModel){
            selectCarLayout.setVisibility(View.VISIBLE);
            selectCarLayout.setOnClickListener(noDoubleClickListener);
        }else {
            selectCarLayout.setVisibility(View.GONE);
        }
        // Only sets visibility; saveAddress reads the same "verify" extra again to decide whether
        // to check and send the code, so both must use the same default.
        if (getIntent().getBooleanExtra("verify",false)){
            verifyLayout.setVisibility(View.VISIBLE);
        }else {
            verifyLayout.setVisibility(View.GONE);
        }
        // Shows the coupon amount as a float string, e.g. 12.5f gives "12.5" and a missing extra
        // gives "0.0".
        carriage.setText(String.valueOf(getIntent().getFloatExtra("coupon_money",0)));
    }

    @Override
    public String getTitleText() {
        return "填写物流信息";
    }

    /**
     * One listener serves both clickable views and routes by view id to car selection or to
     * saveAddress.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.select_car_layout:
                    startActivityForResult(new Intent(FillinLogisticsInformationActivity.this, CarBrandActivity.class),
                            Constant.CarSelectRequest.intValue());
                    break;
                case R.id.save_address:
                    saveAddress();
                    break;
            }
        }
    };

    /**
     * Checks fields in a fixed order (name, phone, car model, address) and stops at the first
     * blank one with a toast, so only one message appears per tap.
     */
    private void saveAddress(){
        if (StringUtils.isBlank(name.getText().toString())){
            PromptUtils.showLongToast("请填写收件人姓名");
        }else if (StringUtils.isBlank(phone.getText().toString())){
            PromptUtils.showLongToast("请填写收件人联系电话");
        }else if (StringUtils.isBlank(carModel.getText().toString()) && needOfferCarModel){
            PromptUtils.showLongToast("请选择车辆类型");
        }else if (StringUtils.isBlank(address.getText().toString())){
            PromptUtils.showLongToast("请填写收件人地址");
        }else {//after fill all information,next step to finish dispatch
            if (getIntent().getBooleanExtra("verify",false)){
                // The code must be exactly 7 characters, e.g. "123456" is rejected locally with no
                // request; no other format check is made here.
                if (verifyCode.getText().toString().length()!=7){
                    PromptUtils.showLongToast("请填写正确的验证码");
                }else {
                    // Dispatch is only sent from verify's onSuccess; verify has no onFailure
                    // override here, so failures fall to HycApiCallBack's own handling and nothing
                    // is dispatched.
                    CustomerCenterService.getInstance().verify(verifyCode.getText().toString(), new HycApiCallBack<Map<String, String>>() {
                        @Override
                        public void onSuccess(ApiResult<Map<String, String>> result) {
                            // The model is filled from the views when the verify response arrives,
                            // so edits made while waiting are included.
                            DispatchInfoModel dispatchInfoModel = new DispatchInfoModel();
                            dispatchInfoModel.setMobile(phone.getText().toString());
                            dispatchInfoModel.setCouponId(couponId);
                            dispatchInfoModel.setAddress(address.getText().toString());
                            dispatchInfoModel.setCarModel(carModel.getText().toString());
                            dispatchInfoModel.setName(name.getText().toString());
                            dispatchInfoModel.setCarDetailId(carKeyId);
                            CustomerCenterService.getInstance().dispatch(dispatchInfoModel, new HycApiCallBack<Map<String, String>>() {
                                @Override
                                public void onSuccess(ApiResult<Map<String, String>> result) {
                                    PromptUtils.showLongToast("我们已接收到您的领卡申请，会尽快为您安排邮寄。请保持通讯顺畅并耐心等待。");
                                    // Persists a flag for other screens to read before this one
                                    // closes.
                                    PreferenceUtils.setBooleanValue("needRefresh",true);
                                    finish();
                                }

                                @Override
                                public void onFailure(ApiResult<Map<String, String>> result) {
                                    super.onFailure(result);
                                    // Only code -39 gets extra handling; any other failure is left
                                    // to super.onFailure.
                                    if (result.getCode()==-39){
                                        Intent intent=new Intent(FillinLogisticsInformationActivity.this,MaintainRechargeActivity.class);
                                        // Expects the failure data to carry "keyId" as a numeric
                                        // string; it becomes the order id for the recharge screen.
                                        intent.putExtra("order_id",Long.valueOf(result.getData().get("keyId")));
                                        // Widens the float coupon amount to a Double, e.g. 12.5f
                                        // becomes 12.5.
                                        intent.putExtra("Price",Double.valueOf(getIntent().getFloatExtra("coupon_money",0)));
                                        intent.putExtra("coupon_car_model",carModel.getText().toString());
                                        intent.putExtra("payFreight",true);
                                        intent.putExtra("service_coupon_id",couponId);
                                        // The recharge outcome comes back through
                                        // onActivityResult, which finishes only on
                                        // recharge_success.
                                        startActivityForResult(intent, Constant.RechargeRequest.intValue());
                                    }
                                }
                            });
                        }
                    });
                }
            }else{
                // Same payload and callbacks as the verify path, but sent directly without a code.
                DispatchInfoModel dispatchInfoModel = new DispatchInfoModel();
                dispatchInfoModel.setMobile(phone.getText().toString());
                dispatchInfoModel.setCouponId(couponId);
                dispatchInfoModel.setAddress(address.getText().toString());
                dispatchInfoModel.setCarModel(carModel.getText().toString());
                dispatchInfoModel.setName(name.getText().toString());
                dispatchInfoModel.setCarDetailId(carKeyId);
                CustomerCenterService.getInstance().dispatch(dispatchInfoModel, new HycApiCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(ApiResult<Map<String, String>> result) {
                        PromptUtils.showLongToast("我们已接收到您的领卡申请，会尽快为您安排邮寄。请保持通讯顺畅并耐心等待。");
                        PreferenceUtils.setBooleanValue("needRefresh",true);
                        finish();
                    }

                    @Override
                    public void onFailure(ApiResult<Map<String, String>> result) {
                        super.onFailure(result);
                        if (result.getCode()==-39){
                            Intent intent=new Intent(FillinLogisticsInformationActivity.this,MaintainRechargeActivity.class);
                            intent.putExtra("order_id",Long.valueOf(result.getData().get("keyId")));
                            intent.putExtra("Price",Double.valueOf(getIntent().getFloatExtra("coupon_money",0)));
                            intent.putExtra("coupon_car_model",carModel.getText().toString());
                            intent.putExtra("service_coupon_id",couponId);
                            // Unlike the verify path, this branch also puts "coupon_money" as a
                            // boolean (nothing reads it).
                            intent.putExtra("coupon_money",true);
                            intent.putExtra("payFreight",true);
                            startActivityForResult(intent, Constant.RechargeRequest.intValue());
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles results by the literal codes 1001 and 1004; any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1001: // recharge request
                // A null intent, e.g. when the user backs out, keeps the screen open with nothing
                // changed.
                if (data!=null){
                    // Success here ends the flow with the same toast and refresh flag as a direct
                    // dispatch success.
                    if (data.getBooleanExtra("recharge_success",false)){
                        PromptUtils.showLongToast("我们已接收到您的领卡申请，会尽快为您安排邮寄。请保持通讯顺畅并耐心等待。");
                        PreferenceUtils.setBooleanValue("needRefresh",true);
                        finish();
                    }
                }
                break;
            case 1004: // car select request
                // Backing out of car selection leaves any earlier choice in place.
                if (data!=null){
                    carModel.setText(data.getStringExtra("car_detail"));
                    // A result without "keyword" resets carKeyId to 0 while still showing the
                    // returned car name.
                    carKeyId = data.getLongExtra("keyword", 0);
                }
                break;
        }
    }
}
