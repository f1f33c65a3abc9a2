/*
 * Binds store entries for a store picker list. Each row shows the name and address and marks 4S
 * stores with a badge, indenting the name for it. The phone button dials the store, and the map
 * button opens AmapActivity with the store coordinates. Each row also loads a circular picture and
 * shows the straight-line distance from the saved current-city coordinates. Those coordinates are
 * read from preferences once per adapter instance, so a later city change takes effect only in a
 * new adapter.
 */
package com.zenbeno.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.activity.AmapActivity;
import com.zenbeno.model.StoreModel;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.GlideCircleTransform;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.SystemUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <pre>
 *     desc   :选择门店列表适配器
 * </pre>
 */
public class SelectStoreAdapter extends BaseQuickAdapter<StoreModel, BaseViewHolder> {
    /**
     * Read when the adapter is constructed and never refreshed; if either value is blank, no row
     * gets a distance.
     */
    private String lat = PreferenceUtils.getStringValue("current_city_lat");
    private String lon = PreferenceUtils.getStringValue("current_city_lon");
    public SelectStoreAdapter(@LayoutRes int layoutResId, @Nullable List<StoreModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreModel item) {
        TextView nameTv = helper.getView(R.id.name);
        helper.setText(R.id.address, item.getAddress());
        if (item.isCar4s()) {
            SpannableString spannableString = new SpannableString(item.getGarageName());
            // LeadingMarginSpan.Standard(first, 0) indents only the first line, by 39dp converted
            // to pixels, to make room while four_s is visible; wrapped lines start at the left
            // edge.
            LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DeviceUtils.dip2px(mContext, 39), 0);
            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameTv.setText(spannableString);
            helper.getView(R.id.four_s).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.four_s).setVisibility(View.GONE);
            // Plain text matters here because a recycled row may still hold the indented span of a
            // 4S store.
            nameTv.setText(item.getGarageName());
        }
        // Listeners are replaced on every bind, so each button acts on the item currently shown in
        // that row.
        helper.getView(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.call(mContext, item.getGarageMobile());
            }
        });
        helper.getView(R.id.map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AmapActivity.class);
                intent.putExtra("lat", item.getMarsLat());
                intent.putExtra("lon", item.getMarsLon());
                mContext.startActivity(intent);
            }
        });
        if(!StringUtils.isBlank(item.getPictureUrl())){
            Glide.with(mContext).load(item.getPictureUrl()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).into((ImageView) helper.getView(R.id.pic));
        }
        RatingBar view = (RatingBar) helper.getView(R.id.rating_bar);
        if(!StringUtils.isBlank(lat)&&!StringUtils.isBlank(lon)) {
            // If any of the four coordinate strings fails to parse, NumberFormatException skips
            // the distance step for this row.
            try {
                LatLng latLng1 = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
                LatLng latLng2 = new LatLng(Double.valueOf(item.getMarsLat()), Double.valueOf(item.getMarsLon()));
                AMapUtils.calculateLineDistance(latLng1, latLng2);
                float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                DecimalFormat df = new DecimalFormat("######0.00");
                // Example: 1234.5 m is at least 1000, so it prints 1.23千米; 850 m prints 850.00米,
                // since the pattern always keeps two decimals.
                if (distance >= 1000) {
                    double kiloMeter = new Double(distance / 1000);
                    helper.setText(R.id.dis, String.valueOf(df.format(kiloMeter) + "千米"));
                } else {
                    helper.setText(R.id.dis, String.valueOf(df.format(distance) + "米"));
                }
            }catch (NumberFormatException e){

            }

        }
    }

}
