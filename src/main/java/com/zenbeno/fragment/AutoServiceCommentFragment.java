/*
 * Shows a fixed list of comments, passed in the arguments under "comment", in a refreshable list
 * without any network paging. initViews copies the list and calls autoRefresh. loadData then
 * serves page 1 with every comment and closes any later page with refreshLoadComplete(false).
 */
package com.zenbeno.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.AutoServiceCommentAdapter;
import com.zenbeno.model.Comment;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

public class AutoServiceCommentFragment extends BaseRefreshLoadFragment<Comment> {

    private List<Comment> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.fragment_auto_service_comment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Clearing first stops the list from doubling if initViews runs again on the same
        // instance.
        list.clear();
        list.addAll((List<Comment>) getArguments().getSerializable("comment"));
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<Comment, BaseViewHolder> getAdapter() {
        return new AutoServiceCommentAdapter(R.layout.item_auto_service_fragment_comment, mItems);
    }

    @Override
    public void loadData(int currPage) {
        if (currPage == 1) {
            // mItems is the list handed to the adapter in getAdapter, so adding to it supplies the
            // rows.
            mItems.addAll(list);
            refreshLoadComplete(true);
        } else {
            refreshLoadComplete(false);
        }
    }
}
