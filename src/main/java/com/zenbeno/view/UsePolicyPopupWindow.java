/*
 * Displays a policy text passed in by the caller in a full-width popup with a single confirm
 * button that closes it.
 */
package com.zenbeno.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

/**
 * 使用政策
 */
public class UsePolicyPopupWindow extends BasePopupWindow {
    public UsePolicyPopupWindow(@NonNull Context context, @NonNull View locationView, String message) {
        super(context, locationView);
        Button sureBtn = (Button) mContent.findViewById(R.id.sure_btn);
        TextView contentTv = (TextView) mContent.findViewById(R.id.content);
        // The message is set once at construction and there is no setter, so different text needs
        // a new window.
        contentTv.setText(message);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only dismisses the window; nothing is reported back to the caller.
                UsePolicyPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_use_policy;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }
}
