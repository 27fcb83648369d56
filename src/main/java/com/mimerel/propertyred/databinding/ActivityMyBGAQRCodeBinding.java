/*
 * Builds and holds the views of the activity_my_b_g_a_q_r_code layout: a ZBarView scanner, an
 * album button, open and close flashlight controls, a bottom bar, and the LinearLayout root.
 * inflate builds the tree and hands it to bind. bind fills twelve final fields, checking nine
 * views by id before the root cast and the scanner after it. Nothing here sets visibility or
 * listeners; the class only gives callers typed access to the tree.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.mimerel.propertyred.R;

public final class ActivityMyBGAQRCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView albumIvinmy;

  @NonNull
  public final LinearLayoutCompat albumLayoutinmy;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  /**
   * Open and close each have their own image, text and container view; all six are required, and
   * this class does not choose which set is shown.
   */
  @NonNull
  public final AppCompatImageView flashLightIvinmyclose;

  @NonNull
  public final AppCompatImageView flashLightIvinmyopen;

  @NonNull
  public final LinearLayoutCompat flashLightLayoutinmyclose;

  @NonNull
  public final LinearLayoutCompat flashLightLayoutinmyopen;

  @NonNull
  public final TextView flashLightTvinmyclose;

  @NonNull
  public final TextView flashLightTvinmyopen;

  /**
   * Taken from the root, not looked up, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout mybgaqrcodeactivityoutside;

  @NonNull
  public final ZBarView zbarviewinmy;

  /**
   * Arguments arrive in field order. rootView and mybgaqrcodeactivityoutside receive the same
   * object from bind.
   */
  private ActivityMyBGAQRCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView albumIvinmy, @NonNull LinearLayoutCompat albumLayoutinmy,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatImageView flashLightIvinmyclose,
      @NonNull AppCompatImageView flashLightIvinmyopen,
      @NonNull LinearLayoutCompat flashLightLayoutinmyclose,
      @NonNull LinearLayoutCompat flashLightLayoutinmyopen, @NonNull TextView flashLightTvinmyclose,
      @NonNull TextView flashLightTvinmyopen,
      @NonNull LinearLayout mybgaqrcodeactivityoutside, @NonNull ZBarView zbarviewinmy) {
    this.rootView = rootView;
    this.albumIvinmy = albumIvinmy;
    this.albumLayoutinmy = albumLayoutinmy;
    this.bottomLayout = bottomLayout;
    this.flashLightIvinmyclose = flashLightIvinmyclose;
    this.flashLightIvinmyopen = flashLightIvinmyopen;
    this.flashLightLayoutinmyclose = flashLightLayoutinmyclose;
    this.flashLightLayoutinmyopen = flashLightLayoutinmyopen;
    this.flashLightTvinmyclose = flashLightTvinmyclose;
    this.flashLightTvinmyopen = flashLightTvinmyopen;
    this.mybgaqrcodeactivityoutside = mybgaqrcodeactivityoutside;
    this.zbarviewinmy = zbarviewinmy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBGAQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBGAQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; adding to it happens below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_b_g_a_q_r_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBGAQRCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each search writes id first, so a break leaves id naming the first view not found, checked
    // in the order written below.
    missingId: {
      id = R.id.albumIvinmy;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // the assignment with ClassCastException, not the missing-id path.
      AppCompatImageView albumIvinmy = ViewBindings.findChildViewById(rootView, id);
      if (albumIvinmy == null) {
        break missingId;
      }

      id = R.id.albumLayoutinmy;
      LinearLayoutCompat albumLayoutinmy = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutinmy == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.flashLightIvinmyclose;
      AppCompatImageView flashLightIvinmyclose = ViewBindings.findChildViewById(rootView, id);
      if (flashLightIvinmyclose == null) {
        break missingId;
      }

      id = R.id.flashLightIvinmyopen;
      AppCompatImageView flashLightIvinmyopen = ViewBindings.findChildViewById(rootView, id);
      if (flashLightIvinmyopen == null) {
        break missingId;
      }

      id = R.id.flashLightLayoutinmyclose;
      LinearLayoutCompat flashLightLayoutinmyclose = ViewBindings.findChildViewById(rootView, id);
      if (flashLightLayoutinmyclose == null) {
        break missingId;
      }

      id = R.id.flashLightLayoutinmyopen;
      LinearLayoutCompat flashLightLayoutinmyopen = ViewBindings.findChildViewById(rootView, id);
      if (flashLightLayoutinmyopen == null) {
        break missingId;
      }

      id = R.id.flashLightTvinmyclose;
      TextView flashLightTvinmyclose = ViewBindings.findChildViewById(rootView, id);
      if (flashLightTvinmyclose == null) {
        break missingId;
      }

      id = R.id.flashLightTvinmyopen;
      TextView flashLightTvinmyopen = ViewBindings.findChildViewById(rootView, id);
      if (flashLightTvinmyopen == null) {
        break missingId;
      }

      // This cast runs before the scanner lookup. If the root is not a LinearLayout,
      // ClassCastException is thrown here even when zbarviewinmy is also missing, so that id is
      // never reported in that case.
      LinearLayout mybgaqrcodeactivityoutside = (LinearLayout) rootView;

      id = R.id.zbarviewinmy;
      ZBarView zbarviewinmy = ViewBindings.findChildViewById(rootView, id);
      if (zbarviewinmy == null) {
        break missingId;
      }

      // Repeats the earlier cast on the same root, so it cannot fail once the line above has
      // passed.
      return new ActivityMyBGAQRCodeBinding((LinearLayout) rootView, albumIvinmy, albumLayoutinmy,
          bottomLayout, flashLightIvinmyclose, flashLightIvinmyopen, flashLightLayoutinmyclose,
          flashLightLayoutinmyopen, flashLightTvinmyclose, flashLightTvinmyopen,
          mybgaqrcodeactivityoutside, zbarviewinmy);
    }
    // The name has the form package:type/entry, e.g. "com.mimerel.propertyred:id/zbarviewinmy" when
    // only the scanner view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so both inflate overloads pass it on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
