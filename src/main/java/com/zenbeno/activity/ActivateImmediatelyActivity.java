/*
 * Gathers the filled photo slots from the grid, asks the customer-center service for an upload
 * token, and uploads the photos to Qiniu one at a time. It then submits the collected addresses
 * with the coupon id. The submit button is the only guard against running this twice. It is turned
 * off when the sequence starts and back on after any failure (token, upload or submission), and a
 * retry starts again from the first photo.
 */
package com.zenbeno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zenbeno.R;
import com.zenbeno.adapter.ActivateImmediatelyGridViewAdapter;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PromptUtils;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activates a coupon that needs the car's photos: the photo slots of the inspection report
 * (extra "service_coupon_id" is the report); the button uploads the photos (Qiniu, as the
 * invoice qualification does) and hands their addresses in with the report.
 */
public class ActivateImmediatelyActivity extends BaseHeaderActivity {

    private ActivateImmediatelyGridViewAdapter adapter;
    private TextView sure;

    @Override
    public int getContentView() {
        return R.layout.activity_activate_immediately;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        sure = (TextView) findViewById(R.id.sure_btn);
        // The grid has six photo slots, and the adapter's setBackGround hook turns the button on
        // only while getPhotoListSize reports at least one photo.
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
                // Null items are skipped, so photos holds the non-null paths in grid order.
                final List<String> photos = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i) != null) {
                        photos.add((String) adapter.getItem(i));
                    }
                }
                // The button is turned off before the token request so a second tap cannot start a
                // parallel upload; each failure branch turns it back on.
                sure.setEnabled(false);
                CustomerCenterService.getInstance().qiniuToken(new HycApiCallBack<String>(ActivateImmediatelyActivity.this) {
                    @Override
                    public void onSuccess(ApiResult<String> t) {
                        upload(t.getData(), photos, new ArrayList<String>());
                    }

                    @Override
                    public void onFailure(ApiResult<String> t) {
                        super.onFailure(t);
                        sure.setEnabled(true);
                    }
                });
            }
        });
    }

    /** Uploads the photos one after another, then hands the report in with their addresses. */
    private void upload(final String token, final List<String> photos, final List<String> urls) {
        // urls.size() is both the count of finished uploads and the index of the next photo. With
        // 3 photos the calls run at sizes 0, 1 and 2, and the call at size 3 submits.
        if (urls.size() == photos.size()) {
            supply(urls);
            return;
        }
        String path = photos.get(urls.size());
        // Each file is stored under its own file name as key, and the next upload starts only from
        // this completion callback, so uploads never overlap.
        new UploadManager().put(path, new File(path).getName(), token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // One failed photo stops the chain, and the addresses gathered so far are dropped.
                if (info == null || !info.isOK()) {
                    PromptUtils.showShortToast("图片上传失败，请重试");
                    sure.setEnabled(true);
                    return;
                }
                urls.add("http://res.example/" + key);
                upload(token, photos, urls);
            }
        }, null);
    }

    private void supply(List<String> urls) {
        // A missing extra sends 0 as the report id; the addresses go as one JSON array string.
        CustomerCenterService.getInstance().supplyInspectionReport(
                getIntent().getLongExtra("service_coupon_id", 0), JSONUtils.toJSONString(urls),
                new HycApiCallBack<Objects>(this) {
                    @Override
                    public void onSuccess(ApiResult<Objects> t) {
                        PromptUtils.showShortToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(ApiResult<Objects> t) {
                        super.onFailure(t);
                        sure.setEnabled(true);
                    }
                });
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("service_type_name");
    }
}
