// Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener (not served): called when a refresh
// starts, by a pull-down gesture or autoRefresh().
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
