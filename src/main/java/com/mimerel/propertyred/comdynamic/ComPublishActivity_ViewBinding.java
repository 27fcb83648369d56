/*
 * Looks up the publish screen's views by id and writes them into the activity's fields; unbind
 * clears those fields again. A binding must be made after the activity's layout is set, because
 * each lookup requires its view to exist, and a binding can be unbound once.
 */
package com.mimerel.propertyred.comdynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.FJEditTextCountPublish;

public class ComPublishActivity_ViewBinding implements Unbinder {
  private ComPublishActivity target;

  public ComPublishActivity_ViewBinding(ComPublishActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ComPublishActivity_ViewBinding(ComPublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change shows up at bind time.
    target.textViewTitlePulish = Utils.findRequiredViewAsType(source, R.id.textviewtitlepulish, "field 'textViewTitlePulish'", ClearEditText.class);
    target.textViewIntroPulish = Utils.findRequiredViewAsType(source, R.id.textviewintropulish, "field 'textViewIntroPulish'", FJEditTextCountPublish.class);
    target.imagePickerViewPublish = Utils.findRequiredViewAsType(source, R.id.it_picker_viewpublish, "field 'imagePickerViewPublish'", ImageShowPickerView.class);
    target.layContentAddCover = Utils.findRequiredViewAsType(source, R.id.laycontentaddcover, "field 'layContentAddCover'", RelativeLayout.class);
    target.imageViewCoverBig = Utils.findRequiredViewAsType(source, R.id.imageviewcoverbig, "field 'imageViewCoverBig'", ImageView.class);
    target.linarIncenterChoose = Utils.findRequiredViewAsType(source, R.id.linarincenterchoose, "field 'linarIncenterChoose'", LinearLayout.class);
    target.textViewBootomHeight = Utils.findRequiredViewAsType(source, R.id.textviewbootomheight, "field 'textViewBootomHeight'", TextView.class);
  }

  @Override
  public void unbind() {
    ComPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the exception above. The fields
    // are then nulled so the activity no longer holds its views.
    this.target = null;

    target.textViewTitlePulish = null;
    target.textViewIntroPulish = null;
    target.imagePickerViewPublish = null;
    target.layContentAddCover = null;
    target.imageViewCoverBig = null;
    target.linarIncenterChoose = null;
    target.textViewBootomHeight = null;
  }
}
