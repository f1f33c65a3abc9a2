/*
 * Shows a popup at full screen width whose content is the progress bar layout; it adds no
 * listeners or state, so callers only show and dismiss it.
 */
package com.zenbeno.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

/**
 * 进度条
 */
public class ProgressBarPopupWindow extends BasePopupWindow {

    public ProgressBarPopupWindow(@NonNull Context context, @NonNull View locationView) {
        super(context, locationView);
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_progressbar;
    }

    @Override
    protected int getContentDefaultWidth() {
        // The width is the device screen width in pixels.
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }
}
