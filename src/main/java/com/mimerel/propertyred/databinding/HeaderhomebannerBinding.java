/*
 * Binds the headerhomebanner layout, a ConstraintLayout root with one Banner child. inflate
 * inflates the layout and calls bind, which looks up the banner by id and throws a
 * NullPointerException naming it when it is absent. linearlayoutHomeColorTopBannerTwoId refers to
 * the root itself.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.youth.banner.Banner;

public final class HeaderhomebannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerhomeinside;

  @NonNull
  public final ConstraintLayout linearlayoutHomeColorTopBannerTwoId;

  private HeaderhomebannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerhomeinside,
      @NonNull ConstraintLayout linearlayoutHomeColorTopBannerTwoId) {
    this.rootView = rootView;
    this.bannerhomeinside = bannerhomeinside;
    this.linearlayoutHomeColorTopBannerTwoId = linearlayoutHomeColorTopBannerTwoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderhomebannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only shapes the layout params; with true, addView
   * attaches the root, so parent must then be non-null.
   */
  @NonNull
  public static HeaderhomebannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headerhomebanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderhomebannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only one lookup can fail here, so whenever the throw is reached, id equals
    // R.id.bannerhomeinside.
    missingId: {
      id = R.id.bannerhomeinside;
      Banner bannerhomeinside = ViewBindings.findChildViewById(rootView, id);
      if (bannerhomeinside == null) {
        break missingId;
      }

      // The root is reused as a field by cast with no lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout linearlayoutHomeColorTopBannerTwoId = (ConstraintLayout) rootView;

      return new HeaderhomebannerBinding((ConstraintLayout) rootView, bannerhomeinside,
          linearlayoutHomeColorTopBannerTwoId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
