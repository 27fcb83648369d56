/*
 * Binds the dialoghouseface layout to two Buttons and a HouseFacePicker under a LinearLayout root.
 * Either inflate overload leads to bind, which resolves the three ids in order. bind then returns
 * a fully populated binding or throws naming the first id it could not find.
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
import com.mimerel.propertyred.ui.pickers.HouseFacePicker;

public final class DialoghousefaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogHousefaceCancel;

  @NonNull
  public final Button btnDialogHousefaceDecide;

  @NonNull
  public final HouseFacePicker housefaceDialog;

  private DialoghousefaceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogHousefaceCancel, @NonNull Button btnDialogHousefaceDecide,
      @NonNull HouseFacePicker housefaceDialog) {
    this.rootView = rootView;
    this.btnDialogHousefaceCancel = btnDialogHousefaceCancel;
    this.btnDialogHousefaceDecide = btnDialogHousefaceDecide;
    this.housefaceDialog = housefaceDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialoghousefaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialoghousefaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the conditional addView below does the attaching and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialoghouseface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialoghousefaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cancel button is resolved before the decide button and the picker. A layout missing
      // all three reports only btn_dialog_houseface_cancel.
      id = R.id.btn_dialog_houseface_cancel;
      Button btnDialogHousefaceCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogHousefaceCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_houseface_decide;
      Button btnDialogHousefaceDecide = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogHousefaceDecide == null) {
        break missingId;
      }

      // The picker's lookup is typed as HouseFacePicker, so the view with this id in the layout is
      // assigned to that type here.
      id = R.id.houseface_dialog;
      HouseFacePicker housefaceDialog = ViewBindings.findChildViewById(rootView, id);
      if (housefaceDialog == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all three children were
      // found.
      return new DialoghousefaceBinding((LinearLayout) rootView, btnDialogHousefaceCancel,
          btnDialogHousefaceDecide, housefaceDialog);
    }
    // id was last set before the failing lookup, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
