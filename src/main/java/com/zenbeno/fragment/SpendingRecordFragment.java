/*
 * Lists the signed-in customer's paid payment records, page by page, using the base refresh/load
 * fragment. The list is loaded once when the views are set up, and loadData asks
 * CustomerCenterService for the requested page. An empty result shows its own text and image.
 */
package com.zenbeno.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.SpendingRecordAdapter;
import com.zenbeno.model.PayRecordModel;
import com.zenbeno.model.SpendingRecordModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.PreferenceUtils;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

public class SpendingRecordFragment extends BaseRefreshLoadFragment<SpendingRecordModel> {
    @Override
    public int getContentView() {
        return R.layout.fragment_user_details_account;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<SpendingRecordModel, BaseViewHolder> getAdapter() {
        return new SpendingRecordAdapter(R.layout.item_fragment_spending_record, mItems);
    }

    @Override
    public void loadData(int page) {
        getConsumeRecordList(page);
    }

    @Override
    public String getEmptyText() {
        return "暂无消费记录";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.no_customer_record;
    }

    private void getConsumeRecordList(final int page) {
        // The request uses the customer id stored in preferences under "customerId", keeps only
        // "paid" records, and asks for 10 records per page.
        CustomerCenterService.getInstance().getPayRecordPage(
                PreferenceUtils.getLongValue("customerId"),
                "paid",
                page,
                10,
                new HycApiCallBack<PayRecordModel>() {
                    @Override
                    public void onSuccess(ApiResult<PayRecordModel> t) {
                        // Page 1 replaces the list and later pages add to it, so a pull-to-refresh
                        // does not duplicate rows.
                        if (page == 1) { mItems.clear(); }
                        mItems.addAll(t.getData().getContent());
                        // The base class judges success and further pages from the returned
                        // content. An error or failure ends loading as unsuccessful.
                        refreshLoadComplete(isSuccess(t.getData().getContent()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLoadComplete(false);
                    }

                    @Override
                    public void onFailure(ApiResult<PayRecordModel> t) {
                        refreshLoadComplete(false);
                    }
                });
    }
}
