/*
 * Connects the list view and refresh layout fields of GovernmentPhoneActivity to their views by
 * id, and sets them back to null on unbind.
 */
package com.mimerel.propertyred.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GovernmentPhoneActivity_ViewBinding implements Unbinder {

  private GovernmentPhoneActivity target;

  public GovernmentPhoneActivity_ViewBinding(GovernmentPhoneActivity target) {
    // Without an explicit root, the views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GovernmentPhoneActivity_ViewBinding(GovernmentPhoneActivity target, View source) {
    this.target = target;
    target.recyclerViewInPhone = Utils.findRequiredViewAsType(source, R.id.recyclerviewinphone, "field 'recyclerViewInPhone'",
        RecyclerView.class);
    target.refreshLayoutInPhone =
        Utils.findRequiredViewAsType(source, R.id.refreshLayoutinphone, "field 'refreshLayoutInPhone'",
            SmartRefreshLayout.class);
  }

  @Override public void unbind() {
    GovernmentPhoneActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerViewInPhone = null;
    target.refreshLayoutInPhone = null;
  }
}
