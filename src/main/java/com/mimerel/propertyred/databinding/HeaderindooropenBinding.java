/*
 * Binds the headerindooropen layout, a LinearLayout root with a single TextView. Both inflate
 * overloads end in bind, which resolves that TextView by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class HeaderindooropenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewheaderindooropen;

  private HeaderindooropenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewheaderindooropen) {
    this.rootView = rootView;
    this.textviewheaderindooropen = textviewheaderindooropen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderindooropenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout params while inflating. The root joins parent through addView
   * only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static HeaderindooropenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headerindooropen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderindooropenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only one id is ever searched, so a thrown message always names
    // R.id.textviewheaderindooropen.
    missingId: {
      id = R.id.textviewheaderindooropen;
      TextView textviewheaderindooropen = ViewBindings.findChildViewById(rootView, id);
      if (textviewheaderindooropen == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookup, so a root of the wrong type surfaces as
      // ClassCastException rather than the missing-view error.
      return new HeaderindooropenBinding((LinearLayout) rootView, textviewheaderindooropen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
