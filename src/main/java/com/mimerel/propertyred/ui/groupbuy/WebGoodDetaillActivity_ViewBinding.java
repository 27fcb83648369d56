/*
 * Looks up the web goods-detail screen's views under a root view, assigns them to the activity's
 * fields, and routes taps on two toolbar views to the activity's ClickInDetail through debounced
 * click listeners. Every lookup is required, so binding fails if an id is absent from the layout.
 * unbind reverses each assignment and detaches both listeners.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.eralp.circleprogressview.CircleProgressView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class WebGoodDetaillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the bindings as already released.
   */
  private WebGoodDetaillActivity target;

  /**
   * Kept only so unbind can detach the listener from the right-side toolbar view.
   */
  private View view2131298081;

  private View view2131298029;

  public WebGoodDetaillActivity_ViewBinding(WebGoodDetaillActivity target) {
    // When only the activity is given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WebGoodDetaillActivity_ViewBinding(final WebGoodDetaillActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayoutWebViewDetail = Utils.findRequiredViewAsType(source, R.id.framelayoutwebviedetail, "field 'frameLayoutWebViewDetail'", FrameLayout.class);
    target.materialProgressBarWebdetail = Utils.findRequiredViewAsType(source, R.id.layoutprogressbarwebdetail, "field 'materialProgressBarWebdetail'", MaterialProgressBar.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'mCircleProgressView'", CircleProgressView.class);
    // This view gets both a field and a click handler, so it is fetched once untyped and then cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.toolbar_layoutrightingoodsdetail, "field 'toolbar_layoutRightInGoodsDetail' and method 'ClickInDetail'");
    target.toolbar_layoutRightInGoodsDetail = Utils.castView(view, R.id.toolbar_layoutrightingoodsdetail, "field 'toolbar_layoutRightInGoodsDetail'", RelativeLayout.class);
    view2131298081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickInDetail(p0);
      }
    });
    // The back view is needed only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_layoutbackinweb, "method 'ClickInDetail'");
    view2131298029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickInDetail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebGoodDetaillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind throws instead of working on
    // cleared state.
    this.target = null;

    target.frameLayoutWebViewDetail = null;
    target.materialProgressBarWebdetail = null;
    target.mCircleProgressView = null;
    target.toolbar_layoutRightInGoodsDetail = null;

    view2131298081.setOnClickListener(null);
    view2131298081 = null;
    view2131298029.setOnClickListener(null);
    view2131298029 = null;
  }
}
