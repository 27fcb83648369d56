/*
 * Gives typed access to three children of the deliverylisttrans layout: a FrameLayout, a
 * RelativeLayout and a RecyclerView under a LinearLayout root. Inflation always goes through bind,
 * which resolves each id in order and stops at the first failure. A binding is only ever built
 * when every child resolved, so its fields are never null.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class DeliverylistdialogtransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerdeliery;

  @NonNull
  public final RelativeLayout layoutclosepaydelivery;

  @NonNull
  public final RecyclerView recyclerviewdeliverytop;

  private DeliverylistdialogtransBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerdeliery, @NonNull RelativeLayout layoutclosepaydelivery,
      @NonNull RecyclerView recyclerviewdeliverytop) {
    this.rootView = rootView;
    this.containerdeliery = containerdeliery;
    this.layoutclosepaydelivery = layoutclosepaydelivery;
    this.recyclerviewdeliverytop = recyclerviewdeliverytop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverylistdialogtransBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a root that has no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverylistdialogtransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the inflater only reads the parent for layout params.
    // The flag is applied by hand below, and a null parent with a true flag fails there.
    View root = inflater.inflate(R.layout.deliverylistdialogtrans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverylistdialogtransBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // containerdeliery is resolved first, so if it and any later child are both missing, only
      // containerdeliery is reported.
      id = R.id.containerdeliery;
      FrameLayout containerdeliery = ViewBindings.findChildViewById(rootView, id);
      if (containerdeliery == null) {
        break missingId;
      }

      id = R.id.layoutclosepaydelivery;
      RelativeLayout layoutclosepaydelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutclosepaydelivery == null) {
        break missingId;
      }

      id = R.id.recyclerviewdeliverytop;
      RecyclerView recyclerviewdeliverytop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewdeliverytop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DeliverylistdialogtransBinding((LinearLayout) rootView, containerdeliery,
          layoutclosepaydelivery, recyclerviewdeliverytop);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
