/*
 * Gives typed access to the activity_government_advisory layout, a LinearLayout root with a
 * RecyclerView and a SmartRefreshLayout inside it. Control runs from either inflate overload into
 * bind, which resolves both children by ID and then builds the holder through the private
 * constructor, the only place an instance is made.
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

public final class ActivityGovernmentAdvisoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewingovernment;

  @NonNull
  public final SmartRefreshLayout refreshLayoutingovernment;

  private ActivityGovernmentAdvisoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewingovernment,
      @NonNull SmartRefreshLayout refreshLayoutingovernment) {
    this.rootView = rootView;
    this.recyclerviewingovernment = recyclerviewingovernment;
    this.refreshLayoutingovernment = refreshLayoutingovernment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGovernmentAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the returned root has no container-derived layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGovernmentAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_government_advisory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGovernmentAdvisoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerviewingovernment;
      RecyclerView recyclerviewingovernment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewingovernment == null) {
        break missingId;
      }

      id = R.id.refreshLayoutingovernment;
      SmartRefreshLayout refreshLayoutingovernment = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutingovernment == null) {
        break missingId;
      }

      return new ActivityGovernmentAdvisoryBinding((LinearLayout) rootView,
          recyclerviewingovernment, refreshLayoutingovernment);
    }
    // getResourceName turns the numeric ID into a name ending in id/ plus the entry, such as
    // id/refreshLayoutingovernment when the second lookup fails. The error therefore names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
