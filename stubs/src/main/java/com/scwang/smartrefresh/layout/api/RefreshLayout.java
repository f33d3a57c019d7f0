// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshLayout, the layout a refresh listener is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
