/*
 * Binds the dialoghousepaytype layout to two Buttons and a HousePayTypePicker under a LinearLayout
 * root. The inflate overloads build the tree, then hand it to bind, which resolves each required
 * id in order. A binding exists only when all three were found. Otherwise NullPointerException
 * reports the first missing one by resource name.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.ui.pickers.HousePayTypePicker;

public final class DialoghousepaytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogHousepaytypeCancel;

  @NonNull
  public final Button btnDialogHousepaytypeDecide;

  @NonNull
  public final HousePayTypePicker housepaytypeDialog;

  private DialoghousepaytypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogHousepaytypeCancel, @NonNull Button btnDialogHousepaytypeDecide,
      @NonNull HousePayTypePicker housepaytypeDialog) {
    this.rootView = rootView;
    this.btnDialogHousepaytypeCancel = btnDialogHousepaytypeCancel;
    this.btnDialogHousepaytypeDecide = btnDialogHousepaytypeDecide;
    this.housepaytypeDialog = housepaytypeDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialoghousepaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialoghousepaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; the conditional addView below does, and it fails when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialoghousepaytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialoghousepaytypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_dialog_housepaytype_cancel;
      Button btnDialogHousepaytypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogHousepaytypeCancel == null) {
        break missingId;
      }

      // Checked only after the cancel button succeeded. If only the decide button is missing, the
      // message names btn_dialog_housepaytype_decide.
      id = R.id.btn_dialog_housepaytype_decide;
      Button btnDialogHousepaytypeDecide = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogHousepaytypeDecide == null) {
        break missingId;
      }

      id = R.id.housepaytype_dialog;
      // The lookup is typed as HousePayTypePicker, so the view with this id in the layout is
      // assigned to that type here.
      HousePayTypePicker housepaytypeDialog = ViewBindings.findChildViewById(rootView, id);
      if (housepaytypeDialog == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialoghousepaytypeBinding((LinearLayout) rootView, btnDialogHousepaytypeCancel,
          btnDialogHousepaytypeDecide, housepaytypeDialog);
    }
    // Reached only via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
