/*
 * Binds small-maintenance offers to rows of a fixed layout. Besides name, store, favorable rate
 * and price, each row toggles badges for 4S, certified and online-pay stores. It also shows up to
 * three oil tags for base oil type, viscosity and grade, and loads a circular picture. Once setLat
 * and setLon have given a non-zero position, the row shows the distance to the store. Every badge
 * and tag is set both ways on each bind, because recycled rows keep their old visibility.
 */
package com.zenbeno.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.tools.GlideCircleTransform;
import com.zenbeno.tools.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <pre>
 *     desc   : 小保养列表适配器
 * </pre>
 */


public class SmallMaintenanceRecyclerAdapter extends BaseQuickAdapter<AutoServiceModel, BaseViewHolder> {
    /**
     * Zero means no position yet; the setters below fill these in, and convert reads them only at
     * bind time.
     */
    private double lat;
    private double lon;
    private boolean isShowRepairCredit;

    public SmallMaintenanceRecyclerAdapter(List<AutoServiceModel> autoServiceModelList, boolean isShowRepairCredit) {
        super(R.layout.item_small_maintenance_list, autoServiceModelList);
        this.isShowRepairCredit = isShowRepairCredit;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoServiceModel item) {
        TextView tagOne = helper.getView(R.id.tag_one);
        TextView tagTwo = helper.getView(R.id.tag_two);
        TextView tagThree = helper.getView(R.id.tag_three);
        ImageView foursImg = helper.getView(R.id.four_s_img);
        ImageView certifyImg = helper.getView(R.id.certify_img);
        ImageView payOnlineImg = helper.getView(R.id.pay_online_img);
        TextView view = helper.getView(R.id.repair_credit);
        helper.setText(R.id.service_name, item.getProjectName());
        helper.setText(R.id.shop_name, item.getGarageName());
        // The favorable rate is printed as returned before the percent sign, so 98 reads as 98%好评.
        helper.setText(R.id.favorable_rate, item.getFavorableRate() + "%好评");
        if (item.isCar4s()) {
            foursImg.setVisibility(View.VISIBLE);
        } else {
            foursImg.setVisibility(View.GONE);
        }
        if (item.isAuthentication()) {
            certifyImg.setVisibility(View.VISIBLE);
        } else {
            certifyImg.setVisibility(View.GONE);
        }
        if (item.isSupportOnlinePay()) {
            payOnlineImg.setVisibility(View.VISIBLE);
        } else {
            payOnlineImg.setVisibility(View.GONE);
        }
        helper.setText(R.id.price, "￥" + item.getMarketPrice());
        Glide.with(mContext).load(item.getPictureUrl()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).into((ImageView) helper.getView(R.id.pic));
        if (lat != 0 && lon != 0) {
            LatLng latLng1 = new LatLng(lat, lon);
            // A coordinate string that does not parse ends in the empty catch and leaves the
            // distance text unchanged.
            try{
                LatLng latLng2 = new LatLng(Double.valueOf(item.getMarsLat()), Double.valueOf(item.getMarsLon()));
                double distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                DecimalFormat df = new DecimalFormat("######0.00");
                // Example: 1500 m prints 距离1.50千米 and 320 m prints 距离320.00米.
                if (distance >= 1000) {
                    double kiloMeter = new Double(distance / 1000);
                    helper.setText(R.id.dis, "距离" + String.valueOf(df.format(kiloMeter) + "千米"));
                } else {
                    helper.setText(R.id.dis, "距离" + String.valueOf(df.format(distance) + "米"));
                }
            }catch (NumberFormatException e){

            }

        }
        if (!StringUtils.isBlank(item.getBaseOilType())) {
            // Three known base oil types get their own label, background and text color; any other
            // non-blank value is shown as raw text with the mineral oil styling.
            switch (item.getBaseOilType()) {
                case "fullySyntheticOil":
                    tagOne.setText("全合成");
                    tagOne.setBackgroundResource(R.drawable.service_tv_yellow_background);
                    tagOne.setTextColor(Color.parseColor("#faab2f"));
                    break;
                case "semiSyntheticOil":
                    tagOne.setText("半合成");
                    tagOne.setBackgroundResource(R.drawable.service_tv_purple_background);
                    tagOne.setTextColor(Color.parseColor("#9226f7"));
                    break;
                case "mineralOil":
                    tagOne.setText("矿物油");
                    tagOne.setBackgroundResource(R.drawable.service_tv_red_background);
                    tagOne.setTextColor(Color.parseColor("#f52528"));
                    break;
                default:
                    tagOne.setText(item.getBaseOilType());
                    tagOne.setBackgroundResource(R.drawable.service_tv_red_background);
                    tagOne.setTextColor(Color.parseColor("#f52528"));
                    break;
            }
            tagOne.setVisibility(View.VISIBLE);
        } else {
            tagOne.setVisibility(View.GONE);
        }
        // Viscosity and grade show their raw text and hide when blank, so a row shows between zero
        // and three tags.
        if (!StringUtils.isBlank(item.getViscosity())) {
            tagTwo.setText(item.getViscosity());
            tagTwo.setVisibility(View.VISIBLE);
        } else {
            tagTwo.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(item.getFirstGrade())) {
            tagThree.setText(item.getFirstGrade());
            tagThree.setVisibility(View.VISIBLE);
        } else {
            tagThree.setVisibility(View.GONE);
        }
    }

    /**
     * A position set after rows are bound takes effect only when they rebind, for example after
     * notifyDataSetChanged.
     */
    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
