/*
 * Fills one invoice history row with the order number, status text and labelled creation time. It
 * then styles the row by invoice type and decides four optional sections: amount, service, shop
 * and express number. Each optional section is set to VISIBLE or GONE in both branches, so a
 * recycled row never keeps the previous record's visibility.
 */
package com.zenbeno.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.InvoiceRecordModel;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.ToolUtils;

import java.util.List;

public class InvoiceRecordAdapter extends BaseQuickAdapter<InvoiceRecordModel,BaseViewHolder>{
    public InvoiceRecordAdapter(int layoutResId, @Nullable List<InvoiceRecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceRecordModel item) {

        LinearLayout serviceLayout = helper.getView(R.id.service_layout);
        ImageView invoiceType =  helper.getView(R.id.invoice_type);
        LinearLayout shopLayout = helper.getView(R.id.shop_layout);
        TextView invoiceStatus = helper.getView(R.id.invoice_status);
        LinearLayout expressOrderLayout = helper.getView(R.id.express_order_layout);
        LinearLayout moneyLayout = helper.getView(R.id.money_layout);


        helper.setText(R.id.order_no, item.getOrderNo());
        invoiceStatus.setText(item.getInvoiceStatus());
        helper.setText(R.id.time, "开票时间:  "+item.getCreateTime());
        // A type containing the VAT text gets the VAT icon and white status text on its own
        // background. Any other type gets the normal icon and orange text. getInvoiceType must not
        // be null.
        if(item.getInvoiceType().contains("增值税")){
            invoiceType.setImageResource(R.mipmap.invoice_value_added_tax);
            invoiceStatus.setBackgroundResource(R.drawable.invoice_maintain_bg);
            invoiceStatus.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            invoiceType.setImageResource(R.mipmap.normal_invoice);
            invoiceStatus.setBackgroundResource(R.drawable.invoice_auto_service_bg);
            invoiceStatus.setTextColor(Color.parseColor("#FDAB59"));
        }
        // The short-circuit keeps Double.valueOf from ever seeing a blank string. Values like "0"
        // or "-5" fail the > 0 test and hide the amount, while "12.50" shows it. A non-numeric,
        // non-blank value throws NumberFormatException.
        if(StringUtils.isBlank(item.getInvoiceMoney()) || !(Double.valueOf(item.getInvoiceMoney())>0)){
            moneyLayout.setVisibility(View.GONE);
        }else{
            moneyLayout.setVisibility(View.VISIBLE);
            // The raw string is passed through ToolUtils.subZeroAndDot and prefixed with the yuan
            // sign.
            helper.setText(R.id.money, "￥"+ ToolUtils.subZeroAndDot(item.getInvoiceMoney()));
        }
        if(StringUtils.isBlank(item.getServiceName())){
            serviceLayout.setVisibility(View.GONE);
        }else{
            serviceLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.service_name, item.getServiceName());
        }
        if(StringUtils.isBlank(item.getShopName())){
            shopLayout.setVisibility(View.GONE);
        }else{
            shopLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.shop_name, item.getShopName());
        }

        // The post code is displayed as the express order number, and its section appears only
        // when the code is non-blank.
        if(StringUtils.isBlank(item.getPostCode())){
            expressOrderLayout.setVisibility(View.GONE);
        }else{
            expressOrderLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.express_order, item.getPostCode());
        }
    }
}
