/*
 * Confirms a successful share by showing the given amount in the money label with the 元 unit
 * appended; it has no buttons of its own.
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
 * 分享成功
 */
public class ShareSuccessPopupWindow extends BasePopupWindow {
    public ShareSuccessPopupWindow(@NonNull Context context, @NonNull View locationView, String money) {
        super(context, locationView);
        TextView moneyTv = (TextView) mContent.findViewById(R.id.money);
        // The amount is shown exactly as passed, with no formatting: "5.00" becomes "5.00元".
        moneyTv.setText(money + "元");
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_share_success;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }
}
