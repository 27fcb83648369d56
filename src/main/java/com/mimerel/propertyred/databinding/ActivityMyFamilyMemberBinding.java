/*
 * Builds and holds the views of the activity_my_family_member layout: a title bar with back and
 * right controls, two RoundTextViews and a middle TextView, a status bar spacer and a FrameLayout
 * container. inflate makes the tree and calls bind. bind looks up ten views by id in a fixed order
 * and keeps them with the LinearLayout root in final fields. If any view is missing, construction
 * fails, so a bound instance always holds all ten.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundTextView;

public final class ActivityMyFamilyMemberBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; holding it as LinearLayout means callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout detailTitleLayout;

  @NonNull
  public final FrameLayout llContainer;

  /**
   * Held as a plain View, so any view class under status_bar_holder is accepted. The other fields
   * add a type check on assignment.
   */
  @NonNull
  public final View statusBarHolder;

  /**
   * The assignment in bind checks for RoundTextView, so a plain TextView under textmemberleft
   * throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final RoundTextView textmemberleft;

  @NonNull
  public final TextView textmiddletop;

  @NonNull
  public final RoundTextView texttenantright;

  @NonNull
  public final RelativeLayout toolbarLayoutback;

  @NonNull
  public final RelativeLayout toolbarLayoutright;

  @NonNull
  public final ImageView topArrowBack;

  @NonNull
  public final TextView topArrowRight;

  /**
   * Parameters follow field order. Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityMyFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout detailTitleLayout, @NonNull FrameLayout llContainer,
      @NonNull View statusBarHolder, @NonNull RoundTextView textmemberleft,
      @NonNull TextView textmiddletop, @NonNull RoundTextView texttenantright,
      @NonNull RelativeLayout toolbarLayoutback, @NonNull RelativeLayout toolbarLayoutright,
      @NonNull ImageView topArrowBack, @NonNull TextView topArrowRight) {
    this.rootView = rootView;
    this.detailTitleLayout = detailTitleLayout;
    this.llContainer = llContainer;
    this.statusBarHolder = statusBarHolder;
    this.textmemberleft = textmemberleft;
    this.textmiddletop = textmiddletop;
    this.texttenantright = texttenantright;
    this.toolbarLayoutback = toolbarLayoutback;
    this.toolbarLayoutright = toolbarLayoutright;
    this.topArrowBack = topArrowBack;
    this.topArrowRight = topArrowRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams for the root, and the manual addView
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFamilyMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from detail_title_layout to top_arrow_right, each setting id first. Example: if
    // only top_arrow_right is absent, the nine earlier lookups succeed, id ends as
    // R.id.top_arrow_right, and the exception names that entry.
    missingId: {
      id = R.id.detail_title_layout;
      RelativeLayout detailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      FrameLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.textmemberleft;
      RoundTextView textmemberleft = ViewBindings.findChildViewById(rootView, id);
      if (textmemberleft == null) {
        break missingId;
      }

      id = R.id.textmiddletop;
      TextView textmiddletop = ViewBindings.findChildViewById(rootView, id);
      if (textmiddletop == null) {
        break missingId;
      }

      id = R.id.texttenantright;
      RoundTextView texttenantright = ViewBindings.findChildViewById(rootView, id);
      if (texttenantright == null) {
        break missingId;
      }

      id = R.id.toolbar_layoutback;
      RelativeLayout toolbarLayoutback = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutback == null) {
        break missingId;
      }

      id = R.id.toolbar_layoutright;
      RelativeLayout toolbarLayoutright = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutright == null) {
        break missingId;
      }

      id = R.id.top_arrow_back;
      ImageView topArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (topArrowBack == null) {
        break missingId;
      }

      id = R.id.top_arrow_right;
      TextView topArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (topArrowRight == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a non-LinearLayout root fails with
      // ClassCastException only when every child was found.
      return new ActivityMyFamilyMemberBinding((LinearLayout) rootView, detailTitleLayout,
          llContainer, statusBarHolder, textmemberleft, textmiddletop, texttenantright,
          toolbarLayoutback, toolbarLayoutright, topArrowBack, topArrowRight);
    }
    // getResourceName can resolve id only if it exists in the app's resources; here it always
    // holds one of the R.id values set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
