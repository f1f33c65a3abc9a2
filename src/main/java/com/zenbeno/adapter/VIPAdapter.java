/*
 * Lists VIP entries whose activation state is a single status string shared by the whole adapter
 * and given at construction. Every row shows the name, the description, and a 至 range from the
 * creation time to the effective date. The status then decides whether the activate button or the
 * activated icon is visible.
 */
package com.zenbeno.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.activity.WebViewActivity;
import com.zenbeno.model.VIPModel;
import com.zenbeno.tools.StringUtils;

import java.util.List;

public class VIPAdapter extends BaseQuickAdapter<VIPModel,BaseViewHolder>{

    /**
     * The status is fixed for the adapter's lifetime, so every row takes the same branch. Only 未激活
     * and 已激活 change any views.
     */
    private String status;

    public VIPAdapter(int layoutResId, @Nullable List<VIPModel> data,String status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VIPModel item) {
        helper.setText(R.id.vip_name, item.getName());
        helper.setText(R.id.vip_describe, item.getCharacterization());
        helper.setText(R.id.vip_time, item.getCreateTime() + "至" + item.getEffectiveDate());
        switch (status){
            case "未激活":
                ImageView imageView = (ImageView) helper.getView(R.id.vip_activate_immediately);
                imageView.setVisibility(View.VISIBLE);
                // A tap opens the item's pay link in WebViewActivity under the link_str extra. It
                // does nothing when the link is blank.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!StringUtils.isBlank(item.getPayLink()) && status.equals("未激活")){
                            //跳转链接
                            Intent it = new Intent(mContext,WebViewActivity.class);
                            it.putExtra("link_str", item.getPayLink());
                            mContext.startActivity(it);
                        }
                    }
                });
                helper.getView(R.id.vip_activated_icon).setVisibility(View.GONE);
                break;
            case "已激活":
                helper.getView(R.id.vip_activate_immediately).setVisibility(View.GONE);
                helper.getView(R.id.vip_activated_icon).setVisibility(View.VISIBLE);
                break;
            // For any other status, both the button and the icon keep whatever visibility they
            // already had.
            default:
                break;
        }
    }
}
