/*
 * Presents three share targets and a cancel action at full screen width. Each target's click first
 * dismisses the window and then calls the matching abstract share method, so the subclass decides
 * how sharing is done. Cancel only dismisses, and no state is kept between shows.
 */
package com.zenbeno.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

/**
 * 分享
 */
public abstract class SharePopupWindow extends BasePopupWindow {
    public SharePopupWindow(@NonNull Context context, @NonNull View locationView) {
        super(context, locationView);
        LinearLayout weixin = (LinearLayout) mContent.findViewById(R.id.wei_xin_layout);
        LinearLayout weixinCircle = (LinearLayout) mContent.findViewById(R.id.wei_xin_circle_layout);
        LinearLayout sina = (LinearLayout) mContent.findViewById(R.id.sina_layout);
        TextView cancelTv = (TextView) mContent.findViewById(R.id.cancel);
        // Each row is bound only to its own method, so the order in which listeners are attached
        // does not matter.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupWindow.this.dismiss();
                shareWeiXin();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupWindow.this.dismiss();
                shareSina();
            }
        });
        weixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupWindow.this.dismiss();
                shareWeiXinCircle();
            }
        });
        // Cancel closes the window without calling any share method.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupWindow.this.dismiss();
            }
        });
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_share;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }

    /**
     * 微信分享
     */
    public abstract void shareWeiXin();

    /**
     * 新浪微博分享
     */
    public abstract void shareSina();

    /**
     * 微信朋友圈分享
     */
    public abstract void shareWeiXinCircle();
}
