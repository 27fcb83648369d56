/*
 * Wraps the home_item_people_text_view layout in typed fields for its logo, two name labels, a
 * list and the containers around them. inflate builds the view tree and hands its root to bind.
 * bind looks up six children by id, stops at the first one absent, and reuses the root as the
 * RoundLinearLayout field. Callers get either a fully populated binding or a NullPointerException
 * naming the missing id.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundLinearLayout;

public final class HomeItemPeopleTextViewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same object as
   * roundlinearLayoutTextBianMin.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivLogoPeopleText;

  @NonNull
  public final LinearLayout linearlayoutPeopleTextLeftId;

  @NonNull
  public final ConstraintLayout linearlayoutPeopleTextLeftOutId;

  /**
   * Filled from the root view in bind rather than found by id, so it aliases rootView.
   */
  @NonNull
  public final RoundLinearLayout roundlinearLayoutTextBianMin;

  @NonNull
  public final RecyclerView rvPeopleText;

  @NonNull
  public final TextView tvNameOneText;

  @NonNull
  public final TextView tvNameTwoText;

  private HomeItemPeopleTextViewBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivLogoPeopleText, @NonNull LinearLayout linearlayoutPeopleTextLeftId,
      @NonNull ConstraintLayout linearlayoutPeopleTextLeftOutId,
      @NonNull RoundLinearLayout roundlinearLayoutTextBianMin, @NonNull RecyclerView rvPeopleText,
      @NonNull TextView tvNameOneText, @NonNull TextView tvNameTwoText) {
    this.rootView = rootView;
    this.ivLogoPeopleText = ivLogoPeopleText;
    this.linearlayoutPeopleTextLeftId = linearlayoutPeopleTextLeftId;
    this.linearlayoutPeopleTextLeftOutId = linearlayoutPeopleTextLeftOutId;
    this.roundlinearLayoutTextBianMin = roundlinearLayoutTextBianMin;
    this.rvPeopleText = rvPeopleText;
    this.tvNameOneText = tvNameOneText;
    this.tvNameTwoText = tvNameTwoText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. Attachment happens
    // explicitly below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_item_people_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleTextViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each lookup overwrites id before the null check, so a break leaves id naming exactly the
    // child that was absent. Any children after it are never searched.
    missingId: {
      id = R.id.iv_logo_people_text;
      ImageView ivLogoPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPeopleText == null) {
        break missingId;
      }

      id = R.id.linearlayout_people_text_left_id;
      LinearLayout linearlayoutPeopleTextLeftId = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPeopleTextLeftId == null) {
        break missingId;
      }

      id = R.id.linearlayout_people_text_left_out_id;
      ConstraintLayout linearlayoutPeopleTextLeftOutId = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPeopleTextLeftOutId == null) {
        break missingId;
      }

      // No null check is needed because rootView itself is used. The cast fails with
      // ClassCastException if the layout root is a different type.
      RoundLinearLayout roundlinearLayoutTextBianMin = (RoundLinearLayout) rootView;

      id = R.id.rv_people_text;
      RecyclerView rvPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (rvPeopleText == null) {
        break missingId;
      }

      id = R.id.tv_name_one_text;
      TextView tvNameOneText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOneText == null) {
        break missingId;
      }

      id = R.id.tv_name_two_text;
      TextView tvNameTwoText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTwoText == null) {
        break missingId;
      }

      // All six children are non-null here. The root is cast once more for the typed rootView
      // field.
      return new HomeItemPeopleTextViewBinding((RoundLinearLayout) rootView, ivLogoPeopleText,
          linearlayoutPeopleTextLeftId, linearlayoutPeopleTextLeftOutId,
          roundlinearLayoutTextBianMin, rvPeopleText, tvNameOneText, tvNameTwoText);
    }
    // The raw int id becomes its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
