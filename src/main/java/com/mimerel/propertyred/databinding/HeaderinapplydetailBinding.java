/*
 * Binds the headerinapplydetail layout: a LinearLayout root with a RecyclerView, four LinearLayout
 * sections and eight TextViews, all exposed as public final fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the thirteen children one by one in a fixed
 * order and stops at the first absent one. On a miss it reports that child's resource name in a
 * NullPointerException, so every field of a returned binding is set.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

/**
 * The public fields mirror the children by id. Instances are made only by bind, through the
 * private constructor.
 */
public final class HeaderinapplydetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gridviewinapplydetailright;

  @NonNull
  public final LinearLayout layoutimagelist;

  @NonNull
  public final LinearLayout layoutpaytype;

  @NonNull
  public final LinearLayout layoutresoncon;

  @NonNull
  public final LinearLayout layoutreturnmoney;

  @NonNull
  public final TextView textviewaddressdesindetail;

  @NonNull
  public final TextView textviewapplyreson;

  @NonNull
  public final TextView textviewapplystate;

  @NonNull
  public final TextView textviewapplytime;

  @NonNull
  public final TextView textviewdannumber;

  @NonNull
  public final TextView textviewgridleft;

  @NonNull
  public final TextView textviewordernumber;

  @NonNull
  public final TextView textviewrefundtime;

  /**
   * Takes the root plus thirteen non-null children, in the same order in which bind finds them.
   */
  private HeaderinapplydetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gridviewinapplydetailright, @NonNull LinearLayout layoutimagelist,
      @NonNull LinearLayout layoutpaytype, @NonNull LinearLayout layoutresoncon,
      @NonNull LinearLayout layoutreturnmoney, @NonNull TextView textviewaddressdesindetail,
      @NonNull TextView textviewapplyreson, @NonNull TextView textviewapplystate,
      @NonNull TextView textviewapplytime, @NonNull TextView textviewdannumber,
      @NonNull TextView textviewgridleft, @NonNull TextView textviewordernumber,
      @NonNull TextView textviewrefundtime) {
    this.rootView = rootView;
    this.gridviewinapplydetailright = gridviewinapplydetailright;
    this.layoutimagelist = layoutimagelist;
    this.layoutpaytype = layoutpaytype;
    this.layoutresoncon = layoutresoncon;
    this.layoutreturnmoney = layoutreturnmoney;
    this.textviewaddressdesindetail = textviewaddressdesindetail;
    this.textviewapplyreson = textviewapplyreson;
    this.textviewapplystate = textviewapplystate;
    this.textviewapplytime = textviewapplytime;
    this.textviewdannumber = textviewdannumber;
    this.textviewgridleft = textviewgridleft;
    this.textviewordernumber = textviewordernumber;
    this.textviewrefundtime = textviewrefundtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent, so the root is neither attached nor given
   * parent layout params.
   */
  @NonNull
  public static HeaderinapplydetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. Attaching is a separate addView, done only
   * when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static HeaderinapplydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headerinapplydetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderinapplydetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step overwrites id before it searches, so id always names the view that failed. For
    // example, with the first nine children present and textviewdannumber absent, the break leaves
    // id at R.id.textviewdannumber, and the last three children are not searched.
    missingId: {
      // The RecyclerView is checked first, so its absence is the one reported even when other
      // children are missing too.
      id = R.id.gridviewinapplydetailright;
      RecyclerView gridviewinapplydetailright = ViewBindings.findChildViewById(rootView, id);
      if (gridviewinapplydetailright == null) {
        break missingId;
      }

      id = R.id.layoutimagelist;
      LinearLayout layoutimagelist = ViewBindings.findChildViewById(rootView, id);
      if (layoutimagelist == null) {
        break missingId;
      }

      id = R.id.layoutpaytype;
      LinearLayout layoutpaytype = ViewBindings.findChildViewById(rootView, id);
      if (layoutpaytype == null) {
        break missingId;
      }

      id = R.id.layoutresoncon;
      LinearLayout layoutresoncon = ViewBindings.findChildViewById(rootView, id);
      if (layoutresoncon == null) {
        break missingId;
      }

      id = R.id.layoutreturnmoney;
      LinearLayout layoutreturnmoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutreturnmoney == null) {
        break missingId;
      }

      id = R.id.textviewaddressdesindetail;
      TextView textviewaddressdesindetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewaddressdesindetail == null) {
        break missingId;
      }

      id = R.id.textviewapplyreson;
      TextView textviewapplyreson = ViewBindings.findChildViewById(rootView, id);
      if (textviewapplyreson == null) {
        break missingId;
      }

      id = R.id.textviewapplystate;
      TextView textviewapplystate = ViewBindings.findChildViewById(rootView, id);
      if (textviewapplystate == null) {
        break missingId;
      }

      id = R.id.textviewapplytime;
      TextView textviewapplytime = ViewBindings.findChildViewById(rootView, id);
      if (textviewapplytime == null) {
        break missingId;
      }

      id = R.id.textviewdannumber;
      TextView textviewdannumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewdannumber == null) {
        break missingId;
      }

      id = R.id.textviewgridleft;
      TextView textviewgridleft = ViewBindings.findChildViewById(rootView, id);
      if (textviewgridleft == null) {
        break missingId;
      }

      id = R.id.textviewordernumber;
      TextView textviewordernumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewordernumber == null) {
        break missingId;
      }

      id = R.id.textviewrefundtime;
      TextView textviewrefundtime = ViewBindings.findChildViewById(rootView, id);
      if (textviewrefundtime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The root cast then throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new HeaderinapplydetailBinding((LinearLayout) rootView, gridviewinapplydetailright,
          layoutimagelist, layoutpaytype, layoutresoncon, layoutreturnmoney,
          textviewaddressdesindetail, textviewapplyreson, textviewapplystate, textviewapplytime,
          textviewdannumber, textviewgridleft, textviewordernumber, textviewrefundtime);
    }
    // Converts the failing id into its full resource name so the message identifies the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
