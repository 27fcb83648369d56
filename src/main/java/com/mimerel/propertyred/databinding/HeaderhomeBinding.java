/*
 * Binds the headerhome layout: a ConstraintLayout root containing a Banner and a CardView. inflate
 * produces the root, and bind resolves both children in order, throwing a NullPointerException
 * named after the first missing id. linearlayoutHomeColorTopBannerId is the root itself, not a
 * searched child.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.youth.banner.Banner;

public final class HeaderhomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerhome;

  @NonNull
  public final CardView cardviewHomeTopBannerId;

  @NonNull
  public final ConstraintLayout linearlayoutHomeColorTopBannerId;

  private HeaderhomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerhome,
      @NonNull CardView cardviewHomeTopBannerId,
      @NonNull ConstraintLayout linearlayoutHomeColorTopBannerId) {
    this.rootView = rootView;
    this.bannerhome = bannerhome;
    this.cardviewHomeTopBannerId = cardviewHomeTopBannerId;
    this.linearlayoutHomeColorTopBannerId = linearlayoutHomeColorTopBannerId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then calls addView only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static HeaderhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headerhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderhomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The banner is searched before the card view, so if both are absent the message names
    // R.id.bannerhome.
    missingId: {
      id = R.id.bannerhome;
      Banner bannerhome = ViewBindings.findChildViewById(rootView, id);
      if (bannerhome == null) {
        break missingId;
      }

      id = R.id.cardview_home_top_banner_id;
      CardView cardviewHomeTopBannerId = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHomeTopBannerId == null) {
        break missingId;
      }

      // Taken from the root by cast with no id check, so this field and getRoot return the same
      // ConstraintLayout.
      ConstraintLayout linearlayoutHomeColorTopBannerId = (ConstraintLayout) rootView;

      return new HeaderhomeBinding((ConstraintLayout) rootView, bannerhome, cardviewHomeTopBannerId,
          linearlayoutHomeColorTopBannerId);
    }
    // The full resource name identifies the absent view more readably than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
