/*
 * Binds each repair-credit grant to a row, showing the credit amount with a yuan suffix, its
 * validity period after a label and its creation time, all built by plain string concatenation
 * from the model.
 */
package com.zenbeno.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.RepairCreditLimitModel;

import java.util.List;

public class RepairCreditLimitAdapter extends BaseQuickAdapter<RepairCreditLimitModel, BaseViewHolder> {
    public RepairCreditLimitAdapter(@LayoutRes int layoutResId, @Nullable List<RepairCreditLimitModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairCreditLimitModel item) {
        helper.setText(R.id.credit, item.getCredit()+"元");
        helper.setText(R.id.expire_time, "有效期："+item.getExpireTime());
        helper.setText(R.id.time,item.getCreateTime());
    }
}
