/*
 * Lists the shops for one service type in the stored current city, fetching the whole list on page
 * 1 and ending every later page at once. The loader and the item click share the base class's
 * mItems: loadData replaces its contents on success and reports back through refreshLoadComplete.
 * The click reads the tapped entry from that same list and hands its key id and type name, with
 * the car, coupon and verify extras this screen received, to the service detail screen.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.adapter.ServiceStoreListAdapter;
import com.zenbeno.R;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.tools.NoDoubleItemClickListener;
import com.zenbeno.tools.PreferenceUtils;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

import java.util.List;

/**
 * The shops in the current city that offer a coupon's service (extras "serviceTypeId",
 * "service_type_name", "carId", "service_coupon_id"); a shop opens its service detail, which
 * books with the coupon.
 */
public class OtherServiceListActivity extends BaseRefreshLoadActivity<AutoServiceModel> {

    @Override
    public int getContentView() {
        return R.layout.activity_other_service_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getAdapter();
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("service_type_name");
    }

    @Override
    public BaseQuickAdapter<AutoServiceModel, BaseViewHolder> getAdapter() {
        ServiceStoreListAdapter adapter = new ServiceStoreListAdapter(mItems, 0);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OtherServiceListActivity.this, AutoServiceDetailActivity.class);
                // The detail screen receives the shop's key id under the name
                // auto_service_select_service_position.
                intent.putExtra("auto_service_select_service_position", mItems.get(position).getKeyId());
                intent.putExtra("auto_service_select_service_type", mItems.get(position).getServiceTypeName());
                // Missing extras fall back to 0 for the car and the coupon and to false for
                // verify, and are forwarded in that form.
                intent.putExtra("carId", getIntent().getLongExtra("carId", 0));
                intent.putExtra("service_coupon_id", getIntent().getLongExtra("service_coupon_id", 0));
                intent.putExtra("verify", getIntent().getBooleanExtra("verify", false));
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    public void loadData(final int page) {
        // The service answers with the whole list at once, so only the first page asks for it.
        if (page != 1) {
            refreshLoadComplete(false);
            return;
        }
        // Only the city, from the current_city preference, and the type id, from the serviceTypeId
        // extra, vary; a missing extra is sent as "0", and the other arguments are fixed values.
        GarageServiceCenterService.getInstance().findByServiceType(null, null,
                PreferenceUtils.getStringValue("current_city"), null, 0,
                String.valueOf(getIntent().getLongExtra("serviceTypeId", 0)), "", "", "", "true", "false", "false", "false",
                new HycApiCallBack<List<AutoServiceModel>>() {
                    @Override
                    public void onSuccess(ApiResult<List<AutoServiceModel>> t) {
                        // Pages other than 1 return before the request, so this always clears the
                        // old items before adding the fresh result.
                        if (page == 1) {
                            mItems.clear();
                        }
                        mItems.addAll(t.getData());
                        // The base class's isSuccess judges the received data and decides what
                        // completion is reported.
                        refreshLoadComplete(isSuccess(t.getData()));
                    }

                    @Override
                    public void onFailure(ApiResult<List<AutoServiceModel>> t) {
                        // A failed call ends the load with false and leaves the previous items on
                        // screen.
                        refreshLoadComplete(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback's own error handling runs first; then the load is closed
                        // like a failure.
                        super.onError(e);
                        refreshLoadComplete(false);
                    }
                });
    }
}
