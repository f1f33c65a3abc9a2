package com.zenbeno.tools;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

// 防止连击的列表项点击事件
public abstract class NoDoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Kept per listener instance, so each list is throttled on its own; it starts at 0, so the
     * first click always passes.
     */
    private long lastClickTime;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // As with view clicks, an item click within 1500 ms of the last accepted one is ignored.
        if (currentTime - lastClickTime > 1500) {
            lastClickTime = currentTime;
            onNoDoubleItemClick(adapter, view, position);
        }
    }

    public abstract void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position);
}
