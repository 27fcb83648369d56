/*
 * Wraps the homefragment layout, whose root is a SmartRefreshLayout around a RecyclerView, in
 * typed fields. inflate builds the tree and bind finds the list by id. bind then reuses the root
 * as refreshlayoutHome, so only one lookup can fail.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomefragmentBinding implements ViewBinding {
  /**
   * Same instance as refreshlayoutHome, since bind takes both from rootView.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewHomeNoticeRedDotText;

  @NonNull
  public final SmartRefreshLayout refreshlayoutHome;

  private HomefragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerviewHomeNoticeRedDotText,
      @NonNull SmartRefreshLayout refreshlayoutHome) {
    this.rootView = rootView;
    this.recyclerviewHomeNoticeRedDotText = recyclerviewHomeNoticeRedDotText;
    this.refreshlayoutHome = refreshlayoutHome;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below so inflate returns the refresh layout itself. A true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.homefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomefragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // This is the only child lookup. If it returns null, id is left set to this list's id for
      // the error.
      id = R.id.recyclerview_home_notice_red_dot_text;
      RecyclerView recyclerviewHomeNoticeRedDotText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHomeNoticeRedDotText == null) {
        break missingId;
      }

      // The root is the refresh layout, so it needs no lookup. A different root type throws
      // ClassCastException here.
      SmartRefreshLayout refreshlayoutHome = (SmartRefreshLayout) rootView;

      return new HomefragmentBinding((SmartRefreshLayout) rootView,
          recyclerviewHomeNoticeRedDotText, refreshlayoutHome);
    }
    // Produces the package:type/entry name of the list id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
