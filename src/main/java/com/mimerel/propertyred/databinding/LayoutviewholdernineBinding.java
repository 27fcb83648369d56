/*
 * Binds the layoutviewholdernine layout, a LinearLayout root with one ImageView found by
 * R.id.imageviewinviewholder. That is the same id that LayoutviewholderimageBinding looks up; the
 * two bindings differ in layout and root type. inflate feeds the inflated root to bind, which
 * returns the binding or throws a NullPointerException naming the id.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class LayoutviewholdernineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewinviewholder;

  private LayoutviewholdernineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewinviewholder) {
    this.rootView = rootView;
    this.imageviewinviewholder = imageviewinviewholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutviewholdernineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutviewholdernineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than parent; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layoutviewholdernine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutviewholdernineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageviewinviewholder;
      ImageView imageviewinviewholder = ViewBindings.findChildViewById(rootView, id);
      if (imageviewinviewholder == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is of a different type.
      return new LayoutviewholdernineBinding((LinearLayout) rootView, imageviewinviewholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
