// Part of the AFBaseLibrary stand-in (net.arvin.afbaselibrary, not served): the list work of
// BaseRefreshLoadActivity and BaseRefreshLoadFragment. It finds the SmartRefreshLayout and the
// RecyclerView in the screen's layout, gives the RecyclerView the adapter, and turns pull-down and
// pull-up into loadData(1) and loadData(next page). refreshLoadComplete then ends the refresh or
// load: a page that was not a success ends load-more until the next refresh.
package net.arvin.afbaselibrary.uis;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenbeno.R;

import java.util.List;

public final class RefreshLoadHelper {
    /** What the helper asks of the screen. */
    public interface Hooks {
        void loadData(int page);

        String getEmptyText();

        int getEmptyImage();

        int getEmptyLayoutId();
    }

    public final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final BaseQuickAdapter<?, BaseViewHolder> adapter;
    private final Hooks hooks;
    private int currentPage = 1;
    private int pendingPage = 1;
    private boolean emptyViewSet;

    public RefreshLoadHelper(View root, BaseQuickAdapter<?, BaseViewHolder> adapter, boolean showDivider,
                             BaseQuickAdapter.OnItemClickListener itemClickListener, Hooks hooks) {
        this.adapter = adapter;
        this.hooks = hooks;
        refreshLayout = AFViews.findByType(root, SmartRefreshLayout.class);
        recyclerView = AFViews.findByType(root, RecyclerView.class);
        if (recyclerView == null) {
            throw new IllegalStateException("a refresh-load layout needs a RecyclerView");
        }
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        }
        if (showDivider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(root.getContext(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout layout) {
                    load(1);
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout layout) {
                    load(currentPage + 1);
                }
            });
        }
    }

    private void load(int page) {
        pendingPage = page;
        hooks.loadData(page);
    }

    /** Starts a refresh: the pull-down state when there is a refresh layout, else page 1 at once. */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        } else {
            load(1);
        }
    }

    public void refreshLoadComplete(boolean success) {
        if (!emptyViewSet) {
            emptyViewSet = true;
            adapter.setEmptyView(emptyView());
        }
        adapter.notifyDataSetChanged();
        if (pendingPage == 1) {
            currentPage = 1;
        } else if (success) {
            currentPage = pendingPage;
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadmore(success);
            } else if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
                refreshLayout.setEnableLoadmore(success);
            }
        }
    }

    public static boolean isSuccess(List<?> data) {
        return data != null && !data.isEmpty();
    }

    private View emptyView() {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(hooks.getEmptyLayoutId(), recyclerView, false);
        TextView text = view.findViewById(R.id.af_empty_text);
        if (text != null) {
            String emptyText = hooks.getEmptyText();
            text.setText(emptyText != null ? emptyText : view.getContext().getString(R.string.af_empty_text));
        }
        ImageView image = view.findViewById(R.id.af_empty_image);
        if (image != null && hooks.getEmptyImage() != 0) {
            image.setImageResource(hooks.getEmptyImage());
            image.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
