/*
 * Binds the layoutworkpooldetailfeedback layout. The LinearLayout root is exposed both through
 * getRoot and as layoutcontentfeedbackcomplatework. Six views beneath it, a RelativeLayout, a
 * RecyclerView and four TextViews, are found by id. Either inflate method inflates the layout and
 * passes the root to bind. bind casts the root, checks the six ids one by one in a fixed order,
 * and on the first absent one throws a NullPointerException with that resource's name. No field
 * changes after construction.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class LayoutworkpooldetailfeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, cast in bind, not a separately found child.
   */
  @NonNull
  public final LinearLayout layoutcontentfeedbackcomplatework;

  @NonNull
  public final RelativeLayout layoutcontentfeedbacktextcompleterepair;

  @NonNull
  public final RecyclerView recyclersatisfactionhuifang;

  @NonNull
  public final TextView textsatisfactiontitlehuifangdetail;

  @NonNull
  public final TextView textviewdesfeedbackcompleterepair;

  @NonNull
  public final TextView textviewfeedbackcompleterepair;

  @NonNull
  public final TextView textviewlinefeedbacktop;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after
   * confirming each argument is non-null.
   */
  private LayoutworkpooldetailfeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutcontentfeedbackcomplatework,
      @NonNull RelativeLayout layoutcontentfeedbacktextcompleterepair,
      @NonNull RecyclerView recyclersatisfactionhuifang,
      @NonNull TextView textsatisfactiontitlehuifangdetail,
      @NonNull TextView textviewdesfeedbackcompleterepair,
      @NonNull TextView textviewfeedbackcompleterepair, @NonNull TextView textviewlinefeedbacktop) {
    this.rootView = rootView;
    this.layoutcontentfeedbackcomplatework = layoutcontentfeedbackcomplatework;
    this.layoutcontentfeedbacktextcompleterepair = layoutcontentfeedbacktextcompleterepair;
    this.recyclersatisfactionhuifang = recyclersatisfactionhuifang;
    this.textsatisfactiontitlehuifangdetail = textsatisfactiontitlehuifangdetail;
    this.textviewdesfeedbackcompleterepair = textviewdesfeedbackcompleterepair;
    this.textviewfeedbackcompleterepair = textviewfeedbackcompleterepair;
    this.textviewlinefeedbacktop = textviewlinefeedbacktop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutworkpooldetailfeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutworkpooldetailfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout's own root; when attachToParent is
    // true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.layoutworkpooldetailfeedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutworkpooldetailfeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before all lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout layoutcontentfeedbackcomplatework = (LinearLayout) rootView;

      id = R.id.layoutcontentfeedbacktextcompleterepair;
      RelativeLayout layoutcontentfeedbacktextcompleterepair = ViewBindings.findChildViewById(rootView, id);
      if (layoutcontentfeedbacktextcompleterepair == null) {
        break missingId;
      }

      id = R.id.recyclersatisfactionhuifang;
      RecyclerView recyclersatisfactionhuifang = ViewBindings.findChildViewById(rootView, id);
      if (recyclersatisfactionhuifang == null) {
        break missingId;
      }

      id = R.id.textsatisfactiontitlehuifangdetail;
      TextView textsatisfactiontitlehuifangdetail = ViewBindings.findChildViewById(rootView, id);
      if (textsatisfactiontitlehuifangdetail == null) {
        break missingId;
      }

      id = R.id.textviewdesfeedbackcompleterepair;
      TextView textviewdesfeedbackcompleterepair = ViewBindings.findChildViewById(rootView, id);
      if (textviewdesfeedbackcompleterepair == null) {
        break missingId;
      }

      id = R.id.textviewfeedbackcompleterepair;
      TextView textviewfeedbackcompleterepair = ViewBindings.findChildViewById(rootView, id);
      if (textviewfeedbackcompleterepair == null) {
        break missingId;
      }

      // This is the last lookup; it runs only when the five before it have found their views.
      id = R.id.textviewlinefeedbacktop;
      TextView textviewlinefeedbacktop = ViewBindings.findChildViewById(rootView, id);
      if (textviewlinefeedbacktop == null) {
        break missingId;
      }

      return new LayoutworkpooldetailfeedbackBinding((LinearLayout) rootView,
          layoutcontentfeedbackcomplatework, layoutcontentfeedbacktextcompleterepair,
          recyclersatisfactionhuifang, textsatisfactiontitlehuifangdetail,
          textviewdesfeedbackcompleterepair, textviewfeedbackcompleterepair,
          textviewlinefeedbacktop);
    }
    // Example: if the RecyclerView is missing, the break leaves id as
    // R.id.recyclersatisfactionhuifang, and the message is the prefix followed by its full
    // resource name; the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
