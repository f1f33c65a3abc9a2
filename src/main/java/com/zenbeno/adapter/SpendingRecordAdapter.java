/*
 * Binds each spending record into a list row showing an optional shop name, an amount in 元, a
 * payment-type label with a matching icon, and the creation time. The record type string decides
 * both the sign of the amount and which label and icon are chosen. Each row is rebuilt in convert
 * from its item alone.
 */
package com.zenbeno.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.SpendingRecordModel;
import com.zenbeno.tools.StringUtils;

import java.util.List;

/**
 * 消费明细Adapter
 */

public class SpendingRecordAdapter extends BaseQuickAdapter<SpendingRecordModel,BaseViewHolder> {
    public SpendingRecordAdapter(@LayoutRes int layoutResId, @Nullable List<SpendingRecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpendingRecordModel item) {
        TextView shop_name = (TextView) helper.getView(R.id.shop_name);
        // The type view first gets the raw record type. The switch below overwrites it with a
        // display label only for the six known types, so any other type keeps its raw text.
        helper.setText(R.id.type,item.getRecordType());
        ImageView imageView = (ImageView) helper.getView(R.id.image_view);
        // A blank shop name hides the view rather than showing it empty. Visibility is set in both
        // branches because the list reuses row views, and a reused row would otherwise keep the
        // previous item's visibility.
        if(!StringUtils.isBlank(item.getOrderName())){
            shop_name.setText(item.getOrderName());
            shop_name.setVisibility(View.VISIBLE);
        }else {
            shop_name.setVisibility(View.GONE);
        }
        // The record type is searched for "return"; when found, the
        // amount is shown with its sign flipped.
        if(String.valueOf(item.getRecordType()).indexOf("return") != -1){
            // A type such as returnCoupon with a money value of 20 takes this branch and shows the
            // negated amount, a minus 20, followed by 元.
            helper.setText(R.id.money,(-item.getMoney()) + "元");
        }else {
            helper.setText(R.id.money,item.getMoney() + "元");
        }
        // Each case sets the label and the icon together, so the icon always matches the label
        // shown for a known type.
        switch (item.getRecordType()){
            case "useBalance":
                //使用余额
                helper.setText(R.id.type,"余额");
                imageView.setImageResource(R.mipmap.balance_img);
                break;
            case "returnBalance":
                //返还余额
                helper.setText(R.id.type,"返还余额");
                imageView.setImageResource(R.mipmap.balance_img);
                break;
            case "useCoupon":
                //使用优惠券
                helper.setText(R.id.type,"优惠券");
                imageView.setImageResource(R.mipmap.ticket_img);
                break;
            case "returnCoupon":
                //返还优惠券
                helper.setText(R.id.type,"返还优惠券");
                imageView.setImageResource(R.mipmap.ticket_img);
                break;
            case "aliPay":
                //支付宝
                helper.setText(R.id.type,"支付宝");
                imageView.setImageResource(R.mipmap.alipay_img);
                break;
            case "wxPay":
                //微信
                helper.setText(R.id.type,"微信");
                imageView.setImageResource(R.mipmap.weixin_img);
                break;
            // Unknown record types keep their raw label from above and reuse the balance icon.
            default:
                imageView.setImageResource(R.mipmap.balance_img);
                break;
        }
        helper.setText(R.id.time, item.getCreateTime());
    }
}
