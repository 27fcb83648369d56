// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): refresh callback (no registry serves the
// 1.x package).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
