/*
 * Binds each Coupons entry to a card showing name, summary and a validity period built from the
 * start and expiry dates. The card then shows either a cash amount with its rule or a picture when
 * the coupon applies to everything. The channel logo is loaded through Glide when a URL is
 * present, and the benefit type picks which of two pictures the coupon image carries.
 */
package com.zenbeno.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.Coupons;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.StringUtils;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<Coupons, BaseViewHolder> {
    public CouponsAdapter(int layoutResId, @Nullable List<Coupons> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupons item) {
        helper.setText(R.id.status, "立即使用");
        helper.setText(R.id.name, item.getCouponName());
        helper.setText(R.id.summary, item.getSummary());
        // Dashes in both dates become dots, and the two dates are joined by the "至" separator.
        // Both dates must be non-null.
        helper.setText(R.id.time, item.getStartDate().replaceAll("-", ".") + "至" + item.getExpireDate().replaceAll("-", "."));

        RelativeLayout moneyLayout = helper.getView(R.id.money_layout);
        ImageView couponImg = helper.getView(R.id.coupon_img);
        ImageView logo = helper.getView(R.id.img);

        if (item.isDiscountAll()) {
            moneyLayout.setVisibility(View.GONE);
            couponImg.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isBlank(item.getDeductionQuota())) {
                helper.setText(R.id.money, "0");
            } else {
                // The quota is parsed as a double and truncated toward zero, so "15.9" shows as
                // "15". A non-numeric, non-blank string throws NumberFormatException.
                double money = Double.valueOf(item.getDeductionQuota());
                helper.setText(R.id.money, "" + ((int)money));
            }
            helper.setText(R.id.rule, item.getRule());
            moneyLayout.setVisibility(View.VISIBLE);
            couponImg.setVisibility(View.GONE);
        }
        // A blank logo URL hides the logo instead of attempting a load.
        if (StringUtils.isBlank(item.getChannelLogoUrl())) {
            logo.setVisibility(View.GONE);
        } else {
            GlideImageLoader.displayImageByString(mContext,item.getChannelLogoUrl(),logo);
        }
        // The picture is set in both cases but is only visible when isDiscountAll showed it above.
        // Type 2 selects the spray-paint picture, and every other value selects the service
        // picture.
        if (item.getBenefitType() == 2) {
            couponImg.setImageResource(R.mipmap.red_coupon_spray_paint);
        } else {
            couponImg.setImageResource(R.mipmap.red_service_coupon);
        }
    }
}
