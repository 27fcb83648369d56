/*
 * Binds the home_item_people_dot_view2 layout, a CardView root holding a ConstraintLayout, an
 * AutoScrollRecyclerView and a TextView, to typed fields. Both inflate overloads funnel into bind,
 * which resolves each required child by id and throws if any is absent, so a returned instance
 * always has every field set.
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
import com.mimerel.propertyred.views.AutoScrollRecyclerView;

@SuppressWarnings("unchecked")
public final class HomeItemPeopleDotView2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; bind fills both from the root.
   */
  @NonNull
  public final CardView cardviewtophomeone;

  @NonNull
  public final ConstraintLayout layoutRedDotHelp;

  @NonNull
  public final AutoScrollRecyclerView recycleViewPeopleNoticeDot;

  @NonNull
  public final TextView textviewRedDotHelp;

  private HomeItemPeopleDotView2Binding(@NonNull CardView rootView,
      @NonNull CardView cardviewtophomeone, @NonNull ConstraintLayout layoutRedDotHelp,
      @NonNull AutoScrollRecyclerView recycleViewPeopleNoticeDot,
      @NonNull TextView textviewRedDotHelp) {
    this.rootView = rootView;
    this.cardviewtophomeone = cardviewtophomeone;
    this.layoutRedDotHelp = layoutRedDotHelp;
    this.recycleViewPeopleNoticeDot = recycleViewPeopleNoticeDot;
    this.textviewRedDotHelp = textviewRedDotHelp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleDotView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleDotView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView call, so it happens
    // once and only on request.
    View root = inflater.inflate(R.layout.home_item_people_dot_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleDotView2Binding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id holding the searched id, so the message names the first
    // missing view in the order layout_red_dot_help, recycleView_people_notice_dot,
    // textview_red_dot_help.
    missingId: {
      // The root is cast rather than looked up, because the child lookup searches only below the
      // root and would not find it. A root that is not a CardView throws ClassCastException here,
      // before any id check.
      CardView cardviewtophomeone = (CardView) rootView;

      id = R.id.layout_red_dot_help;
      ConstraintLayout layoutRedDotHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedDotHelp == null) {
        break missingId;
      }

      id = R.id.recycleView_people_notice_dot;
      AutoScrollRecyclerView recycleViewPeopleNoticeDot = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewPeopleNoticeDot == null) {
        break missingId;
      }

      id = R.id.textview_red_dot_help;
      TextView textviewRedDotHelp = ViewBindings.findChildViewById(rootView, id);
      if (textviewRedDotHelp == null) {
        break missingId;
      }

      return new HomeItemPeopleDotView2Binding((CardView) rootView, cardviewtophomeone,
          layoutRedDotHelp, recycleViewPeopleNoticeDot, textviewRedDotHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
