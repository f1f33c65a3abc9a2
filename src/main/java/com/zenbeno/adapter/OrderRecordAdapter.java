/*
 * Binds one order row: order name, a status text, an optional garage name with its title, and the
 * creation time. It also wires an invoice-application button that opens InvoiceDetailActivity for
 * that order. The status is resolved in layers, and the express status takes priority over the
 * general state.
 */
package com.zenbeno.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.activity.InvoiceDetailActivity;
import com.zenbeno.model.OrderModel;
import com.zenbeno.tools.StringUtils;

import java.util.List;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderModel,BaseViewHolder>{

    public OrderRecordAdapter(@LayoutRes int layoutResId, @Nullable List<OrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderModel item) {
        helper.setText(R.id.order_name,item.getOrder().getOrderName());
        // The status is cleared first so a recycled row does not keep the previous order's text. A
        // non-blank current state overwrites it, and a known express status overwrites that. For
        // example, any state combined with "shipping" shows "发货中".
        helper.setText(R.id.status, "");
        if(!StringUtils.isBlank(item.getOrder().getCurrentState())){
            helper.setText(R.id.status, item.getOrder().getCurrentState());
        }
        if(!StringUtils.isBlank(item.getOrder().getExpressOrderStatus())) {
            switch (item.getOrder().getExpressOrderStatus()) {
                case "shipping":
                    helper.setText(R.id.status, "发货中");
                    break;
                case "waitingReceipt":
                    helper.setText(R.id.status, "等待收货");
                    break;
                case "waitingShip":
                    helper.setText(R.id.status, "等待发货");
                    break;
                // An unrecognised express code leaves whatever the current-state step set.
                default:
                    break;
            }
        }

        if(!StringUtils.isBlank(item.getOrder().getGarageName())){
            helper.setText(R.id.shop_name,item.getOrder().getGarageName());
            helper.setVisible(R.id.shop_name_title,true);
            helper.setVisible(R.id.shop_name,true);
        }else {
            helper.setVisible(R.id.shop_name_title,false);
            helper.setVisible(R.id.shop_name,false);
        }

        helper.setText(R.id.time,item.getOrder().getCreateTime());
        Button invoiceApplicationBtn = helper.getView(R.id.invoice_application);
        invoiceApplicationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,InvoiceDetailActivity.class);
                // The activity receives a fixed order_type_index of 1 and this order's key id as
                // order_id.
                intent.putExtra("order_type_index",1);
                intent.putExtra("order_id",item.getOrder().getKeyId());
                mContext.startActivity(intent);
            }
        });
    }


}
