/*
 * Gives typed access to the home_item_people_image_view layout, whose root is a RoundLinearLayout
 * holding an ImageView, a LinearLayout, a ConstraintLayout, a RecyclerView and two TextViews.
 * inflate creates the tree and passes it to bind. bind resolves the six child ids in order and
 * takes the root by cast for a seventh field. It either returns a binding with every field
 * non-null or throws a NullPointerException naming the first missing id.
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

@SuppressWarnings("unchecked")
public final class HomeItemPeopleImageViewBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivLogoPeopleImage;

  @NonNull
  public final LinearLayout linearlayoutPeopleImageLeftId;

  @NonNull
  public final ConstraintLayout linearlayoutPeopleImageLeftOutId;

  /**
   * Set from the root itself, so this field and rootView are one object.
   */
  @NonNull
  public final RoundLinearLayout roundlinearLayoutTextDaoJia;

  @NonNull
  public final RecyclerView rvPeopleImage;

  @NonNull
  public final TextView tvNameOneImage;

  @NonNull
  public final TextView tvNameTwoImage;

  private HomeItemPeopleImageViewBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivLogoPeopleImage, @NonNull LinearLayout linearlayoutPeopleImageLeftId,
      @NonNull ConstraintLayout linearlayoutPeopleImageLeftOutId,
      @NonNull RoundLinearLayout roundlinearLayoutTextDaoJia, @NonNull RecyclerView rvPeopleImage,
      @NonNull TextView tvNameOneImage, @NonNull TextView tvNameTwoImage) {
    this.rootView = rootView;
    this.ivLogoPeopleImage = ivLogoPeopleImage;
    this.linearlayoutPeopleImageLeftId = linearlayoutPeopleImageLeftId;
    this.linearlayoutPeopleImageLeftOutId = linearlayoutPeopleImageLeftOutId;
    this.roundlinearLayoutTextDaoJia = roundlinearLayoutTextDaoJia;
    this.rvPeopleImage = rvPeopleImage;
    this.tvNameOneImage = tvNameOneImage;
    this.tvNameTwoImage = tvNameTwoImage;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by addView below, when requested.
    View root = inflater.inflate(R.layout.home_item_people_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and any null breaks out with id still set. For example, with the
    // image and left layout found but linearlayout_people_image_left_out_id missing, the message
    // names that id and the root cast below is never reached.
    missingId: {
      id = R.id.iv_logo_people_image;
      ImageView ivLogoPeopleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPeopleImage == null) {
        break missingId;
      }

      id = R.id.linearlayout_people_image_left_id;
      LinearLayout linearlayoutPeopleImageLeftId = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPeopleImageLeftId == null) {
        break missingId;
      }

      id = R.id.linearlayout_people_image_left_out_id;
      ConstraintLayout linearlayoutPeopleImageLeftOutId = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPeopleImageLeftOutId == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookup only searches below the root.
      // The cast sits mid-sequence, after three child checks, so a root that is not a
      // RoundLinearLayout throws ClassCastException here only once those earlier ids have been
      // found.
      RoundLinearLayout roundlinearLayoutTextDaoJia = (RoundLinearLayout) rootView;

      id = R.id.rv_people_image;
      RecyclerView rvPeopleImage = ViewBindings.findChildViewById(rootView, id);
      if (rvPeopleImage == null) {
        break missingId;
      }

      id = R.id.tv_name_one_image;
      TextView tvNameOneImage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOneImage == null) {
        break missingId;
      }

      id = R.id.tv_name_two_image;
      TextView tvNameTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTwoImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root appears twice, as rootView and as
      // roundlinearLayoutTextDaoJia.
      return new HomeItemPeopleImageViewBinding((RoundLinearLayout) rootView, ivLogoPeopleImage,
          linearlayoutPeopleImageLeftId, linearlayoutPeopleImageLeftOutId,
          roundlinearLayoutTextDaoJia, rvPeopleImage, tvNameOneImage, tvNameTwoImage);
    }
    // getResourceName yields the package:type/entry form of the last searched id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
