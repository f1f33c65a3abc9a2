/*
 * Fills one row of the user's coupon list from a UserCoupon: picture, title, summary, time line,
 * status label and an optional report link. The title and time are first set from the basic
 * fields, then the active status may overwrite them, so the order of these blocks decides what is
 * finally shown. The image comes from the server-supplied picture when present, otherwise from a
 * local image picked by product type, otherwise it is cleared. Views hidden or cleared in else
 * branches reset state left by the reused row's previous coupon.
 */
package com.zenbeno.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.activity.WebViewActivity;
import com.zenbeno.model.UserCoupon;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.StringUtils;

import java.util.List;

/**
 * 我的卡券适配器
 */

public class UserCouponAdapter extends BaseQuickAdapter<UserCoupon,BaseViewHolder> {

    public UserCouponAdapter(int layoutResId, @Nullable List<UserCoupon> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserCoupon item) {
        ImageView coupon_img = (ImageView) helper.getView(R.id.coupon_img);
        // The server picture wins even when a product type is also set; the product type is only
        // consulted when the picture is blank.
        if(StringUtils.isNotBlank(item.getPicture())){
            //使用后台提供的预览图
            GlideImageLoader.displayImageByString(mContext,item.getPicture(),coupon_img);
        }else if(StringUtils.isNotBlank(item.getMutualProductType())){
            //设置本地预览图
            switch (item.getMutualProductType()){
                case "mutualGlassBreakage":
                    GlideImageLoader.displayImageByInt(mContext,R.mipmap.glass,coupon_img);
                    break;
                case "mutualPainting":
                    GlideImageLoader.displayImageByInt(mContext,R.mipmap.painting,coupon_img);
                    break;
                case "mutualTireRepair":
                    GlideImageLoader.displayImageByInt(mContext,R.mipmap.tire,coupon_img);
                    break;
                case "mutualRoadRescue":
                    GlideImageLoader.displayImageByInt(mContext,R.mipmap.rescue,coupon_img);
                    break;
                default:
                    GlideImageLoader.displayImageByString(mContext,"",coupon_img);
                    break;
            }
        }else {
            //清空图片
            helper.setImageDrawable(R.id.coupon_img,null);
        }
        // The plan name is the fallback title when the coupon has no name of its own. The same
        // fallback is computed again below before the status suffixes are added.
        if(StringUtils.isNotBlank(item.getName())){
            helper.setText(R.id.name,item.getName());
        }else {
            helper.setText(R.id.name, item.getPlanName());
        }
        helper.setText(R.id.summary,item.getSummary());
        // The join-time text is only a fallback. An activated coupon replaces it further down with
        // its date range.
        if(StringUtils.isNotBlank(item.getTimeLimit())){
            //有期限说明时直接展示
            helper.setText(R.id.time,item.getTimeLimit());
        }else {
            //否则展示加入时间
            helper.setText(R.id.time, item.getJoinTime() + "加入");
        }
        //第一次根据按钮文字判断,不可用or持续中
        if(StringUtils.isNotBlank(item.getButtonText())){
            // When button text is present, service type id 36 still shows 不可用 instead of that
            // text. When the button text is blank, getInstanceStatus must be non-null, since
            // equals is called on it, and only the value processing counts as 持续中.
            if(item.getServiceTypeId() != 36){
                helper.setText(R.id.status,item.getButtonText());
            }else {
                helper.setText(R.id.status,"不可用");
            }
        }else if(item.getInstanceStatus().equals("processing")){
            helper.setText(R.id.status,"持续中");
        }else {
            helper.setText(R.id.status,"不可用");
        }
        //然后根据激活状态判断
        if(StringUtils.isNotBlank(item.getActiveStatus())){
            // The suffixes are appended to the fallback-resolved title, replacing the title set
            // earlier. Active statuses other than the three handled leave the row as already
            // filled.
            String name = StringUtils.isNotBlank(item.getName()) ? item.getName() : item.getPlanName();
            switch (item.getActiveStatus()){
                case "activated":
                    //已激活
                    helper.setText(R.id.time,(item.getStartDate().replaceAll("-","."))+"至"+(item.getExpireDate().replaceAll("-",".")));
                    break;
                case "activating":
                    helper.setText(R.id.name,name+"（审核中）");
                    break;
                case "notActive":
                    helper.setText(R.id.name,name+"（待激活）");
                    break;
                default:
                    break;
            }
        }
        TextView report = (TextView) helper.getView(R.id.car_inspection_report);
        // The report entry appears only when an order URL exists. Tapping it opens WebViewActivity
        // with that URL under the link_str extra.
        if(!StringUtils.isBlank(item.getPaintingTreasureOrderUrl())){
            report.setVisibility(View.VISIBLE);
            report.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent it = new Intent(mContext, WebViewActivity.class);
                    it.putExtra("link_str", item.getPaintingTreasureOrderUrl());
                    mContext.startActivity(it);
                }
            });
        }else {
            report.setVisibility(View.GONE);
        }
    }
}
