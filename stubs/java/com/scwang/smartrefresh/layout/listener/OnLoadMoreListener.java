// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh): called when a
// load-more starts. Own code, written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
