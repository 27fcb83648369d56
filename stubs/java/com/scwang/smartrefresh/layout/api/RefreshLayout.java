// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the RefreshLayout calls the project makes
// (no registry serves the 1.x package).
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh as a pull would, calling the refresh listener; false when refresh is off or busy. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    ViewGroup getLayout();
}
