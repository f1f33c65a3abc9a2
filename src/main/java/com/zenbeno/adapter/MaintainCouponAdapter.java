/*
 * Binds coupons to selectable rows showing name, summary and a dotted validity period. The whole
 * list is drawn gray when setNotSelect(true) was called, and orange otherwise. Each row's check
 * picture comes from that coupon's own select flag.
 */
package com.zenbeno.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.Coupons;

import java.util.List;

public class MaintainCouponAdapter extends BaseQuickAdapter<Coupons, BaseViewHolder> {

    /**
     * This flag applies to every row and starts as false. convert reads it, so a change shows only
     * after rows are rebound, for example through notifyDataSetChanged.
     */
    private boolean isNotSelect = false;

    public MaintainCouponAdapter(int layoutResId, @Nullable List<Coupons> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupons item) {
        ImageView img = helper.getView(R.id.img);
        ImageView selectImg = helper.getView(R.id.select_img);
        TextView name = helper.getView(R.id.name);
        TextView content = helper.getView(R.id.content);
        TextView time = helper.getView(R.id.time);

        name.setText(item.getCouponName());
        content.setText(item.getSummary());
        // Dashes become dots and the two dates are joined by "至". Both dates must be non-null.
        time.setText(item.getStartDate().replaceAll("-", ".") + "至" + item.getExpireDate().replaceAll("-", "."));
        if (isNotSelect) {
            img.setImageResource(R.mipmap.paint_gray_img);
            name.setTextColor(Color.parseColor("#e6e6e6"));
            content.setTextColor(Color.parseColor("#e6e6e6"));
            time.setTextColor(Color.parseColor("#e6e6e6"));
        } else {
            img.setImageResource(R.mipmap.paint_orange_img);
            name.setTextColor(Color.parseColor("#333333"));
            content.setTextColor(Color.parseColor("#333333"));
            time.setTextColor(Color.parseColor("#333333"));
        }

        // The check picture depends only on the item, not on the list-wide gray state.
        if(item.isSelect()){
            selectImg.setImageResource(R.mipmap.paint_coupon_select);
        }else{
            selectImg.setImageResource(R.mipmap.maintain_coupon_no_select_circle);
        }


    }

    public void setNotSelect(boolean isNotSelect) {
        this.isNotSelect = isNotSelect;
    }
}
