// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface (not served): what a refresh
// listener is handed to end the refresh or load-more it was asked for.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    boolean autoRefresh();

    boolean isRefreshing();

    boolean isLoading();
}
