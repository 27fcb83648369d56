/*
 * Binds the mineadapter layout, a RelativeLayout holding two images and two text views, to final
 * fields. A caller inflates through an inflate overload or passes an existing root to bind. bind
 * performs every child lookup and stops at the first absent id with a NullPointerException that
 * names it.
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

import com.mimerel.propertyred.R;

public final class MineadapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageleft;

  @NonNull
  public final ImageView imageviewdianmessage;

  @NonNull
  public final TextView textindicator;

  @NonNull
  public final TextView textviewlinehelp;

  /**
   * Only reached from bind, once all four views are found.
   */
  private MineadapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageleft,
      @NonNull ImageView imageviewdianmessage, @NonNull TextView textindicator,
      @NonNull TextView textviewlinehelp) {
    this.rootView = rootView;
    this.imageleft = imageleft;
    this.imageviewdianmessage = imageviewdianmessage;
    this.textindicator = textindicator;
    this.textviewlinehelp = textviewlinehelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineadapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned unattached and the root's layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.mineadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineadapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one so the exit path below
      // reports the right view.
      id = R.id.imageleft;
      ImageView imageleft = ViewBindings.findChildViewById(rootView, id);
      if (imageleft == null) {
        break missingId;
      }

      id = R.id.imageviewdianmessage;
      ImageView imageviewdianmessage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewdianmessage == null) {
        break missingId;
      }

      id = R.id.textindicator;
      TextView textindicator = ViewBindings.findChildViewById(rootView, id);
      if (textindicator == null) {
        break missingId;
      }

      id = R.id.textviewlinehelp;
      TextView textviewlinehelp = ViewBindings.findChildViewById(rootView, id);
      if (textviewlinehelp == null) {
        break missingId;
      }

      // Requires the passed view to be a RelativeLayout, otherwise ClassCastException.
      return new MineadapterBinding((RelativeLayout) rootView, imageleft, imageviewdianmessage,
          textindicator, textviewlinehelp);
    }
    // Example: if only textviewlinehelp is absent, the first three lookups pass and the message
    // names R.id.textviewlinehelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
