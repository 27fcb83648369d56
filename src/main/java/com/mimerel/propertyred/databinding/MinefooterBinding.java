/*
 * Gives typed access to the minefooter layout, whose ConstraintLayout root contains a CardView, an
 * image, a RelativeLayout and two text views. Instances come only from bind, which inflate calls
 * after building the tree. bind checks the five children in a fixed order and fails on the first
 * absent one. The ids imageleft and textindicator also appear in MineadapterBinding, but each
 * binding searches only inside the root it is given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class MinefooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewtophomeone;

  @NonNull
  public final ImageView imageleft;

  @NonNull
  public final RelativeLayout layoutsetcontent;

  @NonNull
  public final TextView textBlankView;

  @NonNull
  public final TextView textindicator;

  /**
   * Private: reached only from bind, with all five views non-null.
   */
  private MinefooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewtophomeone, @NonNull ImageView imageleft,
      @NonNull RelativeLayout layoutsetcontent, @NonNull TextView textBlankView,
      @NonNull TextView textindicator) {
    this.rootView = rootView;
    this.cardviewtophomeone = cardviewtophomeone;
    this.imageleft = imageleft;
    this.layoutsetcontent = layoutsetcontent;
    this.textBlankView = textBlankView;
    this.textindicator = textindicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinefooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinefooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root itself, which bind casts. Attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.minefooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinefooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first missing child in this order stops the search, and id keeps its value for the
      // error below.
      id = R.id.cardviewtophomeone;
      CardView cardviewtophomeone = ViewBindings.findChildViewById(rootView, id);
      if (cardviewtophomeone == null) {
        break missingId;
      }

      id = R.id.imageleft;
      ImageView imageleft = ViewBindings.findChildViewById(rootView, id);
      if (imageleft == null) {
        break missingId;
      }

      id = R.id.layoutsetcontent;
      RelativeLayout layoutsetcontent = ViewBindings.findChildViewById(rootView, id);
      if (layoutsetcontent == null) {
        break missingId;
      }

      // The id is text_blank_view while the field is textBlankView, and the error message shows
      // the id's resource name.
      id = R.id.text_blank_view;
      TextView textBlankView = ViewBindings.findChildViewById(rootView, id);
      if (textBlankView == null) {
        break missingId;
      }

      id = R.id.textindicator;
      TextView textindicator = ViewBindings.findChildViewById(rootView, id);
      if (textindicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even with all
      // children present.
      return new MinefooterBinding((ConstraintLayout) rootView, cardviewtophomeone, imageleft,
          layoutsetcontent, textBlankView, textindicator);
    }
    // Example: with the card, image and layoutsetcontent present but text_blank_view absent, the
    // message ends with the name of R.id.text_blank_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
