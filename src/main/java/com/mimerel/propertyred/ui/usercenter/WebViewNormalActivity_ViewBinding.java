/*
 * Binds WebViewNormalActivity's progress bar and web frame fields, searching either the window's
 * decor view or a given root view. unbind nulls both fields and the target. A second unbind throws
 * IllegalStateException, because the target is already null.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the progress bar and the frame that holds the X5WebView. findRequiredViewAsType throws if
 * either is missing or has another type.
 */
public class WebViewNormalActivity_ViewBinding implements Unbinder {
  private WebViewNormalActivity target;

  public WebViewNormalActivity_ViewBinding(WebViewNormalActivity target) {
    // This one-argument form searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewNormalActivity_ViewBinding(WebViewNormalActivity target, View source) {
    this.target = target;

    target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.layoutprogressbarnomal, "field 'materialProgressBar'", MaterialProgressBar.class);
    target.frameLayoutWebviewNomal = Utils.findRequiredViewAsType(source, R.id.framelayoutwebviewnomal, "field 'frameLayoutWebviewNomal'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewNormalActivity target = this.target;
    // This guard is what makes a repeated unbind fail loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialProgressBar = null;
    target.frameLayoutWebviewNomal = null;
  }
}
