/*
 * Finds the refresh layout and the recycler view in DoorAuthHistoryActivity's window and stores
 * them in its two @BindView fields. unbind() sets both fields back to null and throws if the
 * bindings were already cleared.
 */
package com.mimerel.propertyred.ui.door;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoorAuthHistoryActivity_ViewBinding implements Unbinder {
  private DoorAuthHistoryActivity target;

  public DoorAuthHistoryActivity_ViewBinding(DoorAuthHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist in the layout with the stated type, or findRequiredViewAsType throws while
   * the activity is being set up.
   */
  public DoorAuthHistoryActivity_ViewBinding(DoorAuthHistoryActivity target, View source) {
    this.target = target;

    target.refreshLayoutInDoorAuthHistory = Utils.findRequiredViewAsType(source, R.id.refreshlayoutindoorauthhistory, "field 'refreshLayoutInDoorAuthHistory'", SmartRefreshLayout.class);
    target.recyclerViewInDoorAuthHistory = Utils.findRequiredViewAsType(source, R.id.recyclerviewindoorauthhistory, "field 'recyclerViewInDoorAuthHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoorAuthHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind() call fails at the check
    // above.
    this.target = null;

    target.refreshLayoutInDoorAuthHistory = null;
    target.recyclerViewInDoorAuthHistory = null;
  }
}
