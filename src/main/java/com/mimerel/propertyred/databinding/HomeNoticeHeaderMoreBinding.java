/*
 * Wraps the home_notice_header_more layout, a ConstraintLayout holding a title and a "more" label,
 * in typed fields. inflate produces the root and passes it to bind. bind takes the root as
 * constraintLayoutOutSideNoticeId, looks up the two text views by id, and builds the binding only
 * if both exist.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class HomeNoticeHeaderMoreBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutOutSideNoticeId, since bind fills both from rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutOutSideNoticeId;

  @NonNull
  public final TextView textNoticeMore;

  @NonNull
  public final TextView textviewTitleNotice;

  private HomeNoticeHeaderMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutOutSideNoticeId, @NonNull TextView textNoticeMore,
      @NonNull TextView textviewTitleNotice) {
    this.rootView = rootView;
    this.constraintLayoutOutSideNoticeId = constraintLayoutOutSideNoticeId;
    this.textNoticeMore = textNoticeMore;
    this.textviewTitleNotice = textviewTitleNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNoticeHeaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNoticeHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root itself. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_notice_header_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNoticeHeaderMoreBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root doubles as this field, so it needs no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout constraintLayoutOutSideNoticeId = (ConstraintLayout) rootView;

      // text_notice_more is checked first. If it is absent, the error names it even when the title
      // view is also missing.
      id = R.id.text_notice_more;
      TextView textNoticeMore = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeMore == null) {
        break missingId;
      }

      id = R.id.textview_title_notice;
      TextView textviewTitleNotice = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleNotice == null) {
        break missingId;
      }

      return new HomeNoticeHeaderMoreBinding((ConstraintLayout) rootView,
          constraintLayoutOutSideNoticeId, textNoticeMore, textviewTitleNotice);
    }
    // Converts the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
