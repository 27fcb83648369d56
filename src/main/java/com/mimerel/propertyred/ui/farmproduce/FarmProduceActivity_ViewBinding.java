/*
 * Binds FarmProduceActivity's publishing form to its layout. The constructor fills seven view
 * fields (five ClearEditText inputs, one FJEditTextCount and one ImageShowPickerView) and wires
 * the publish button to ClickPublishFarm. Each required lookup throws if its id is absent from the
 * given view tree. unbind nulls the fields, detaches the click listener and may be called once.
 */
package com.mimerel.propertyred.ui.farmproduce;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.FJEditTextCount;

public class FarmProduceActivity_ViewBinding implements Unbinder {
  private FarmProduceActivity target;

  /**
   * Kept here because the publish button has no field on the activity, yet unbind must reach it to
   * remove the listener.
   */
  private View buttonPublishFarmView;

  public FarmProduceActivity_ViewBinding(FarmProduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FarmProduceActivity_ViewBinding(final FarmProduceActivity target, View source) {
    this.target = target;

    target.editViewFarmName = Utils.findRequiredViewAsType(source, R.id.editviewfarmname, "field 'editViewFarmName'", ClearEditText.class);
    target.editViewFarmAddress = Utils.findRequiredViewAsType(source, R.id.editviewfarmaddress, "field 'editViewFarmAddress'", ClearEditText.class);
    target.editViewFarmNumber = Utils.findRequiredViewAsType(source, R.id.editviewfarmnumber, "field 'editViewFarmNumber'", ClearEditText.class);
    target.editViewFarmHighestPrice = Utils.findRequiredViewAsType(source, R.id.editviewfarmhighestprice, "field 'editViewFarmHighestPrice'", ClearEditText.class);
    target.editViewFarmLowestPrice = Utils.findRequiredViewAsType(source, R.id.editviewfarmlowestprice, "field 'editViewFarmLowestPrice'", ClearEditText.class);
    target.editTextViewFarmInfo = Utils.findRequiredViewAsType(source, R.id.edittextviewfarminfo, "field 'editTextViewFarmInfo'", FJEditTextCount.class);
    target.imagePickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'imagePickerView'", ImageShowPickerView.class);
    View view = Utils.findRequiredView(source, R.id.buttontopulishfarm, "method 'ClickPublishFarm'");
    buttonPublishFarmView = view;
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread, so a quick double tap calls ClickPublishFarm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClickPublishFarm(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FarmProduceActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editViewFarmName = null;
    target.editViewFarmAddress = null;
    target.editViewFarmNumber = null;
    target.editViewFarmHighestPrice = null;
    target.editViewFarmLowestPrice = null;
    target.editTextViewFarmInfo = null;
    target.imagePickerView = null;

    // Removing the listener stops the button from keeping a path back to the activity through
    // ClickPublishFarm after unbinding.
    buttonPublishFarmView.setOnClickListener(null);
    buttonPublishFarmView = null;
  }
}
