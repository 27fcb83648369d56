/*
 * Connects PushUmSettingActivity's annotated fields and click method to its layout. The
 * constructor finds each view by id in the source view, stores it in the activity, and routes the
 * two rows' clicks to OnClickInPushSetting. unbind clears all of it.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.suke.widget.SwitchButton;

public class PushUmSettingActivity_ViewBinding implements Unbinder {
  private PushUmSettingActivity target;

  /**
   * The two clickable rows are kept here so that unbind can remove their click listeners again.
   */
  private View view2131363447;

  private View view2131363439;

  public PushUmSettingActivity_ViewBinding(PushUmSettingActivity target) {
    // With no source given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushUmSettingActivity_ViewBinding(final PushUmSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.relativemessagesystemset, "field 'relativeMessageSystemset' and method 'OnClickInPushSetting'");
    target.relativeMessageSystemset = Utils.castView(view, R.id.relativemessagesystemset, "field 'relativeMessageSystemset'", RelativeLayout.class);
    view2131363447 = view;
    // DebouncingOnClickListener ignores a further click that arrives before ButterKnife re-enables
    // clicks, so a quick double tap calls OnClickInPushSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickInPushSetting(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, and fails if the view has a different type.
    target.textviewMessageState = Utils.findRequiredViewAsType(source, R.id.textviewmessagestate, "field 'textviewMessageState'", TextView.class);
    target.switchButtonAppBanners = Utils.findRequiredViewAsType(source, R.id.switchbuttonappbanners, "field 'switchButtonAppBanners'", SwitchButton.class);
    target.switchButtonAppSound = Utils.findRequiredViewAsType(source, R.id.switchbuttonappsound, "field 'switchButtonAppSound'", SwitchButton.class);
    target.switchButtonAppShock = Utils.findRequiredViewAsType(source, R.id.switchbuttonappshock, "field 'switchButtonAppShock'", SwitchButton.class);
    target.switchButtonAppMiddayrest = Utils.findRequiredViewAsType(source, R.id.switchbuttonappmiddayrest, "field 'switchButtonAppMiddayrest'", SwitchButton.class);
    target.switchButtonAppPersonalized = Utils.findRequiredViewAsType(source, R.id.switchbuttonapppersonalized, "field 'switchButtonAppPersonalized'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.relativecleanmessage, "field 'relativeCleanMessage' and method 'OnClickInPushSetting'");
    target.relativeCleanMessage = Utils.castView(view, R.id.relativecleanmessage, "field 'relativeCleanMessage'", RelativeLayout.class);
    view2131363439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickInPushSetting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushUmSettingActivity target = this.target;
    // target is set to null just below, so a second unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeMessageSystemset = null;
    target.textviewMessageState = null;
    target.switchButtonAppBanners = null;
    target.switchButtonAppSound = null;
    target.switchButtonAppShock = null;
    target.switchButtonAppMiddayrest = null;
    target.switchButtonAppPersonalized = null;
    target.relativeCleanMessage = null;

    // Removing the listeners drops the reference the views hold, through them, to the activity.
    view2131363447.setOnClickListener(null);
    view2131363447 = null;
    view2131363439.setOnClickListener(null);
    view2131363439 = null;
  }
}
