// Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh): called when a
// refresh starts. Own code, written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
