// Stand-in for AFBaseLibrary's BaseRefreshLoadFragment (net.arvin.afbaselibrary, not served; the
// app used a fork on SmartRefreshLayout with its own empty view hooks): a BaseHeaderFragment whose
// layout holds a SmartRefreshLayout and a RecyclerView showing mItems through getAdapter();
// pull-down and pull-up call loadData with the page, and the fragment reports with
// refreshLoadComplete.
package net.arvin.afbaselibrary.uis.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.RefreshLoadHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshLoadFragment<T> extends BaseHeaderFragment
        implements BaseQuickAdapter.OnItemClickListener, RefreshLoadHelper.Hooks {
    protected final List<T> mItems = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected SmartRefreshLayout mRefreshLayout;
    private RefreshLoadHelper helper;

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    public abstract void loadData(int page);

    @Override
    void onViewsBound(View view) {
        mAdapter = getAdapter();
        helper = new RefreshLoadHelper(view, mAdapter, isShowDivider(), this, this);
        mRefreshLayout = helper.refreshLayout;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public boolean isShowDivider() {
        return true;
    }

    /** The text of the empty view; null for the default one. */
    public String getEmptyText() {
        return null;
    }

    public int getEmptyImage() {
        return 0;
    }

    public int getEmptyLayoutId() {
        return R.layout.af_empty;
    }

    public void autoRefresh() {
        helper.autoRefresh();
    }

    /** Ends the refresh or load-more; a load that was not a success ends loading more. */
    public void refreshLoadComplete(boolean success) {
        helper.refreshLoadComplete(success);
    }

    /** A page is a success when it brought items. */
    public boolean isSuccess(List<?> data) {
        return RefreshLoadHelper.isSuccess(data);
    }
}
