/*
 * Wraps the home_people_footer_view layout, whose root is itself a RecyclerView, in a binding.
 * inflate produces the root and bind casts it. recyclerviewPeople and the private root refer to
 * one object.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimerel.propertyred.R;

public final class HomePeopleFooterViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Not found by id: bind assigns the root here, so this equals getRoot().
   */
  @NonNull
  public final RecyclerView recyclerviewPeople;

  private HomePeopleFooterViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerviewPeople) {
    this.rootView = rootView;
    this.recyclerviewPeople = recyclerviewPeople;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePeopleFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePeopleFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_people_footer_view, parent, false);
    // inflate was told not to attach, so root is the RecyclerView itself. Attaching requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePeopleFooterViewBinding bind(@NonNull View rootView) {
    // This binding has no child lookups that could fail, so this explicit check is its only error
    // path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerviewPeople = (RecyclerView) rootView;

    return new HomePeopleFooterViewBinding((RecyclerView) rootView, recyclerviewPeople);
  }
}
