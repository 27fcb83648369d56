/*
 * Binds the activity_goods_main layout, a LinearLayout root containing a RecyclerView and a
 * SmartRefreshLayout that are exposed as final fields once both are found. The inflate overloads
 * create the tree and delegate to bind, which checks the children in declaration order and either
 * returns a complete holder or throws, so no instance holds a null view.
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

public final class ActivityGoodsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewingoodsmain;

  @NonNull
  public final SmartRefreshLayout refreshLayoutingoodemain;

  private ActivityGoodsMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewingoodsmain,
      @NonNull SmartRefreshLayout refreshLayoutingoodemain) {
    this.rootView = rootView;
    this.recyclerviewingoodsmain = recyclerviewingoodsmain;
    this.refreshLayoutingoodemain = refreshLayoutingoodemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_goods_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerviewingoodsmain;
      RecyclerView recyclerviewingoodsmain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewingoodsmain == null) {
        break missingId;
      }

      // R.id.refreshLayoutingoodemain must exist in the layout with this exact spelling. A view
      // with a differently spelled ID is not found, and bind throws.
      id = R.id.refreshLayoutingoodemain;
      SmartRefreshLayout refreshLayoutingoodemain = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutingoodemain == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. Binding a tree whose root is another
      // view type fails here with a ClassCastException rather than with the missing-view error.
      return new ActivityGoodsMainBinding((LinearLayout) rootView, recyclerviewingoodsmain,
          refreshLayoutingoodemain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
