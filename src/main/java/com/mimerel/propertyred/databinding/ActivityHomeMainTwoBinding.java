/*
 * Binds activity_home_main_two, whose root is a ConstraintLayout, to fifteen typed fields: two
 * LinearLayouts, five Buttons, five RadioButtons, a FrameLayout, a RadioGroup and a TextView. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the children one after
 * another and calls the constructor only after that, so a holder exists only when all fifteen are
 * present.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class ActivityHomeMainTwoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return it without a cast, which means bind must
   * receive a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutHomMain;

  @NonNull
  public final LinearLayout layoutOverlayButtonsHomeMain;

  @NonNull
  public final Button overlayButtonCategory;

  @NonNull
  public final Button overlayButtonGong;

  @NonNull
  public final Button overlayButtonHome;

  @NonNull
  public final Button overlayButtonMine;

  @NonNull
  public final Button overlayButtonShopcart;

  @NonNull
  public final RadioButton rbCategory;

  @NonNull
  public final RadioButton rbGongxiao;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbShopcart;

  @NonNull
  public final FrameLayout realTabContentHomeMain;

  @NonNull
  public final RadioGroup rgMain;

  @NonNull
  public final TextView textLineHomeMainBottom;

  /**
   * The constructor is private, so instances come only from bind, which passes every argument
   * after checking it for null. The parameter order matches both the field order and the argument
   * order in bind.
   */
  private ActivityHomeMainTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutHomMain, @NonNull LinearLayout layoutOverlayButtonsHomeMain,
      @NonNull Button overlayButtonCategory, @NonNull Button overlayButtonGong,
      @NonNull Button overlayButtonHome, @NonNull Button overlayButtonMine,
      @NonNull Button overlayButtonShopcart, @NonNull RadioButton rbCategory,
      @NonNull RadioButton rbGongxiao, @NonNull RadioButton rbHome, @NonNull RadioButton rbMine,
      @NonNull RadioButton rbShopcart, @NonNull FrameLayout realTabContentHomeMain,
      @NonNull RadioGroup rgMain, @NonNull TextView textLineHomeMainBottom) {
    this.rootView = rootView;
    this.layoutHomMain = layoutHomMain;
    this.layoutOverlayButtonsHomeMain = layoutOverlayButtonsHomeMain;
    this.overlayButtonCategory = overlayButtonCategory;
    this.overlayButtonGong = overlayButtonGong;
    this.overlayButtonHome = overlayButtonHome;
    this.overlayButtonMine = overlayButtonMine;
    this.overlayButtonShopcart = overlayButtonShopcart;
    this.rbCategory = rbCategory;
    this.rbGongxiao = rbGongxiao;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbShopcart = rbShopcart;
    this.realTabContentHomeMain = realTabContentHomeMain;
    this.rgMain = rgMain;
    this.textLineHomeMainBottom = textLineHomeMainBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMainTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root carries no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMainTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater derive the ConstraintLayout's layout
    // params from that parent. Attachment happens only through the addView below, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_home_main_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMainTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name, from layout_hom_main to
    // text_line_home_main_bottom, and stop at the first miss, with id keeping the ID of that miss.
    // For example, if every view except rb_home exists, nine lookups succeed, the tenth fails, and
    // the message names rb_home; the remaining five IDs are never searched.
    missingId: {
      id = R.id.layout_hom_main;
      LinearLayout layoutHomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomMain == null) {
        break missingId;
      }

      id = R.id.layout_overlay_buttons_home_main;
      LinearLayout layoutOverlayButtonsHomeMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlayButtonsHomeMain == null) {
        break missingId;
      }

      id = R.id.overlay_button_category;
      Button overlayButtonCategory = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonCategory == null) {
        break missingId;
      }

      id = R.id.overlay_button_gong;
      Button overlayButtonGong = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonGong == null) {
        break missingId;
      }

      id = R.id.overlay_button_home;
      Button overlayButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonHome == null) {
        break missingId;
      }

      id = R.id.overlay_button_mine;
      Button overlayButtonMine = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonMine == null) {
        break missingId;
      }

      id = R.id.overlay_button_shopcart;
      Button overlayButtonShopcart = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonShopcart == null) {
        break missingId;
      }

      id = R.id.rb_category;
      RadioButton rbCategory = ViewBindings.findChildViewById(rootView, id);
      if (rbCategory == null) {
        break missingId;
      }

      id = R.id.rb_gongxiao;
      RadioButton rbGongxiao = ViewBindings.findChildViewById(rootView, id);
      if (rbGongxiao == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_shopcart;
      RadioButton rbShopcart = ViewBindings.findChildViewById(rootView, id);
      if (rbShopcart == null) {
        break missingId;
      }

      id = R.id.real_tab_content_home_main;
      FrameLayout realTabContentHomeMain = ViewBindings.findChildViewById(rootView, id);
      if (realTabContentHomeMain == null) {
        break missingId;
      }

      id = R.id.rg_main;
      // If a view with ID rg_main exists but is of another type, assigning it to the RadioGroup
      // variable fails with a ClassCastException instead of reaching the missing-view throw.
      RadioGroup rgMain = ViewBindings.findChildViewById(rootView, id);
      if (rgMain == null) {
        break missingId;
      }

      id = R.id.text_line_home_main_bottom;
      TextView textLineHomeMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (textLineHomeMainBottom == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes bind received the layout's own root. Binding a
      // subtree or a different layout fails here even when all fifteen children were found.
      return new ActivityHomeMainTwoBinding((ConstraintLayout) rootView, layoutHomMain,
          layoutOverlayButtonsHomeMain, overlayButtonCategory, overlayButtonGong, overlayButtonHome,
          overlayButtonMine, overlayButtonShopcart, rbCategory, rbGongxiao, rbHome, rbMine,
          rbShopcart, realTabContentHomeMain, rgMain, textLineHomeMainBottom);
    }
    // Every failed lookup lands here, so this one message covers all fifteen IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
