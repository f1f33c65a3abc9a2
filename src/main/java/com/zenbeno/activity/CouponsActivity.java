/*
 * Lists the coupons the caller passed in as a JSON string extra and returns the one the user taps.
 * The coupon's id, its deduction amount as a whole number and its discount-all flag go back as the
 * activity result, and then the screen closes.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbeno.R;
import com.zenbeno.adapter.CouponsAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.Coupons;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.StringUtils;

import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * @describe 优惠券
 */
public class CouponsActivity extends BaseHeaderActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_service_coupons;
    }

    @Override
    public String getTitleText() {
        return "优惠券";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //可选的优惠券
        if (!StringUtils.isBlank(getIntent().getStringExtra("service_coupons_list"))) {// 优惠券满足显示
            List<Coupons> couponsList = JSONUtils.stringToArrayList(getIntent()
                    .getStringExtra("service_coupons_list"), Coupons.class);

            CouponsAdapter adapter = new CouponsAdapter(R.layout.item_fragment_user_coupon_no_use, couponsList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Coupons coupons = (Coupons) adapter.getItem(position);
                    // Coupons without an id ignore taps, and the screen stays open.
                    if (coupons != null && coupons.getCouponId() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("service_coupon_id", coupons.getCouponId());
                        if (StringUtils.isBlank(coupons.getDeductionQuota())) {
                            intent.putExtra("coupon_money", 0);
                        } else {
                            // The quota is a numeric string truncated to an int, e.g. "12.5"
                            // becomes 12; a blank quota is sent as 0, and a non-numeric one makes
                            // Double.valueOf throw.
                            intent.putExtra("coupon_money", Double.valueOf(coupons.getDeductionQuota()).intValue());
                        }
                        intent.putExtra("is_discount_all", coupons.isDiscountAll());
                        setResult(Constant.CouponsSelectResponse, intent);
                        finish();
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }
}
