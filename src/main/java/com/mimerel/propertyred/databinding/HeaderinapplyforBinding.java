/*
 * Binds the headerinapplyfor layout, which exposes only its LinearLayout root and no child views.
 * inflate inflates the layout and bind wraps the root.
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

public final class HeaderinapplyforBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderinapplyforBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderinapplyforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView is called on parent, so parent must then be non-null.
   */
  @NonNull
  public static HeaderinapplyforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headerinapplyfor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderinapplyforBinding bind(@NonNull View rootView) {
    // No child lookup here would dereference rootView, and casting null succeeds, so this explicit
    // check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderinapplyforBinding((LinearLayout) rootView);
  }
}
