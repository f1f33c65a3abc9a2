/*
 * Offers three sort choices for a service list and reports each one through its own abstract
 * method. Every choice dismisses the window, gives the tapped label the red_df0b11 color and the
 * other two the black_333333 color, then calls its method. Because the labels live in the reused
 * content view, the highlight carries over to the next time the window is shown. Tapping the extra
 * view only closes the window.
 */
package com.zenbeno.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

/**
 * 服务筛选
 */
public abstract class ServiceSelectPopupWindow extends BasePopupWindow {
    public ServiceSelectPopupWindow(@NonNull Context context, @NonNull View locationView) {
        super(context, locationView);
        // These are declared final so each click listener below can recolor all three labels.
        final TextView all = (TextView) mContent.findViewById(R.id.synthesize_sequence);
        final TextView salesTv = (TextView) mContent.findViewById(R.id.sales);
        final TextView priceTv = (TextView) mContent.findViewById(R.id.price);
        View view = mContent.findViewById(R.id.view);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes first, so the subclass's sorting work runs with the popup
                // already gone.
                ServiceSelectPopupWindow.this.dismiss();
                all.setTextColor(mContent.getResources().getColor(R.color.red_df0b11));
                salesTv.setTextColor(mContent.getResources().getColor(R.color.black_333333));
                priceTv.setTextColor(mContent.getResources().getColor(R.color.black_333333));
                allSelect();
            }
        });
        salesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceSelectPopupWindow.this.dismiss();
                all.setTextColor(mContent.getResources().getColor(R.color.black_333333));
                salesTv.setTextColor(mContent.getResources().getColor(R.color.red_df0b11));
                priceTv.setTextColor(mContent.getResources().getColor(R.color.black_333333));
                salesSelect();
            }
        });
        priceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceSelectPopupWindow.this.dismiss();
                all.setTextColor(mContent.getResources().getColor(R.color.black_333333));
                salesTv.setTextColor(mContent.getResources().getColor(R.color.black_333333));
                priceTv.setTextColor(mContent.getResources().getColor(R.color.red_df0b11));
                priceSelect();
            }
        });
        // Works as a tap-away area: it closes the window without changing the highlight or calling
        // any sort method.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceSelectPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_service_select;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }

    /**
     * 是否显示蒙层
     */
    @Override
    public boolean isShowBackground() {
        // With false, the base window skips its mask layer, so the content underneath stays
        // undimmed while the choices are open.
        return false;
    }

    /**
     * 综合排序
     */
    public abstract void allSelect();

    /**
     * 销量
     */
    public abstract void salesSelect();

    /**
     * 价格
     */
    public abstract void priceSelect();
}
