/*
 * Binds promotion cards: a picture loaded through Glide, the promotion name, the promotional price
 * and the original price. The original price and its label are drawn struck through.
 */
package com.zenbeno.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.RecommendRegionListModel;
import com.zenbeno.tools.GlideImageLoader;

import java.util.List;

public class PreferentialAreaRecyclerAdapter extends BaseQuickAdapter<RecommendRegionListModel, BaseViewHolder> {
    public PreferentialAreaRecyclerAdapter(int layoutResId, @Nullable List<RecommendRegionListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendRegionListModel item) {
        GlideImageLoader.displayImageByString(mContext, item.getPromotion().getGfSmallPicture(), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.name,item.getPromotion().getName());
        // String.valueOf gives the number's default Java text, with no currency formatting.
        helper.setText(R.id.preferential_price,String.valueOf(item.getPromotion().getPrice()));

        TextView originalPriceTv = helper.getView(R.id.original_price_tv);
        TextView originalPrice = helper.getView(R.id.original_price);

        originalPrice.setText(String.valueOf(item.getPromotion().getOriginalPrice()));
        // setFlags replaces the paint's flags rather than adding to them, so strike-through and
        // anti-aliasing become the only flags on both views.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

    }
}
