/*
 * Binds the home_item_people_dot_view layout, a CardView root with a Banner, a ConstraintLayout
 * and a TextView, to typed fields. bind checks the children in order and fails with a
 * NullPointerException naming the first missing id. The inflate overloads only create the tree and
 * pass it on to bind.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.youth.banner.Banner;

@SuppressWarnings("unchecked")
public final class HomeItemPeopleDotViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Banner bannerRecyclerView;

  /**
   * Same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final CardView cardviewtophomeone;

  @NonNull
  public final ConstraintLayout layoutRedDotHelp;

  @NonNull
  public final TextView textviewRedDotHelp;

  private HomeItemPeopleDotViewBinding(@NonNull CardView rootView,
      @NonNull Banner bannerRecyclerView, @NonNull CardView cardviewtophomeone,
      @NonNull ConstraintLayout layoutRedDotHelp, @NonNull TextView textviewRedDotHelp) {
    this.rootView = rootView;
    this.bannerRecyclerView = bannerRecyclerView;
    this.cardviewtophomeone = cardviewtophomeone;
    this.layoutRedDotHelp = layoutRedDotHelp;
    this.textviewRedDotHelp = textviewRedDotHelp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleDotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleDotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params come from parent;
    // attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.home_item_people_dot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleDotViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerRecyclerView;
      // The variable's type sets the generic result type. A view of another class under this id
      // therefore throws ClassCastException instead of being reported as missing.
      Banner bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerView == null) {
        break missingId;
      }

      // Taken from the root itself by cast, between the banner and layout checks. A root of
      // another class throws ClassCastException here, after the banner was already found.
      CardView cardviewtophomeone = (CardView) rootView;

      id = R.id.layout_red_dot_help;
      ConstraintLayout layoutRedDotHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedDotHelp == null) {
        break missingId;
      }

      id = R.id.textview_red_dot_help;
      TextView textviewRedDotHelp = ViewBindings.findChildViewById(rootView, id);
      if (textviewRedDotHelp == null) {
        break missingId;
      }

      return new HomeItemPeopleDotViewBinding((CardView) rootView, bannerRecyclerView,
          cardviewtophomeone, layoutRedDotHelp, textviewRedDotHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
