/*
 * Wraps the minefragment layout, whose root is itself a RecyclerView, so the only exposed view and
 * the root are one object.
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

public final class MinefragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  private MinefragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MinefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the list comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RecyclerView itself, and attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.minefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinefragmentBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this check is the only guard. Without it, a null root would
    // pass the casts and reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvList is the root cast, identical to getRoot(). A non-RecyclerView root throws
    // ClassCastException.
    RecyclerView rvList = (RecyclerView) rootView;

    return new MinefragmentBinding((RecyclerView) rootView, rvList);
  }
}
