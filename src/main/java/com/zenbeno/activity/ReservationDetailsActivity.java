/*
 * Shows the chosen service, car and plate number from intent extras. A tap on the confirm view
 * sends a service order built from further extras, stored preferences and the typed phone number;
 * a blank phone stops the request with a toast. On success, the server's data is parsed as the new
 * order's id, the order detail screen opens with it, and this screen closes.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.OrderCenterService;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import butterknife.BindView;

/**
 * Books a service at a shop: shows the service and the car, takes the phone number, and places
 * the service order; the order's detail opens when it is placed.
 */
public class ReservationDetailsActivity extends BaseHeaderActivity {

    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.car_model)
    TextView carModel;
    @BindView(R.id.plat_form_number)
    TextView platFormNumber;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.sure)
    TextView sure;

    @Override
    public int getContentView() {
        return R.layout.activity_reservation_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing extra gives null, which a TextView shows as empty text.
        serviceName.setText(getIntent().getStringExtra("service_type_name"));
        carModel.setText(getIntent().getStringExtra("car_detail"));
        platFormNumber.setText(getIntent().getStringExtra("car_plat_number"));
        // The listener only forwards to placeOrder, which does its own input check.
        sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                placeOrder();
            }
        });
    }

    @Override
    public String getTitleText() {
        return "预约详情";
    }

    private void placeOrder() {
        String mobile = phone.getText().toString();
        // Checked before any network call, so a blank or whitespace-only number sends nothing.
        if (StringUtils.isBlank(mobile)) {
            PromptUtils.showShortToast("请输入手机号");
            return;
        }
        // An absent extra yields 0, which is sent as null, so 0 means no coupon: with no
        // "service_coupon_id", couponId is 0 and the order carries null.
        long couponId = getIntent().getLongExtra("service_coupon_id", 0);
        // Arguments are positional. The plate number is read again from the intent rather than
        // from the TextView, and the longitude, latitude and city come from stored preferences.
        OrderCenterService.getInstance().placeServiceOrder(getIntent().getStringExtra("serviceTypeCode"),
                PreferenceUtils.getLongValue("customerId"),
                couponId == 0 ? null : couponId,
                mobile,
                getIntent().getStringExtra("car_plat_number"),
                getIntent().getLongExtra("carId", 0),
                PreferenceUtils.getStringValue("current_city_lon"),
                PreferenceUtils.getStringValue("current_city_lat"),
                PreferenceUtils.getStringValue("current_city"),
                getIntent().getLongExtra("auto_service_select_service_position", 0),
                "",
                getIntent().getStringExtra("car_detail"),
                getIntent().getStringExtra("levelId"),
                getIntent().getLongExtra("series_id", 0),
                getIntent().getStringExtra("refilled"),
                new HycApiCallBack<String>(this) {
                    @Override
                    public void onSuccess(ApiResult<String> t) {
                        Intent intent = new Intent(ReservationDetailsActivity.this, ServiceOrderDetailActivity.class);
                        // The data string is the order id in decimal, so Long.valueOf turns "1024"
                        // into 1024; a non-numeric value throws NumberFormatException.
                        intent.putExtra("service_order_id", Long.valueOf(t.getData()));
                        startActivity(intent);
                        // Closing this screen keeps back navigation from returning to the
                        // filled-in form.
                        finish();
                    }
                });
    }
}
