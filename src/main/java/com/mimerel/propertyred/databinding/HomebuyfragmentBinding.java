/*
 * Wraps the homebuyfragment layout, a bare LinearLayout root with no bound children. The binding
 * only carries the root for getRoot.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimerel.propertyred.R;

public final class HomebuyfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomebuyfragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomebuyfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the LinearLayout is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomebuyfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachment is never delegated to the inflater. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.homebuyfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomebuyfragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new HomebuyfragmentBinding((LinearLayout) rootView);
  }
}
