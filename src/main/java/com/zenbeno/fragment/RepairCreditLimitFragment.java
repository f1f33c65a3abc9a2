/*
 * Lists the user's repair credit entries as a paged pull-to-refresh list. loadData forwards each
 * requested page to UserService, and the callback writes the results into mItems, the same list
 * handed to RepairCreditLimitAdapter.
 */
package com.zenbeno.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.RepairCreditLimitAdapter;
import com.zenbeno.model.RepairCreditLimitModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;

import java.util.List;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

public class RepairCreditLimitFragment extends BaseRefreshLoadFragment<RepairCreditLimitModel>{
    @Override
    public int getContentView() {
        return R.layout.fragment_user_details_account;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Triggers the first page load right after the views are set up, without waiting for a
        // user pull.
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<RepairCreditLimitModel, BaseViewHolder> getAdapter() {
        return new RepairCreditLimitAdapter(R.layout.item_fragment_repair_crdit_limit,mItems);
    }

    @Override
    public void loadData(int page) {
        getRepairCreditList(page);
    }

    @Override
    public String getEmptyText() {
        return "暂无维修补贴";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.no_repair_record;
    }

    /**
     * A response for page 1 clears mItems before adding, while pages 2 and up are appended after
     * what is already there. The old rows remain until that response arrives. Error and failure
     * both end the refresh or load with refreshLoadComplete(false), so the list never stays in a
     * loading state.
     */
    private void getRepairCreditList(final int page){
        UserService.getInstance().getRepairCreditList(page, new HycApiCallBack<List<RepairCreditLimitModel>>() {
            @Override
            public void onSuccess(ApiResult<List<RepairCreditLimitModel>> t) {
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
            public void onFailure(ApiResult<List<RepairCreditLimitModel>> t) {
                refreshLoadComplete(false);
            }
        });
    }
}
