/*
 * Binds service-provider records into list rows showing the name, shop, rating, badges, price and
 * a round avatar. When the caller has set a location, each row also shows the straight-line
 * distance to the provider. lat and lon start at 0 and are set through setLat and setLon; rows
 * bound before both are nonzero show no distance.
 */
package com.zenbeno.adapter;

import android.support.annotation.Nullable;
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
import com.zenbeno.model.AdvertService;
import com.zenbeno.tools.GlideCircleTransform;
import com.zenbeno.tools.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 服务商列表RecyclerAdapter
 */
public class AdvertServiceRecyclerAdapter extends BaseQuickAdapter<AdvertService, BaseViewHolder> {

    private double lat;
    private double lon;

    public AdvertServiceRecyclerAdapter(int layoutResId, @Nullable List<AdvertService> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertService item) {
        ImageView certifyImg = helper.getView(R.id.certify_img);
        ImageView payOnlineImg = helper.getView(R.id.pay_online_img);
        ImageView foursImg = helper.getView(R.id.four_s_img);
        TextView repairCredit = helper.getView(R.id.repair_credit);

        helper.setText(R.id.favorable_rate, item.getFavorableRate() + "%好评");

        // A custom name takes precedence, and the service name is shown only when the custom name
        // is blank.
        if (StringUtils.isBlank(item.getCustomName())) {
            helper.setText(R.id.service_name, item.getServiceName());
        } else {
            helper.setText(R.id.service_name, item.getCustomName());
        }
        helper.setText(R.id.shop_name, item.getShopName());

        // The authentication flag is a string, and only the exact lowercase "true" shows the
        // badge.
        if ("true".equals(item.getIsAuthentication())) {//认证
            certifyImg.setVisibility(View.VISIBLE);
        } else {
            certifyImg.setVisibility(View.GONE);
        }
        if (item.isIs4S()) {//是否4s
            foursImg.setVisibility(View.VISIBLE);
        } else {
            foursImg.setVisibility(View.GONE);
        }
        if (item.isSupportOnlinePay()) {//在线支付
            payOnlineImg.setVisibility(View.VISIBLE);
        } else {
            payOnlineImg.setVisibility(View.GONE);
        }
        // An empty tip is hidden with INVISIBLE rather than GONE, so the row keeps its layout
        // space.
        if (!StringUtils.isBlank(item.getRepairCreditTip())) {//修复值
            repairCredit.setVisibility(View.VISIBLE);
            repairCredit.setText(item.getRepairCreditTip());
        } else {
            repairCredit.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.price, "￥" + item.getPrice());
        //加载图片
        Glide.with(mContext)
                .load(item.getPictureUrl())
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext)))
                .into((ImageView) helper.getView(R.id.pic));

        // A zero in either coordinate counts as no location set, so the distance is skipped.
        if (lat != 0 && lon != 0) {
            LatLng latlng1 = new LatLng(lat, lon);
            // The provider's coordinates arrive as strings and are parsed here; AMapUtils returns
            // the distance in meters.
            LatLng latlng2 = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLon()));
            double distance = AMapUtils.calculateLineDistance(latlng1, latlng2);
            DecimalFormat df = new DecimalFormat("######0.00");
            // Distances of 1000 m or more are shown in kilometers with two decimals: 2345.6 m
            // gives 2.35 千米, while 850 m gives 850.00 米.
            if (distance >= 1000) {
                distance = distance / 1000;
                helper.setText(R.id.dis, "距离" + String.valueOf(df.format(distance) + "千米"));
            } else {
                helper.setText(R.id.dis, "距离" + String.valueOf(df.format(distance) + "米"));
            }
        }
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
