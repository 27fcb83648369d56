/*
 * Finds the ad screen's banner, skip area and countdown text under a root view, assigns them to
 * the activity, and routes debounced taps on the skip area to ClickInAdvertise. unbind clears
 * these fields and that listener, and throws if called a second time.
 */
package com.mimerel.propertyred.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.youth.banner.Banner;

public class AdvertiseMentImageActivity_ViewBinding implements Unbinder {
  private AdvertiseMentImageActivity target;

  /**
   * Kept only so unbind can remove the skip area's click listener.
   */
  private View view2131297360;

  public AdvertiseMentImageActivity_ViewBinding(AdvertiseMentImageActivity target) {
    // When only the activity is given, its window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertiseMentImageActivity_ViewBinding(final AdvertiseMentImageActivity target,
      View source) {
    this.target = target;

    View view;
    target.bannerimageadvertise = Utils.findRequiredViewAsType(source, R.id.bannerimageadvertise, "field 'bannerimageadvertise'", Banner.class);
    // Fetched untyped because this view gets both a field and a click handler, then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layoutseconds, "field 'layoutSeconds' and method 'ClickInAdvertise'");
    target.layoutSeconds = Utils.castView(view, R.id.layoutseconds, "field 'layoutSeconds'", RelativeLayout.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickInAdvertise(p0);
      }
    });
    target.textviewSecondes = Utils.findRequiredViewAsType(source, R.id.textviewsecondes, "field 'textviewSecondes'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertiseMentImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail with the exception above.
    this.target = null;

    target.bannerimageadvertise = null;
    target.layoutSeconds = null;
    target.textviewSecondes = null;

    view2131297360.setOnClickListener(null);
    view2131297360 = null;
  }
}
