/*
 * Shows the user's recharge records as a paged pull-to-refresh list. The base fragment calls
 * loadData with a page number, the records are fetched through UserService, and the callback fills
 * mItems, the list the adapter was built over.
 */
package com.zenbeno.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.RechargeRecordAdapter;
import com.zenbeno.model.RechargeRecordModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;

import java.util.List;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

public class RechargeRecordFragment extends BaseRefreshLoadFragment<RechargeRecordModel>{
    @Override
    public int getContentView() {
        return R.layout.fragment_user_details_account;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Starts the first load as soon as the views exist, so the list is requested without a
        // manual pull.
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<RechargeRecordModel, BaseViewHolder> getAdapter() {
        return new RechargeRecordAdapter(R.layout.item_fragment_recharge_record,mItems);
    }

    @Override
    public void loadData(int page) {
        getRechargeRecordList(page);
    }

    @Override
    public String getEmptyText() {
        return "暂无充值记录";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.no_recharge_record;
    }

    /**
     * Page 1 replaces the list and any later page appends, so page 2's records go after page 1's.
     * Clearing waits for the response, so old rows stay until new data arrives. Every outcome
     * calls refreshLoadComplete, with false on error or failure, so the refresh or load state
     * always ends.
     */
    private void getRechargeRecordList(final int page){
        UserService.getInstance().getRechargeRecordList(page, new HycApiCallBack<List<RechargeRecordModel>>() {
            @Override
            public void onSuccess(ApiResult<List<RechargeRecordModel>> t) {
                if (page == 1) {
                    mItems.clear();
                }
                mItems.addAll(t.getData());
                refreshLoadComplete(isSuccess(t.getData()));
            }

            @Override
            public void onError(Throwable e) {
                refreshLoadComplete(false);
            }

            @Override
            public void onFailure(ApiResult<List<RechargeRecordModel>> t) {
                refreshLoadComplete(false);
            }
        });
    }
}
