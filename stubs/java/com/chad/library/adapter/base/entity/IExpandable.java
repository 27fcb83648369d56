// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row whose sub-rows
// BaseQuickAdapter.expand/collapse show and hide (no registry serves the 2.x API).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
