/*
 * Shows the details of one QR-code coupon. On start it reads the coupon id and city, then sends
 * two independent requests. One fills the coupon name, usage text, QR image, code, validity and
 * remaining count; the other loads the stores that offer the service. The canRefresh flag gates
 * new requests: it is cleared when a request starts and set again on failure, or five seconds
 * after the coupon loads. Taps on the QR image or the refresh row are ignored in the meantime.
 * Both callbacks write the shared store list, and tapping the store row passes that list on to the
 * store-selection screen.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.QrCodeCouponModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * 二维码优惠券界面
 */

public class QRCodeCouponActivity extends BaseHeaderActivity {

    /**
     * Divider that is shown and hidden together with the store row.
     */
    @BindView(R.id.line)
    View line;
    //门店
    @BindView(R.id.view_node)
    LinearLayout viewNode;
    //优惠券名称
    @BindView(R.id.code_name)
    TextView couponNameTv;
    //剩余
    @BindView(R.id.surplus)
    TextView surplus;
    //优惠码
    @BindView(R.id.qr_code)
    ImageView qrCode;
    //刷新二维码布局
    @BindView(R.id.refresh_qr_code_layout)
    LinearLayout refreshLayout;
    //刷新二维码状态图标
    @BindView(R.id.refresh_code_icon)
    ImageView refreshIcon;
    //刷新二维码状态文字描述
    @BindView(R.id.refresh_code_text)
    TextView refreshCodeText;
    //折扣码号
    @BindView(R.id.discount_code)
    TextView discountCode;
    //有效期
    @BindView(R.id.term_of_validity)
    TextView termOfValidity;
    //剩余次数
    @BindView(R.id.total_surplus)
    TextView totalSurplus;
    /**
     * Holds either the per-cycle usage sentence or just the service name.
     */
    @BindView(R.id.instructions)
    TextView instructions;

    /**
     * Comes from the "service_coupon_id" extra, which defaults to 0 when absent, and is sent
     * unchanged to both requests.
     */
    private long couponId;
    /**
     * Replaced in initViews by the "current_city" preference whenever that value is not blank.
     */
    private String city = "济南";
    /**
     * Each response that carries a non-empty store list clears this list and refills it, so
     * whichever response arrives last decides its contents. The same instance goes into the
     * store-selection intent; the Serializable cast holds because it is an ArrayList.
     */
    private List<StoreModel> storeModelList = new ArrayList<>();

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.qr_code:
                // The QR image and the refresh row share one branch, and both do nothing while a
                // request or its cooldown is pending.
                case R.id.refresh_qr_code_layout: //重新刷新二维码

                    if (canRefresh) {
                        getQrCodeCouponDetail();
                    }
                    break;
                case R.id.view_node: //店铺信息
                    Intent intent = new Intent(QRCodeCouponActivity.this, SelectStoreActivity.class);
                    Bundle bundle = new Bundle();
                    // The fromQrCoupon flag and the current store list are the only data handed to
                    // SelectStoreActivity.
                    bundle.putBoolean("fromQrCoupon", true);
                    bundle.putSerializable("storeList", (Serializable) storeModelList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Starts true, but initViews calls getQrCodeCouponDetail right away, which clears it before
     * the user can tap.
     */
    private boolean canRefresh = true;

    @Override
    public int getContentView() {
        return R.layout.activity_qrcode_coupon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        couponId = getIntent().getLongExtra("service_coupon_id", 0);
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city"))) {
            city = PreferenceUtils.getStringValue("current_city");
        }
        
        // Listeners are attached before the first request so the store row and refresh controls
        // work as soon as data arrives.
        qrCode.setOnClickListener(noDoubleClickListener);
        refreshLayout.setOnClickListener(noDoubleClickListener);
        viewNode.setOnClickListener(noDoubleClickListener);

        //获取二维码优惠券详情
        getQrCodeCouponDetail();
    }

