package com.zenbeno.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.Comment;

import java.util.List;

/**
 * The comments on a service: each row shows the comment and when it was written.
 */
public class AutoServiceCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * The layout must hold views with the ids content and time, which convert fills.
     */
    public AutoServiceCommentAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.content, item.getContent());
        // The create time is shown as given, with no formatting.
        helper.setText(R.id.time, item.getCreateTime());
    }
}
