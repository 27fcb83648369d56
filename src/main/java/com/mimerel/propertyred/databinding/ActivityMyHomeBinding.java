/*
 * Builds and holds the views of the activity_my_home layout, a SwipeRecyclerView and a
 * SmartRefreshLayout inside a LinearLayout root. inflate builds the tree and calls bind. bind
 * finds both views by id, then creates the object with all three references. If either view is
 * missing, bind throws instead, so no instance is left partly filled.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityMyHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assignment in bind checks for SwipeRecyclerView, so a view of another class under this id
   * throws ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public final SwipeRecyclerView recyclerviewinhouse;

  @NonNull
  public final SmartRefreshLayout refreshLayoutinhose;

  private ActivityMyHomeBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView recyclerviewinhouse,
      @NonNull SmartRefreshLayout refreshLayoutinhose) {
    this.rootView = rootView;
    this.recyclerviewinhouse = recyclerviewinhouse;
    this.refreshLayoutinhose = refreshLayoutinhose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attachToParent true then adds the root by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHomeBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is searched first, and id is set before each search. If both views are absent,
    // the message names recyclerviewinhouse.
    missingId: {
      id = R.id.recyclerviewinhouse;
      SwipeRecyclerView recyclerviewinhouse = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewinhouse == null) {
        break missingId;
      }

      id = R.id.refreshLayoutinhose;
      SmartRefreshLayout refreshLayoutinhose = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutinhose == null) {
        break missingId;
      }

      return new ActivityMyHomeBinding((LinearLayout) rootView, recyclerviewinhouse,
          refreshLayoutinhose);
    }
    // id still holds the entry whose lookup returned null, because no assignment follows the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
