/*
 * Finds the activity's refresh layout and recycler view in a view tree, stores them in the
 * activity's fields, and clears those fields again on unbind. Each instance can unbind only once.
 */
package com.mimerel.propertyred.ui.borrow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommodityBorrowActivity_ViewBinding implements Unbinder {
  private MineCommodityBorrowActivity target;

  public MineCommodityBorrowActivity_ViewBinding(MineCommodityBorrowActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineCommodityBorrowActivity_ViewBinding(MineCommodityBorrowActivity target, View source) {
    this.target = target;

    target.refreshLayoutInMineCommodityBorrow = Utils.findRequiredViewAsType(source, R.id.refreshlayoutinminecommodityborrow, "field 'refreshLayoutInMineCommodityBorrow'", SmartRefreshLayout.class);
    target.recyclerViewInCommodityBorrow = Utils.findRequiredViewAsType(source, R.id.recyclerviewincommodityborrow, "field 'recyclerViewInCommodityBorrow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCommodityBorrowActivity target = this.target;
    // The first unbind sets target to null, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutInMineCommodityBorrow = null;
    target.recyclerViewInCommodityBorrow = null;
  }
}
