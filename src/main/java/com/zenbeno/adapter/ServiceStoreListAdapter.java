/*
 * Binds auto service offers to rows of a fixed layout, showing service type, store name, a 4S
 * badge, market price and a circular picture. The caller supplies the user's position through
 * setLat and setLon, and no distance is written while either is zero.
 */
package com.zenbeno.adapter;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.tools.GlideCircleTransform;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <pre>
 *     desc   : 服务门店列表适配器
 * </pre>
 */

public class ServiceStoreListAdapter extends BaseQuickAdapter<AutoServiceModel, BaseViewHolder> {
    /**
     * Both default to 0.0, which convert treats as no position, so a real coordinate of exactly 0
     * is treated the same way.
     */
    private double lat;

    private double lon;
    public ServiceStoreListAdapter(List<AutoServiceModel> autoServiceModelList, int appIndex) {
        super(R.layout.item_service_store_list, autoServiceModelList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoServiceModel item) {
        ImageView foursImg = helper.getView(R.id.four_s_img);
        helper.setText(R.id.service_name, item.getServiceTypeName());
        helper.setText(R.id.shop_name, item.getGarageName());
        if (item.isCar4s()) {
            foursImg.setVisibility(View.VISIBLE);
        } else {
            foursImg.setVisibility(View.GONE);
        }
       helper.setText(R.id.price, "￥" + item.getMarketPrice());

        Glide.with(mContext).load(item.getPictureUrl()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).into((ImageView) helper.getView(R.id.pic));
        // convert reads these fields only at bind time, so setting them after rows are bound needs
        // a notify call to show distances.
        if(lat != 0 && lon != 0) {
            LatLng latLng1 = new LatLng(lat, lon);
            // Store coordinates must parse as numbers; otherwise the distance text is cleared.
            LatLng latLng2;
            try {
                latLng2 = new LatLng(Double.valueOf(item.getMarsLat()), Double.valueOf(item.getMarsLon()));
            } catch (NumberFormatException | NullPointerException e) {
                helper.setText(R.id.dis, "");
                // Returning ends convert early; this works only because the distance step comes
                // last, and anything added after it would be skipped for such rows.
                return;
            }
            // AMapUtils.calculateLineDistance gives meters as a float, widened to double here.
            double distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
            DecimalFormat df = new DecimalFormat("######0.00");
            // Example: 2500 m prints 距离2.50千米 and 999 m prints 距离999.00米.
            if (distance >= 1000) {
                double kiloMeter = new Double(distance / 1000);
                helper.setText(R.id.dis, "距离" + String.valueOf(df.format(kiloMeter) + "千米"));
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
