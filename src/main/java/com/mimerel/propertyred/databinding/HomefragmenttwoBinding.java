/*
 * Wraps the homefragmenttwo layout in typed fields: a SmartRefreshLayout root holding a
 * RecyclerView. inflate produces the root and passes it to bind. bind finds the list by its id and
 * uses the root itself as refreshlayoutHome, so a missing list is the only id-based failure.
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

public final class HomefragmenttwoBinding implements ViewBinding {
  /**
   * Also exposed as refreshlayoutHome. bind fills both from the same view.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewHomeNoticeRedDotText;

  @NonNull
  public final SmartRefreshLayout refreshlayoutHome;

  private HomefragmenttwoBinding(@NonNull SmartRefreshLayout rootView,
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
  public static HomefragmenttwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomefragmenttwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is explicit, inflate returns the layout root. Attaching requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.homefragmenttwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomefragmenttwoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // If recyclerview_home_notice_red_dot_text is absent, bind breaks with id still holding it.
      id = R.id.recyclerview_home_notice_red_dot_text;
      RecyclerView recyclerviewHomeNoticeRedDotText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHomeNoticeRedDotText == null) {
        break missingId;
      }

      // Reuses rootView, so this step needs no null check. A root of another type fails the cast
      // with ClassCastException.
      SmartRefreshLayout refreshlayoutHome = (SmartRefreshLayout) rootView;

      // Reached only when the list was found. The root and refreshlayoutHome arguments are the
      // same view.
      return new HomefragmenttwoBinding((SmartRefreshLayout) rootView,
          recyclerviewHomeNoticeRedDotText, refreshlayoutHome);
    }
    // Maps the missing list id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
