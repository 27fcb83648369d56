/*
 * Connects FaceStartCollectionActivity to its layout. The one-argument constructor searches the
 * window's decor view, and the lookup stores the required start button as a RoundTextView in the
 * activity's field. unbind clears that field and works once; a second call throws
 * IllegalStateException.
 */
package com.mimerel.propertyred.ui.face;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundTextView;

public class FaceStartCollectionActivity_ViewBinding implements Unbinder {
  private FaceStartCollectionActivity target;

  public FaceStartCollectionActivity_ViewBinding(FaceStartCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceStartCollectionActivity_ViewBinding(FaceStartCollectionActivity target, View source) {
    this.target = target;

    target.buttonToAddInFaceStart = Utils.findRequiredViewAsType(source, R.id.buttontoaddinfacestart, "field 'buttonToAddInFaceStart'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    FaceStartCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonToAddInFaceStart = null;
  }
}
