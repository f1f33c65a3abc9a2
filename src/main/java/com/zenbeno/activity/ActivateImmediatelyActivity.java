package com.zenbeno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.adapter.ActivateImmediatelyGridViewAdapter;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PromptUtils;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.util.Objects;

/**
 * Activates a coupon that needs the car's photos: the six photo slots of the inspection report
 * (extra "service_coupon_id" is the report) and a button that hands the report in.
 */
public class ActivateImmediatelyActivity extends BaseHeaderActivity {

    private ActivateImmediatelyGridViewAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_activate_immediately;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final TextView sure = (TextView) findViewById(R.id.sure_btn);
        adapter = new ActivateImmediatelyGridViewAdapter(this, 6) {
            @Override
            public void setBackGround() {
                sure.setEnabled(getPhotoListSize() > 0);
            }

            @Override
            public void showPopupWindow() {
                PromptUtils.showShortToast("请按示例拍摄车辆照片");
            }
        };
        ((GridView) findViewById(R.id.list_view)).setAdapter(adapter);
        sure.setEnabled(false);
        sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                CustomerCenterService.getInstance().supplyInspectionReport(
                        getIntent().getLongExtra("service_coupon_id", 0), "",
                        new HycApiCallBack<Objects>(ActivateImmediatelyActivity.this) {
                            @Override
                            public void onSuccess(ApiResult<Objects> t) {
                                PromptUtils.showShortToast("提交成功");
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("service_type_name");
    }
}
