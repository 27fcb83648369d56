/*
 * Finds the refresh layout and the recycler view by id and stores them in PickUpAddressActivity's
 * fields. unbind clears the fields again and may be called only once.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PickUpAddressActivity_ViewBinding implements Unbinder {
  private PickUpAddressActivity target;

  public PickUpAddressActivity_ViewBinding(PickUpAddressActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PickUpAddressActivity_ViewBinding(PickUpAddressActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, causes an error that names the field.
    target.refreshLayoutInPickUp = Utils.findRequiredViewAsType(source, R.id.refreshlayoutinpickup, "field 'refreshLayoutInPickUp'", SmartRefreshLayout.class);
    target.recyclerViewInPickUp = Utils.findRequiredViewAsType(source, R.id.recyclerviewinpickup, "field 'recyclerViewInPickUp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickUpAddressActivity target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutInPickUp = null;
    target.recyclerViewInPickUp = null;
  }
}
