/*
 * Gives typed access to the home_item_people_goods_view_nobg layout: a ConstraintLayout root, a
 * nested ConstraintLayout, a RecyclerView and two TextViews. The inflate overloads create the tree
 * and hand it to bind, which resolves the children in declaration order. bind throws a
 * NullPointerException naming the first id that is absent, so a returned binding has all five
 * fields non-null.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

@SuppressWarnings("unchecked")
public final class HomeItemPeopleGoodsViewNobgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutWuYeMoreClickId;

  /**
   * Holds the root itself, the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutWuYeOutsideImageId;

  /**
   * bind assigns whatever view sits under iv_logo_people_image to this TextView type. A view of
   * another class there throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final TextView ivLogoPeopleImageWuye;

  @NonNull
  public final RecyclerView recycleViewPeopleGoods;

  @NonNull
  public final TextView textNoticeMoreBottomWuye;

  private HomeItemPeopleGoodsViewNobgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutWuYeMoreClickId,
      @NonNull ConstraintLayout constraintLayoutWuYeOutsideImageId,
      @NonNull TextView ivLogoPeopleImageWuye, @NonNull RecyclerView recycleViewPeopleGoods,
      @NonNull TextView textNoticeMoreBottomWuye) {
    this.rootView = rootView;
    this.constraintLayoutWuYeMoreClickId = constraintLayoutWuYeMoreClickId;
    this.constraintLayoutWuYeOutsideImageId = constraintLayoutWuYeOutsideImageId;
    this.ivLogoPeopleImageWuye = ivLogoPeopleImageWuye;
    this.recycleViewPeopleGoods = recycleViewPeopleGoods;
    this.textNoticeMoreBottomWuye = textNoticeMoreBottomWuye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleGoodsViewNobgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleGoodsViewNobgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.home_item_people_goods_view_nobg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleGoodsViewNobgBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id left at the id searched. For example, if the
    // more-click layout and iv_logo_people_image are found but recycleView_people_goods is not,
    // the message names recycleView_people_goods.
    missingId: {
      id = R.id.constraintLayout_wuYe_more_click_id;
      ConstraintLayout constraintLayoutWuYeMoreClickId = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWuYeMoreClickId == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, as the lookup searches only below the root. It
      // sits after the first check, so a missing constraintLayout_wuYe_more_click_id is reported
      // before a wrong root class.
      ConstraintLayout constraintLayoutWuYeOutsideImageId = (ConstraintLayout) rootView;

      id = R.id.iv_logo_people_image_wuye;
      TextView ivLogoPeopleImageWuye = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPeopleImageWuye == null) {
        break missingId;
      }

      id = R.id.recycleView_people_goods;
      RecyclerView recycleViewPeopleGoods = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewPeopleGoods == null) {
        break missingId;
      }

      id = R.id.text_notice_more_bottom_wuye;
      TextView textNoticeMoreBottomWuye = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeMoreBottomWuye == null) {
        break missingId;
      }

      return new HomeItemPeopleGoodsViewNobgBinding((ConstraintLayout) rootView,
          constraintLayoutWuYeMoreClickId, constraintLayoutWuYeOutsideImageId, ivLogoPeopleImageWuye,
          recycleViewPeopleGoods, textNoticeMoreBottomWuye);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
