/*
 * Binds the messagedialogversion layout's views to final fields: two buttons and their container,
 * three text views, and two RelativeLayouts. Construction always passes through bind, which
 * callers reach either directly or through one of the inflate overloads. bind looks up each child
 * in a fixed order and throws on the first one that is absent. The root RelativeLayout also serves
 * as layoutversioncontent, while main is looked up as a separate child.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class MessagedialogversionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout layouttwobuttons;

  /**
   * Same object as the root and as getRoot(), so setting properties on it affects the whole
   * inflated tree.
   */
  @NonNull
  public final RelativeLayout layoutversioncontent;

  /**
   * Found by id under the root, unlike layoutversioncontent, so it is a different view from
   * getRoot().
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textViewMessageversion;

  @NonNull
  public final TextView theline;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every argument was confirmed non-null.
   */
  private MessagedialogversionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout layouttwobuttons,
      @NonNull RelativeLayout layoutversioncontent, @NonNull RelativeLayout main,
      @NonNull TextView textViewMessageversion, @NonNull TextView theline,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layouttwobuttons = layouttwobuttons;
    this.layoutversioncontent = layoutversioncontent;
    this.main = main;
    this.textViewMessageversion = textViewMessageversion;
    this.theline = theline;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagedialogversionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the view is returned unattached and no container's layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagedialogversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.messagedialogversion, parent, false);
    // Callers must pass a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagedialogversionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids use the layout's underscore names (btn_cancel) while fields are camelCase (btnCancel),
      // and the error message uses the resource name.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layouttwobuttons;
      LinearLayout layouttwobuttons = ViewBindings.findChildViewById(rootView, id);
      if (layouttwobuttons == null) {
        break missingId;
      }

      // Taken from the root by a cast, not looked up. A root of another type raises
      // ClassCastException here, before main and the text views are checked.
      RelativeLayout layoutversioncontent = (RelativeLayout) rootView;

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.textViewMessageversion;
      TextView textViewMessageversion = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageversion == null) {
        break missingId;
      }

      id = R.id.theline;
      TextView theline = ViewBindings.findChildViewById(rootView, id);
      if (theline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new MessagedialogversionBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          layouttwobuttons, layoutversioncontent, main, textViewMessageversion, theline, title);
    }
    // Example: if both buttons and layouttwobuttons are present but main is absent, id is
    // R.id.main and the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
