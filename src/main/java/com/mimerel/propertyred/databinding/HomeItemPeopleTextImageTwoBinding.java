/*
 * Wraps the home_item_people_text_image_two layout in typed fields so callers reach its views
 * without repeated id lookups. Both inflate overloads produce the layout root and pass it to bind.
 * bind resolves six required children by id in a fixed order, reuses the root itself as the
 * RoundLinearLayout field, and then calls the private constructor. A binding therefore exists only
 * when every child was found; the first missing id aborts with a NullPointerException that names
 * it.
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

public final class HomeItemPeopleTextImageTwoBinding implements ViewBinding {
  /**
   * Root of the layout. bind fills this from the same view as roundlinearLayoutTextBianmin2, so
   * the two fields hold one object.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivLogoPeopleImage2;

  @NonNull
  public final LinearLayout linearlayoutPeopleImageLeftId2;

  @NonNull
  public final ConstraintLayout linearlayoutPeopleImageLeftOutId2;

  /**
   * Not a looked-up child: bind assigns the root view here, so this is the instance getRoot
   * returns.
   */
  @NonNull
  public final RoundLinearLayout roundlinearLayoutTextBianmin2;

  @NonNull
  public final RecyclerView rvPeopleImage2;

  @NonNull
  public final TextView tvNameOneImage2;

  @NonNull
  public final TextView tvNameTwoImage2;

  private HomeItemPeopleTextImageTwoBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivLogoPeopleImage2, @NonNull LinearLayout linearlayoutPeopleImageLeftId2,
      @NonNull ConstraintLayout linearlayoutPeopleImageLeftOutId2,
      @NonNull RoundLinearLayout roundlinearLayoutTextBianmin2, @NonNull RecyclerView rvPeopleImage2,
      @NonNull TextView tvNameOneImage2, @NonNull TextView tvNameTwoImage2) {
    this.rootView = rootView;
    this.ivLogoPeopleImage2 = ivLogoPeopleImage2;
    this.linearlayoutPeopleImageLeftId2 = linearlayoutPeopleImageLeftId2;
    this.linearlayoutPeopleImageLeftOutId2 = linearlayoutPeopleImageLeftOutId2;
    this.roundlinearLayoutTextBianmin2 = roundlinearLayoutTextBianmin2;
    this.rvPeopleImage2 = rvPeopleImage2;
    this.tvNameOneImage2 = tvNameOneImage2;
    this.tvNameTwoImage2 = tvNameTwoImage2;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleTextImageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleTextImageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout root rather than the
    // parent, while the parent still supplies the root's layout params. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.home_item_people_text_image_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleTextImageTwoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Children are searched in this order. For example, if the image view is found but
    // linearlayout_people_image_left_id2 is not, id holds that second id at the break and the
    // later children are never searched.
    missingId: {
      id = R.id.iv_logo_people_image2;
      ImageView ivLogoPeopleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPeopleImage2 == null) {
        break missingId;
      }

      id = R.id.linearlayout_people_image_left_id2;
      LinearLayout linearlayoutPeopleImageLeftId2 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPeopleImageLeftId2 == null) {
        break missingId;
      }

      id = R.id.linearlayout_people_image_left_out_id2;
      ConstraintLayout linearlayoutPeopleImageLeftOutId2 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPeopleImageLeftOutId2 == null) {
        break missingId;
      }

      // The root plays this role, so there is no lookup or null check. A root that is not a
      // RoundLinearLayout throws ClassCastException here rather than the missing-view error.
      RoundLinearLayout roundlinearLayoutTextBianmin2 = (RoundLinearLayout) rootView;

      id = R.id.rv_people_image2;
      RecyclerView rvPeopleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rvPeopleImage2 == null) {
        break missingId;
      }

      id = R.id.tv_name_one_image2;
      TextView tvNameOneImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOneImage2 == null) {
        break missingId;
      }

      id = R.id.tv_name_two_image2;
      TextView tvNameTwoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTwoImage2 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new HomeItemPeopleTextImageTwoBinding((RoundLinearLayout) rootView, ivLogoPeopleImage2,
          linearlayoutPeopleImageLeftId2, linearlayoutPeopleImageLeftOutId2,
          roundlinearLayoutTextBianmin2, rvPeopleImage2, tvNameOneImage2, tvNameTwoImage2);
    }
    // getResourceName turns the last id tried, which is the missing one, into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
