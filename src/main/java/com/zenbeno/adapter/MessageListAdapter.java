/*
 * Fills each row of the message list from one PushMessageModel; BaseQuickAdapter calls convert for
 * each row with a recycled holder.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.PushMessageModel;

import java.util.List;

/**
 * The pushed messages: title, text and time, with a red dot until the message is read.
 */
public class MessageListAdapter extends BaseQuickAdapter<PushMessageModel, BaseViewHolder> {
    private Context context;

    public MessageListAdapter(@LayoutRes int layoutResId, @Nullable List<PushMessageModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMessageModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getCreateTime());
        // Set on every bind in both directions, so a recycled row never keeps the dot of a message
        // shown before; the dot shows only while isRead is false.
        helper.setVisible(R.id.red_circle, !item.isRead());
    }
}
