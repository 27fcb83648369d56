/*
 * Binds AboutMeActivity's four TextView fields to their views by id and releases them again in
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or has the
 * wrong type.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // With no explicit source view, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    target.textAgreementUrlIncenter=Utils.findRequiredViewAsType(source, R.id.textagreementurlincenter, "field 'textAgreementUrlIncenter'", TextView.class);
    target.textSecrecytUrlIncenter=Utils.findRequiredViewAsType(source, R.id.textsecrecyturlincenter, "field 'textSecrecytUrlIncenter'", TextView.class);
    target.textViewBeiAnCode = Utils.findRequiredViewAsType(source,R.id.textviewbeiancode,"field 'textViewBeiAnCode'",TextView.class);
    target.textViewBeiAnLinks = Utils.findRequiredViewAsType(source,R.id.textviewbeianlinks,"field 'textViewBeiAnLinks'",TextView.class);

  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // unbind may run once only; a second call finds target cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textAgreementUrlIncenter=null;
    target.textSecrecytUrlIncenter=null;
    target.textViewBeiAnCode = null;
    target.textViewBeiAnLinks = null;

  }
}
