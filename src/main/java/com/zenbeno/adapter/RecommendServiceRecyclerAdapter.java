/*
 * Binds each recommended service to a row, loading its advertising picture through
 * GlideImageLoader, printing its price after a yuan sign and choosing which name to show.
 */
package com.zenbeno.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.RecommendRegion;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.StringUtils;

import java.util.List;

/**
 * <pre>
 *     desc   :推荐服务适配器
 * </pre>
 */

public class RecommendServiceRecyclerAdapter extends BaseQuickAdapter<RecommendRegion, BaseViewHolder> {
    public RecommendServiceRecyclerAdapter(int layoutResId, @Nullable List<RecommendRegion> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendRegion item) {
        // mContext is the context that BaseQuickAdapter holds for binding rows.
        GlideImageLoader.displayImageByString(mContext,item.getAdvertServicePicture(), (ImageView) helper.getView(R.id.img_view));
        helper.setText(R.id.price,"￥"+item.getPrice());
        // When StringUtils.isBlank reports the custom name as blank, the service name is shown;
        // otherwise the custom name replaces it.
        if(StringUtils.isBlank(item.getCustomName())){
            helper.setText(R.id.name,item.getServiceName());
        }else{
            helper.setText(R.id.name,item.getCustomName());
        }
    }
}
