/*
 * Builds and holds the views of the activity_mine_commodity_borrow layout. inflate turns the
 * layout into a view tree and passes its root to bind. bind finds a RecyclerView and a
 * SmartRefreshLayout by id and stores them, with the root, in final fields. An instance exists
 * only if bind finds both views, so every field is non-null for as long as the object lives.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMineCommodityBorrowBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the concrete type; bind gets it by casting the
   * root it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewincommodityborrow;

  @NonNull
  public final SmartRefreshLayout refreshlayoutinminecommodityborrow;

  private ActivityMineCommodityBorrowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewincommodityborrow,
      @NonNull SmartRefreshLayout refreshlayoutinminecommodityborrow) {
    this.rootView = rootView;
    this.recyclerviewincommodityborrow = recyclerviewincommodityborrow;
    this.refreshlayoutinminecommodityborrow = refreshlayoutinminecommodityborrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCommodityBorrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build LayoutParams, so the
    // root's layout_ attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCommodityBorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built from it; attaching is done by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_commodity_borrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCommodityBorrowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves id naming the view that was not found; if
    // both are missing, only the recycler's id is reported.
    missingId: {
      id = R.id.recyclerviewincommodityborrow;
      RecyclerView recyclerviewincommodityborrow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewincommodityborrow == null) {
        break missingId;
      }

      id = R.id.refreshlayoutinminecommodityborrow;
      SmartRefreshLayout refreshlayoutinminecommodityborrow = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayoutinminecommodityborrow == null) {
        break missingId;
      }

      return new ActivityMineCommodityBorrowBinding((LinearLayout) rootView,
          recyclerviewincommodityborrow, refreshlayoutinminecommodityborrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
