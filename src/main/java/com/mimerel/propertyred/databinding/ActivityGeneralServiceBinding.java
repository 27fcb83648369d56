/*
 * Holds typed references to the root LinearLayout of activity_general_service and to its
 * RecyclerView and SmartRefreshLayout, so a screen can work with the list and the refresh layout
 * without its own view lookups. Creation always ends in bind: the inflate overloads build the view
 * tree and hand its root over, and bind also works alone on a tree inflated elsewhere.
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

public final class ActivityGeneralServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewingeneralservice;

  @NonNull
  public final SmartRefreshLayout refreshLayoutingeneralservice;

  private ActivityGeneralServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewingeneralservice,
      @NonNull SmartRefreshLayout refreshLayoutingeneralservice) {
    this.rootView = rootView;
    this.recyclerviewingeneralservice = recyclerviewingeneralservice;
    this.refreshLayoutingeneralservice = refreshLayoutingeneralservice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater size the root with the
    // parent's layout params. Because addView is called manually afterwards, a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_general_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break, id names the first
    // missing view. For example, if the RecyclerView is found but the refresh layout is not, the
    // message names refreshLayoutingeneralservice.
    missingId: {
      id = R.id.recyclerviewingeneralservice;
      RecyclerView recyclerviewingeneralservice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewingeneralservice == null) {
        break missingId;
      }

      id = R.id.refreshLayoutingeneralservice;
      SmartRefreshLayout refreshLayoutingeneralservice = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutingeneralservice == null) {
        break missingId;
      }

      return new ActivityGeneralServiceBinding((LinearLayout) rootView,
          recyclerviewingeneralservice, refreshLayoutingeneralservice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
