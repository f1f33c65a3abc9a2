// Stand-in for SmartRefreshLayout 1.0.x's OnLoadmoreListener (not served): called when a
// load-more starts, by a pull-up gesture at the end of the content.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
