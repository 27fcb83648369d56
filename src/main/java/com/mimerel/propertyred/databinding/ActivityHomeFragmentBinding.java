/*
 * Wraps the activity_home_fragment layout, a LinearLayout root holding the FrameLayout
 * llContainerhome, and gives typed access to that container. Both inflate overloads end in bind,
 * which finds the container or throws, so every holder has it.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class ActivityHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout llContainerhome;

  private ActivityHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llContainerhome) {
    this.rootView = rootView;
    this.llContainerhome = llContainerhome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is llContainerhome while the layout ID keeps the underscore as ll_containerhome,
      // and the lookup must use the layout spelling.
      id = R.id.ll_containerhome;
      FrameLayout llContainerhome = ViewBindings.findChildViewById(rootView, id);
      if (llContainerhome == null) {
        break missingId;
      }

      return new ActivityHomeFragmentBinding((LinearLayout) rootView, llContainerhome);
    }
    // This is reached only when the container is absent, and the thrown NullPointerException
    // carries a resource name ending in id/ll_containerhome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
