/*
 * Binds the activity's refresh layout and recycler view fields to views found by id under a source
 * view, by default the window's decor view. findRequiredViewAsType fails if a view is missing or
 * has the wrong type. unbind clears both fields and the stored target.
 */
package com.mimerel.propertyred.ui.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
    this.target = target;

    target.refreshLayoutInOrderPerson = Utils.findRequiredViewAsType(source, R.id.refreshlayoutinorderperson, "field 'refreshLayoutInOrderPerson'", SmartRefreshLayout.class);
    target.recyclerViewInorderPersonOut = Utils.findRequiredViewAsType(source, R.id.recyclerviewinorderpersonout, "field 'recyclerViewInorderPersonOut'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second unbind throws here because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutInOrderPerson = null;
    target.recyclerViewInorderPersonOut = null;
  }
}
