// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item that names its own view type
// (no registry serves the 2.x API).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
