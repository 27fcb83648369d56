/*
 * Binds the grid_mine_inside_adapter layout, whose FrameLayout root holds a constraint layout, an
 * image view and a text view. The inflate overloads inflate the layout and hand the root to bind.
 * bind checks the three children in order and throws a NullPointerException with the resource name
 * of the first missing id. The constraintlayoutTopItemMineOutside field is the root itself, so it
 * and getRoot return the same view.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class GridMineInsideAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutTopItemMineInside;

  /**
   * Refers to the same FrameLayout as rootView, assigned from the cast root in bind rather than
   * found by id.
   */
  @NonNull
  public final FrameLayout constraintlayoutTopItemMineOutside;

  @NonNull
  public final ImageView imagegridinhometopitemmine;

  @NonNull
  public final TextView textviewgridinhometopitem;

  private GridMineInsideAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTopItemMineInside,
      @NonNull FrameLayout constraintlayoutTopItemMineOutside,
      @NonNull ImageView imagegridinhometopitemmine,
      @NonNull TextView textviewgridinhometopitem) {
    this.rootView = rootView;
    this.constraintlayoutTopItemMineInside = constraintlayoutTopItemMineInside;
    this.constraintlayoutTopItemMineOutside = constraintlayoutTopItemMineOutside;
    this.imagegridinhometopitemmine = imagegridinhometopitemmine;
    this.textviewgridinhometopitem = textviewgridinhometopitem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridMineInsideAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and the root is added once through addView when
   * attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static GridMineInsideAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_mine_inside_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridMineInsideAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Of the four fields, only the three children are searched. For example, a missing image view
    // leaves id at R.id.imagegridinhometopitemmine, and the text view is never looked up.
    missingId: {
      id = R.id.constraintlayout_top_item_mine_inside;
      ConstraintLayout constraintlayoutTopItemMineInside = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTopItemMineInside == null) {
        break missingId;
      }

      // The outer frame is the root itself, so it needs no lookup and cannot be reported missing.
      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout constraintlayoutTopItemMineOutside = (FrameLayout) rootView;

      id = R.id.imagegridinhometopitemmine;
      ImageView imagegridinhometopitemmine = ViewBindings.findChildViewById(rootView, id);
      if (imagegridinhometopitemmine == null) {
        break missingId;
      }

      id = R.id.textviewgridinhometopitem;
      TextView textviewgridinhometopitem = ViewBindings.findChildViewById(rootView, id);
      if (textviewgridinhometopitem == null) {
        break missingId;
      }

      return new GridMineInsideAdapterBinding((FrameLayout) rootView,
          constraintlayoutTopItemMineInside, constraintlayoutTopItemMineOutside,
          imagegridinhometopitemmine, textviewgridinhometopitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
