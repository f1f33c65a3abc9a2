// Stand-in for AFBaseLibrary's BaseRefreshLoadActivity (net.arvin.afbaselibrary, not served; the
// app used a fork on SmartRefreshLayout): a BaseHeaderActivity whose layout holds a
// SmartRefreshLayout and a RecyclerView showing mItems through getAdapter(); pull-down and
// pull-up call loadData with the page, and the screen reports with refreshLoadComplete.
package net.arvin.afbaselibrary.uis.activities;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.RefreshLoadHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshLoadActivity<T> extends BaseHeaderActivity
        implements BaseQuickAdapter.OnItemClickListener, RefreshLoadHelper.Hooks {
    protected final List<T> mItems = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected SmartRefreshLayout mRefreshLayout;
    private RefreshLoadHelper helper;

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    public abstract void loadData(int page);

    @Override
    void onViewsBound() {
        mAdapter = getAdapter();
        helper = new RefreshLoadHelper(findViewById(android.R.id.content), mAdapter, isShowDivider(), this, this);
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

    public void refreshComplete() {
        helper.refreshLoadComplete(true);
    }

    /** A page is a success when it brought items. */
    public boolean isSuccess(List<?> data) {
        return RefreshLoadHelper.isSuccess(data);
    }
}
