/*
 * Binds service orders for one order-status tab, whose label is passed in as orderStatus. Each row
 * shows service, shop, reservation time and price, plus a red dot for completed orders with no
 * open complaint. The status label is mapped from the order status, or for any other complaint
 * status it is the complaint text itself. The invoice button appears only on the 已完成 tab, for
 * orders with no invoice record and a positive invoice amount, and opens InvoiceDetailActivity for
 * that order.
 */
package com.zenbeno.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.activity.InvoiceDetailActivity;
import com.zenbeno.model.ServiceOrderStatusListModel;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.StringUtils;

import java.util.List;

public class ServiceOrderAdapter extends BaseQuickAdapter<ServiceOrderStatusListModel, BaseViewHolder> {
    private String orderStatus;
    /**
     * orderStatus is compared with equals in convert, so it must not be null.
     */
    public ServiceOrderAdapter(@LayoutRes int layoutResId, @Nullable List<ServiceOrderStatusListModel> data,String orderStatus) {
        super(layoutResId, data);
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceOrderStatusListModel item) {
        helper.setText(R.id.service_name,item.getServiceName());
        helper.setText(R.id.shop_name,item.getShopName());
        helper.setText(R.id.time,item.getReservationTime());
        helper.setText(R.id.price,"￥"+item.getPrice());
        TextView redCircle = helper.getView(R.id.red_circle);
        Button invoiceApplicationBtn = helper.getView(R.id.invoice_application);
        // The dot shows only when the status is completed and the complaint status is 已解决 or 未投诉;
        // evaluated orders get no dot.
        if("completed".equals(item.getStatus())&&("已解决".equals(item.getComplaintStatus())||"未投诉".equals(item.getComplaintStatus()))){
            redCircle.setVisibility(View.VISIBLE);
        }else{
            redCircle.setVisibility(View.GONE);
        }
        if("未投诉".equals(item.getComplaintStatus())||"已解决".equals(item.getComplaintStatus())){
            // A switch on a null String throws NullPointerException; a status not listed here sets
            // no label.
            switch (item.getStatus()){
                case "waitingEnterShop":
                    // A carRescue order waiting to start shows as waiting for rescue, any other as
                    // waiting to enter the shop; getOrderType must not be null here.
                    if(item.getOrderType().equals("carRescue")){
                        helper.setText(R.id.order_status,"等待救援");
                    }else{
                        helper.setText(R.id.order_status,"待进店");
                    }
                    break;
                case "underConstruction":
                    helper.setText(R.id.order_status,"服务中");
                    break;
                case "completed":
                    helper.setText(R.id.order_status,"已完成");
                    break;
                case "evaluated":
                    helper.setText(R.id.order_status,"已评价");
                    break;
                default:
                    break;
            }
        }else {
            helper.setText(R.id.order_status,item.getComplaintStatus());
        }


        if(!StringUtils.isBlank(item.getPictureUrl())){
            GlideImageLoader.displayImageByString(mContext,item.getPictureUrl(), (ImageView) helper.getView(R.id.pic));
        }

        if(orderStatus.equals("已完成")){
            // Example: no invoice record and invoiceMoney 120 show the button; invoiceMoney 0 or
            // an existing record hides it. A non-blank value that is not a number makes
            // Double.valueOf throw.
            if(StringUtils.isBlank(item.getInvoiceRecordId())&&(!StringUtils.isBlank(item.getInvoiceMoney())&&Double.valueOf(item.getInvoiceMoney())>0)){
                invoiceApplicationBtn.setVisibility(View.VISIBLE);
            }else {
                invoiceApplicationBtn.setVisibility(View.GONE);
            }
        }else {
            invoiceApplicationBtn.setVisibility(View.GONE);
        }

        invoiceApplicationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InvoiceDetailActivity.class);
                intent.putExtra("order_type_index", 0);
                intent.putExtra("order_id", item.getKeyId());
                mContext.startActivity(intent);
            }
        });
    }
}
