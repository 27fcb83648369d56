/*
 * Binds the deliverylistdialog layout, a LinearLayout root holding a RelativeLayout and two
 * RecyclerViews, to final fields. The three-argument inflate builds the view tree and hands it to
 * bind. bind checks each required child in turn and either returns a filled binding or throws
 * NullPointerException naming the missing resource.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class DeliverylistdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutclosepaydelivery;

  @NonNull
  public final RecyclerView recyclerviewdeliverytop;

  @NonNull
  public final RecyclerView recyclerviewindeliverydialog;

  private DeliverylistdialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutclosepaydelivery,
      @NonNull RecyclerView recyclerviewdeliverytop,
      @NonNull RecyclerView recyclerviewindeliverydialog) {
    this.rootView = rootView;
    this.layoutclosepaydelivery = layoutclosepaydelivery;
    this.recyclerviewdeliverytop = recyclerviewdeliverytop;
    this.recyclerviewindeliverydialog = recyclerviewindeliverydialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverylistdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is used, so no layout params are taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverylistdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.deliverylistdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverylistdialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.layoutclosepaydelivery;
      RelativeLayout layoutclosepaydelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutclosepaydelivery == null) {
        break missingId;
      }

      // Both RecyclerViews are looked up by distinct ids, so neither can be confused with the
      // other even though they share a type.
      id = R.id.recyclerviewdeliverytop;
      RecyclerView recyclerviewdeliverytop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewdeliverytop == null) {
        break missingId;
      }

      id = R.id.recyclerviewindeliverydialog;
      RecyclerView recyclerviewindeliverydialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewindeliverydialog == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the view passed in is not a LinearLayout.
      return new DeliverylistdialogBinding((LinearLayout) rootView, layoutclosepaydelivery,
          recyclerviewdeliverytop, recyclerviewindeliverydialog);
    }
    // id is the last value assigned before the break. If recyclerviewdeliverytop is absent,
    // layoutclosepaydelivery has already passed, and that second id is what gets named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