    /**
     * 获取二维码优惠券详情
     */
    private void getQrCodeCouponDetail() {
        // Cleared before the request is sent so that a second tap cannot start an overlapping
        // coupon request.
        canRefresh = false;
        refreshCodeText.setText("正在刷新");
        refreshIcon.setImageResource(R.mipmap.refresh_qr_code_icon);
        CustomerCenterService.getInstance().getQrCodeCoupon(couponId,
                city, PreferenceUtils.getLongValue("customerId"),
                new HycApiCallBack<QrCodeCouponModel>(QRCodeCouponActivity.this) {
                    @Override
                    public void onSuccess(ApiResult<QrCodeCouponModel> t) {
                        couponNameTv.setText(t.getData().getProductName());
                        // With a cycle set, the text is built from its parts; for example, cycle
                        // "周", service "洗车", frequency 2 and used 1 give "每周洗车2次，已使用1次".
                        if (!StringUtils.isBlank(t.getData().getCycle())) {
                            surplus.setText("本周期剩余次数：" + t.getData().getCycleRemainAmount());
                            instructions.setText("每" + t.getData().getCycle() + t.getData().getServiceName() + t.getData().getFrequencyInCycle() + "次，已使用" + t.getData().getCycleUsedAmount() + "次");
                        } else {
                            instructions.setText(t.getData().getServiceName());
                        }
                        // A blank URL leaves whatever image the QR view already shows.
                        if (!StringUtils.isBlank(t.getData().getQrCodeUrl())) {
                            GlideImageLoader.displayImageByString(QRCodeCouponActivity.this, t.getData().getQrCodeUrl(), qrCode);
                        }
                        refreshCodeText.setText("已刷新");
                        refreshIcon.setImageResource(R.mipmap.refresh_completed);
                        // Cooldown: after 5000 ms the prompt is restored and refresh is
                        // re-enabled. The null checks skip this once unbind has cleared the views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshCodeText != null && refreshIcon != null) {
                                    refreshCodeText.setText("请点击二维码刷新");
                                    refreshIcon.setImageResource(R.mipmap.refresh_qr_code_icon);
                                    canRefresh = true;
                                }
                            }
                        }, 5000);
                        discountCode.setText(t.getData().getDeductibleCode());
                        termOfValidity.setText(t.getData().getStartDate() + "至" + t.getData().getExpireDate());
                        totalSurplus.setText(String.valueOf(t.getData().getRemainAmount()));
                        // A shop list inside the coupon response also fills the store list and
                        // controls the visibility of the store row.
                        if (null != t.getData().getShopList() && t.getData().getShopList().size() > 0) {
                            storeModelList.clear();
                            storeModelList.addAll(t.getData().getShopList());
                            viewNode.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                        } else {
                            viewNode.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error re-enables refresh immediately, with no five-second
                        // cooldown.
                        canRefresh = true;
                        refreshCodeText.setText("请点击二维码刷新");
                        refreshIcon.setImageResource(R.mipmap.refresh_qr_code_icon);
                    }

                    @Override
                    public void onFailure(ApiResult<QrCodeCouponModel> t) {
                        // Result code -38 still carries coupon data, so it is shown after a toast
                        // of the server message, with the same display and cooldown as success.
                        // This branch leaves the store list and store row untouched.
                        if (-38 == t.getCode()) {
                            PromptUtils.showLongToast(t.getMsg());
                            couponNameTv.setText(t.getData().getProductName());
                            if (!StringUtils.isBlank(t.getData().getCycle())) {
                                surplus.setText("本周期剩余次数：" + t.getData().getCycleRemainAmount());
                                instructions.setText("每" + t.getData().getCycle() + t.getData().getServiceName() + t.getData().getFrequencyInCycle() + "次，已使用" + t.getData().getCycleUsedAmount() + "次");
                            } else {
                                instructions.setText(t.getData().getServiceName());
                            }
                            if (!StringUtils.isBlank(t.getData().getQrCodeUrl())) {
                                GlideImageLoader.displayImageByString(QRCodeCouponActivity.this, t.getData().getQrCodeUrl(), qrCode);
                            }
                            refreshCodeText.setText("已刷新");
                            refreshIcon.setImageResource(R.mipmap.refresh_completed);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (refreshCodeText != null && refreshIcon != null) {
                                        refreshCodeText.setText("请点击二维码刷新");
                                        refreshIcon.setImageResource(R.mipmap.refresh_qr_code_icon);
                                        canRefresh = true;
                                    }
                                }
                            }, 5000);
                            discountCode.setText(t.getData().getDeductibleCode());
                            termOfValidity.setText(t.getData().getStartDate() + "至" + t.getData().getExpireDate());
                            totalSurplus.setText(String.valueOf(t.getData().getRemainAmount()));
                        } else {
                            // Any other failure code only re-enables refresh and resets the
                            // prompt.
                            canRefresh = true;
                            refreshCodeText.setText("请点击二维码刷新");
                            refreshIcon.setImageResource(R.mipmap.refresh_qr_code_icon);
                        }
                    }
                });
        //获取服务门店列表
        GarageServiceCenterService.getInstance().findByServiceType(couponId, null, city, null, 0L,
                String.valueOf(getIntent().getLongExtra("serviceTypeId", 0)), null, null, null, null, null, null, null,
                new HycApiCallBack<List<AutoServiceModel>>() {
                    @Override
                    public void onSuccess(ApiResult<List<AutoServiceModel>> t) {
                        if (null != t.getData() && t.getData().size() > 0) {
                            storeModelList.clear();
                            // Converts the service models into StoreModel objects by serializing
                            // them to JSON and parsing the result back, so fields carry over only
                            // where their names match.
                            storeModelList.addAll(JSONUtils.stringToArrayList(JSONUtils.toJSONString(t.getData()),
                                    StoreModel.class));
                            viewNode.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                        } else {
                            // An empty store result hides the row and divider even if the coupon
                            // response showed them, depending on which response arrives last.
                            viewNode.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public String getTitleText() {
        return "优惠码";
    }

    @Override
    protected void onDestroy() {
        // The preference flag is written before the base class tears down the screen.
        PreferenceUtils.setBooleanValue("needRefresh", true);
        super.onDestroy();
    }
}
