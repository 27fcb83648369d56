/*
 * Connects three TextView fields of RepairEvaActivity to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor fills the fields from any given root view.
 */
package com.mimerel.propertyred.ui.property;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

public class RepairEvaActivity_ViewBinding implements Unbinder {
  private RepairEvaActivity target;

  public RepairEvaActivity_ViewBinding(RepairEvaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairEvaActivity_ViewBinding(RepairEvaActivity target, View source) {
    this.target = target;

    // Throws if a view id is absent or has the wrong type; the field name is included in the error
    // message.
    target.textOneLevelRight = Utils.findRequiredViewAsType(source, R.id.textonelevelright, "field 'textOneLevelRight'", TextView.class);
    target.textTwoLevelRight = Utils.findRequiredViewAsType(source, R.id.texttwolevelright, "field 'textTwoLevelRight'", TextView.class);
    target.textThreeLevelRight = Utils.findRequiredViewAsType(source, R.id.textthreelevelright, "field 'textThreeLevelRight'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairEvaActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.textOneLevelRight = null;
    target.textTwoLevelRight = null;
    target.textThreeLevelRight = null;
  }
}
