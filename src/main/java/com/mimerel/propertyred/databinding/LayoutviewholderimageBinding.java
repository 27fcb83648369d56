/*
 * Binds the layoutviewholderimage layout, a RelativeLayout root with one ImageView,
 * imageviewinviewholder. inflate inflates the layout and hands its root to bind. bind finds the
 * image view by id and either returns a binding holding it and the root or throws a
 * NullPointerException naming the missing id.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class LayoutviewholderimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewinviewholder;

  private LayoutviewholderimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewinviewholder) {
    this.rootView = rootView;
    this.imageviewinviewholder = imageviewinviewholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutviewholderimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutviewholderimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root matching layout params; any
    // attaching is done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layoutviewholderimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutviewholderimageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageviewinviewholder;
      ImageView imageviewinviewholder = ViewBindings.findChildViewById(rootView, id);
      if (imageviewinviewholder == null) {
        break missingId;
      }

      // The cast to RelativeLayout means a root of another type throws ClassCastException after
      // the image view lookup has already succeeded.
      return new LayoutviewholderimageBinding((RelativeLayout) rootView, imageviewinviewholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
