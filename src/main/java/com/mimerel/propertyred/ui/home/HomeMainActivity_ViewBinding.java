/*
 * Connects the main screen's five tab radio buttons, their radio group and the two overlay buttons
 * to views found by id, and sets every one of them back to null on unbind. The one-argument
 * constructor searches the window's decor view, and each field is looked up with the type it is
 * declared as.
 */
package com.mimerel.propertyred.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

public class HomeMainActivity_ViewBinding implements Unbinder {

  private HomeMainActivity target;

  public HomeMainActivity_ViewBinding(HomeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names its field in the message passed to findRequiredViewAsType, so a missing or
   * wrongly typed view can be traced to the field.
   */
  public HomeMainActivity_ViewBinding(HomeMainActivity target, View source) {
    this.target = target;
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'",
        RadioButton.class);
    target.rbCategory = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rbCategory'",
        RadioButton.class);
    target.rbGongxiao = Utils.findRequiredViewAsType(source, R.id.rb_gongxiao, "field 'rbGongxiao'",
        RadioButton.class);
    target.rbShopcart = Utils.findRequiredViewAsType(source, R.id.rb_shopcart, "field 'rbShopcart'",
        RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'",
        RadioButton.class);
    target.mRg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRg_main'",
        RadioGroup.class);
    target.buttonOverlayShopcart = Utils.findRequiredViewAsType(source, R.id.overlay_button_shopcart,
        "field 'buttonOverlayShopcart'", Button.class);
    target.buttonOverlayMine = Utils.findRequiredViewAsType(source, R.id.overlay_button_mine,
        "field 'buttonOverlayMine'", Button.class);
  }

  /**
   * target is cleared first, so a second unbind throws IllegalStateException instead of clearing
   * the fields twice.
   */
  @Override public void unbind() {
    HomeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rbHome = null;
    target.rbCategory = null;
    target.rbGongxiao = null;
    target.rbShopcart = null;
    target.rbMine = null;
    target.mRg_main = null;
    target.buttonOverlayShopcart = null;
    target.buttonOverlayMine = null;
  }
}
