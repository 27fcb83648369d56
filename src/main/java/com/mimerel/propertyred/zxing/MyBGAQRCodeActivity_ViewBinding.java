/*
 * Assigns the activity's four bound view fields from a view tree and clears them again on unbind;
 * each binder instance can be unbound only once.
 */
package com.mimerel.propertyred.zxing;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.mimerel.propertyred.R;

public class MyBGAQRCodeActivity_ViewBinding implements Unbinder {
  private MyBGAQRCodeActivity target;

  public MyBGAQRCodeActivity_ViewBinding(MyBGAQRCodeActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyBGAQRCodeActivity_ViewBinding(MyBGAQRCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarviewinmy, "field 'mZBarView'", ZBarView.class);
    target.flashLightLayoutOpen = Utils.findRequiredViewAsType(source, R.id.flashLightLayoutinmyopen, "field 'flashLightLayoutOpen'", LinearLayoutCompat.class);
    target.flashLightLayoutClose = Utils.findRequiredViewAsType(source, R.id.flashLightLayoutinmyclose, "field 'flashLightLayoutClose'", LinearLayoutCompat.class);
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.albumLayoutinmy, "field 'albumLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    MyBGAQRCodeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.flashLightLayoutOpen = null;
    target.flashLightLayoutClose = null;
    target.albumLayout = null;
  }
}
