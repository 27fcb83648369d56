/*
 * Holds typed references to four child views of the deliverydialogadapter layout, whose root is a
 * MaterialRippleLayout, so callers skip repeated id lookups. Both inflate overloads end in bind,
 * which looks up each required child by id and builds the object only when all four are found.
 * Otherwise it throws with the resource name of the first id that was not found. Every field is
 * final and set once in the private constructor, so one binding always refers to one view tree.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.mimerel.propertyred.R;

public final class DeliverydialogadapterBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView imagepaymentselectinroom;

  @NonNull
  public final RelativeLayout layoutcontentpickupmore;

  @NonNull
  public final TextView texttitledesadapter;

  @NonNull
  public final TextView texttitleinfoadapter;

  private DeliverydialogadapterBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView imagepaymentselectinroom,
      @NonNull RelativeLayout layoutcontentpickupmore, @NonNull TextView texttitledesadapter,
      @NonNull TextView texttitleinfoadapter) {
    this.rootView = rootView;
    this.imagepaymentselectinroom = imagepaymentselectinroom;
    this.layoutcontentpickupmore = layoutcontentpickupmore;
    this.texttitledesadapter = texttitledesadapter;
    this.texttitleinfoadapter = texttitleinfoadapter;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverydialogadapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverydialogadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root from the parent
    // without adding it. The add happens just below, only when asked. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.deliverydialogadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverydialogadapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.imagepaymentselectinroom;
      ImageView imagepaymentselectinroom = ViewBindings.findChildViewById(rootView, id);
      if (imagepaymentselectinroom == null) {
        break missingId;
      }

      id = R.id.layoutcontentpickupmore;
      RelativeLayout layoutcontentpickupmore = ViewBindings.findChildViewById(rootView, id);
      if (layoutcontentpickupmore == null) {
        break missingId;
      }

      id = R.id.texttitledesadapter;
      TextView texttitledesadapter = ViewBindings.findChildViewById(rootView, id);
      if (texttitledesadapter == null) {
        break missingId;
      }

      id = R.id.texttitleinfoadapter;
      TextView texttitleinfoadapter = ViewBindings.findChildViewById(rootView, id);
      if (texttitleinfoadapter == null) {
        break missingId;
      }

      // Requires the layout root to be a MaterialRippleLayout; any other root type throws
      // ClassCastException here, even after all four children were found.
      return new DeliverydialogadapterBinding((MaterialRippleLayout) rootView,
          imagepaymentselectinroom, layoutcontentpickupmore, texttitledesadapter,
          texttitleinfoadapter);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // texttitledesadapter is absent, the first two lookups pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
