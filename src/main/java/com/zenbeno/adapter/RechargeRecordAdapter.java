/*
 * Binds each recharge record to a list row through BaseQuickAdapter, writing the amount and the
 * repair subsidy with a plus sign and yuan suffix, and the creation time beside them.
 */
package com.zenbeno.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.RechargeRecordModel;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordModel, BaseViewHolder> {
    public RechargeRecordAdapter(@LayoutRes int layoutResId, @Nullable List<RechargeRecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordModel item) {
        // Model values are concatenated exactly as returned, so an amount of 50 shows as +50元.
        helper.setText(R.id.money, "+"+item.getMoney()+"元");
        helper.setText(R.id.repair_credit, "维修补贴：+"+item.getRepairCredit()+"元");
        helper.setText(R.id.time, item.getCreateTime());
    }
}
