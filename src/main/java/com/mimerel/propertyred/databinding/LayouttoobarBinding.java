/*
 * Binds the views of the layouttoobar layout, whose root is a Toolbar, into one object with a
 * final field per view. A caller can inflate the layout through either inflate method, both of
 * which end in bind, or can pass an already inflated root straight to bind. bind looks up thirteen
 * views by id beneath the root in a fixed order. It takes the fourteenth field,
 * toolbarPropertyred, from the root itself, so that field and getRoot return the same Toolbar. The
 * first id that is not found stops the lookups and becomes a NullPointerException naming that
 * resource.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundTextView;

/**
 * The constructor is private, so instances come only from bind, and every field is set once with a
 * non-null view.
 */
public final class LayouttoobarBinding implements ViewBinding {
  /**
   * This is the same Toolbar object as toolbarPropertyred; it is kept private and handed out
   * through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imagesao;

  @NonNull
  public final ImageView imageviewInPhone;

  @NonNull
  public final ImageView imageviewMessageNotice;

  @NonNull
  public final FrameLayout layoutContentMessageNotice;

  @NonNull
  public final FrameLayout layoutWeiMinPhone;

  @NonNull
  public final RelativeLayout layoutimagesao;

  @NonNull
  public final TextView texttopclose;

  @NonNull
  public final TextView textviewMessageNoticeMiddle;

  @NonNull
  public final RelativeLayout toolbarLayoutbackinhome;

  /**
   * bind does not find this view by id; it assigns the root view itself here.
   */
  @NonNull
  public final Toolbar toolbarPropertyred;

  @NonNull
  public final TextView toolbarTitleinhome;

  @NonNull
  public final ImageView topArrowBack;

  @NonNull
  public final TextView topArrowRightInHome;

  @NonNull
  public final RoundTextView topArrowRightRound;

  /**
   * bind has already checked each view for null, so the constructor stores them unchanged and does
   * no checks of its own.
   */
  private LayouttoobarBinding(@NonNull Toolbar rootView, @NonNull ImageView imagesao,
      @NonNull ImageView imageviewInPhone, @NonNull ImageView imageviewMessageNotice,
      @NonNull FrameLayout layoutContentMessageNotice, @NonNull FrameLayout layoutWeiMinPhone,
      @NonNull RelativeLayout layoutimagesao, @NonNull TextView texttopclose,
      @NonNull TextView textviewMessageNoticeMiddle, @NonNull RelativeLayout toolbarLayoutbackinhome,
      @NonNull Toolbar toolbarPropertyred, @NonNull TextView toolbarTitleinhome,
      @NonNull ImageView topArrowBack, @NonNull TextView topArrowRightInHome,
      @NonNull RoundTextView topArrowRightRound) {
    this.rootView = rootView;
    this.imagesao = imagesao;
    this.imageviewInPhone = imageviewInPhone;
    this.imageviewMessageNotice = imageviewMessageNotice;
    this.layoutContentMessageNotice = layoutContentMessageNotice;
    this.layoutWeiMinPhone = layoutWeiMinPhone;
    this.layoutimagesao = layoutimagesao;
    this.texttopclose = texttopclose;
    this.textviewMessageNoticeMiddle = textviewMessageNoticeMiddle;
    this.toolbarLayoutbackinhome = toolbarLayoutbackinhome;
    this.toolbarPropertyred = toolbarPropertyred;
    this.toolbarTitleinhome = toolbarTitleinhome;
    this.topArrowBack = topArrowBack;
    this.topArrowRightInHome = topArrowRightInHome;
    this.topArrowRightRound = topArrowRightRound;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayouttoobarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes from the XML are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayouttoobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so inflate returns the
    // layout's own root for bind rather than the parent; the parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.layouttoobar, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayouttoobarBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup that returns null breaks out of this block; reaching the return inside it means
    // every view was found.
    missingId: {
      id = R.id.imagesao;
      ImageView imagesao = ViewBindings.findChildViewById(rootView, id);
      if (imagesao == null) {
        break missingId;
      }

      id = R.id.imageview_in_phone;
      ImageView imageviewInPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInPhone == null) {
        break missingId;
      }

      id = R.id.imageview_message_notice;
      ImageView imageviewMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMessageNotice == null) {
        break missingId;
      }

      id = R.id.layout_content_message_notice;
      FrameLayout layoutContentMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentMessageNotice == null) {
        break missingId;
      }

      id = R.id.layout_wei_min_phone;
      FrameLayout layoutWeiMinPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeiMinPhone == null) {
        break missingId;
      }

      id = R.id.layoutimagesao;
      RelativeLayout layoutimagesao = ViewBindings.findChildViewById(rootView, id);
      if (layoutimagesao == null) {
        break missingId;
      }

      id = R.id.texttopclose;
      TextView texttopclose = ViewBindings.findChildViewById(rootView, id);
      if (texttopclose == null) {
        break missingId;
      }

      id = R.id.textview_message_notice_middle;
      TextView textviewMessageNoticeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageNoticeMiddle == null) {
        break missingId;
      }

      id = R.id.toolbar_layoutbackinhome;
      RelativeLayout toolbarLayoutbackinhome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutbackinhome == null) {
        break missingId;
      }

      // The root must be a Toolbar or this cast throws ClassCastException; the cast runs after
      // nine lookups, so an earlier missing view is reported first.
      Toolbar toolbarPropertyred = (Toolbar) rootView;

      id = R.id.toolbar_titleinhome;
      TextView toolbarTitleinhome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleinhome == null) {
        break missingId;
      }

      id = R.id.top_arrow_back;
      ImageView topArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (topArrowBack == null) {
        break missingId;
      }

      id = R.id.top_arrow_right_in_home;
      TextView topArrowRightInHome = ViewBindings.findChildViewById(rootView, id);
      if (topArrowRightInHome == null) {
        break missingId;
      }

      id = R.id.top_arrow_right_round;
      RoundTextView topArrowRightRound = ViewBindings.findChildViewById(rootView, id);
      if (topArrowRightRound == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and
      // toolbarPropertyred end up as one object.
      return new LayouttoobarBinding((Toolbar) rootView, imagesao, imageviewInPhone,
          imageviewMessageNotice, layoutContentMessageNotice, layoutWeiMinPhone, layoutimagesao,
          texttopclose, textviewMessageNoticeMiddle, toolbarLayoutbackinhome, toolbarPropertyred,
          toolbarTitleinhome, topArrowBack, topArrowRightInHome, topArrowRightRound);
    }
    // Example: if imagesao is found but R.id.imageview_in_phone is not, id still holds that value
    // here, and the message ends with the full name that getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
