/*
 * Wraps the home_notice_horizontal_adapter layout, a CardView with one image and two text views,
 * in typed fields. inflate builds the tree and passes its root to bind. bind finds the three
 * children by id in order and casts the root to CardView only when building the result. The first
 * absent child produces a NullPointerException naming its id.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class HomeNoticeHorizontalAdapterBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Unlike the child fields, this is never looked up by id; it is the
   * inflated root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageviewNoticeDynamicMainImage;

  @NonNull
  public final TextView textviewContentDynamic;

  @NonNull
  public final TextView textviewTitleDynamic;

  private HomeNoticeHorizontalAdapterBinding(@NonNull CardView rootView,
      @NonNull ImageView imageviewNoticeDynamicMainImage, @NonNull TextView textviewContentDynamic,
      @NonNull TextView textviewTitleDynamic) {
    this.rootView = rootView;
    this.imageviewNoticeDynamicMainImage = imageviewNoticeDynamicMainImage;
    this.textviewContentDynamic = textviewContentDynamic;
    this.textviewTitleDynamic = textviewTitleDynamic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNoticeHorizontalAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNoticeHorizontalAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so inflate always returns the card itself. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.home_notice_horizontal_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNoticeHorizontalAdapterBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // The image is checked first, then the content text, then the title. id keeps whichever of
    // these was checked last when a lookup returns null.
    missingId: {
      id = R.id.imageview_notice_dynamic_main_image;
      ImageView imageviewNoticeDynamicMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNoticeDynamicMainImage == null) {
        break missingId;
      }

      id = R.id.textview_content_dynamic;
      TextView textviewContentDynamic = ViewBindings.findChildViewById(rootView, id);
      if (textviewContentDynamic == null) {
        break missingId;
      }

      id = R.id.textview_title_dynamic;
      TextView textviewTitleDynamic = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleDynamic == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all three children were found. A different
      // root type therefore surfaces as ClassCastException only on otherwise complete layouts.
      return new HomeNoticeHorizontalAdapterBinding((CardView) rootView,
          imageviewNoticeDynamicMainImage, textviewContentDynamic, textviewTitleDynamic);
    }
    // getResourceName maps the missing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
