/*
 * Connects code to the activity_government_phone layout by finding its RecyclerView and
 * SmartRefreshLayout beneath a LinearLayout root and keeping them in final fields. inflate creates
 * the tree and calls bind, and bind can also be called on a root that was already inflated. Either
 * path yields a holder with both views present, or throws before any object is built.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityGovernmentPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewinphone;

  @NonNull
  public final SmartRefreshLayout refreshLayoutinphone;

  private ActivityGovernmentPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewinphone,
      @NonNull SmartRefreshLayout refreshLayoutinphone) {
    this.rootView = rootView;
    this.recyclerviewinphone = recyclerviewinphone;
    this.refreshLayoutinphone = refreshLayoutinphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGovernmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGovernmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_government_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGovernmentPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup. A break skips the constructor and
    // lands on the throw, with id still holding the ID that was just searched, such as
    // refreshLayoutinphone when only the list is present.
    missingId: {
      id = R.id.recyclerviewinphone;
      RecyclerView recyclerviewinphone = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewinphone == null) {
        break missingId;
      }

      id = R.id.refreshLayoutinphone;
      SmartRefreshLayout refreshLayoutinphone = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutinphone == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed, so the @NonNull fields never hold
      // null.
      return new ActivityGovernmentPhoneBinding((LinearLayout) rootView, recyclerviewinphone,
          refreshLayoutinphone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
