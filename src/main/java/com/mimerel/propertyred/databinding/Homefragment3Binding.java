/*
 * Wraps the homefragment3 layout, a CoordinatorLayout containing a SmartRefreshLayout and a
 * RecyclerView, in typed fields. inflate produces the root and bind looks up both children by id.
 * Unlike the homefragment variants, the refresh layout here is a descendant rather than the root.
 * A missing child stops bind with a NullPointerException that names its id.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Homefragment3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewHomeNoticeRedDotText;

  /**
   * Found by id inside the CoordinatorLayout, so it is a separate object from rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayoutHome;

  private Homefragment3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerviewHomeNoticeRedDotText,
      @NonNull SmartRefreshLayout refreshlayoutHome) {
    this.rootView = rootView;
    this.recyclerviewHomeNoticeRedDotText = recyclerviewHomeNoticeRedDotText;
    this.refreshlayoutHome = refreshlayoutHome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Homefragment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent providing layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Homefragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the CoordinatorLayout. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.homefragment3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Homefragment3Binding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // The list is checked before the refresh layout. If both are missing, the message names
    // recyclerview_home_notice_red_dot_text.
    missingId: {
      id = R.id.recyclerview_home_notice_red_dot_text;
      RecyclerView recyclerviewHomeNoticeRedDotText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHomeNoticeRedDotText == null) {
        break missingId;
      }

      id = R.id.refreshlayout_home;
      SmartRefreshLayout refreshlayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayoutHome == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-CoordinatorLayout root yields
      // ClassCastException.
      return new Homefragment3Binding((CoordinatorLayout) rootView,
          recyclerviewHomeNoticeRedDotText, refreshlayoutHome);
    }
    // The last id tried is the missing one, and it is rendered as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
