// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh): the layout as the
// refresh and load-more listeners see it. Own code, written from the app's callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
