// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): OnRefreshListener, told when a pull starts a refresh.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface d_2 {
    /** onRefresh */
    void a_(h refreshLayout);
}
