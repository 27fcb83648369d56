/*
 * Looks up twelve views of DoorAddGuestActivity's layout and stores each one in the matching field
 * of that activity. The constructor does all the lookups in one pass under a single root view.
 * unbind() later sets those same fields to null, and the binding can be cleared only once.
 */
package com.mimerel.propertyred.ui.door;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundTextView;

public class DoorAddGuestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind() runs, and null afterwards marks the bindings
   * as cleared.
   */
  private DoorAddGuestActivity target;

  public DoorAddGuestActivity_ViewBinding(DoorAddGuestActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DoorAddGuestActivity_ViewBinding(DoorAddGuestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name only labels that error, so each id must stay in the layout with the stated
    // type.
    target.textViewVisitingCommunity = Utils.findRequiredViewAsType(source, R.id.textviewvisitingcommunity, "field 'textViewVisitingCommunity'", TextView.class);
    target.button_nowadays = Utils.findRequiredViewAsType(source, R.id.button_nowadays, "field 'button_nowadays'", RoundTextView.class);
    target.button_tomorrow = Utils.findRequiredViewAsType(source, R.id.button_tomorrow, "field 'button_tomorrow'", RoundTextView.class);
    target.button_the_day_after_tomorrow = Utils.findRequiredViewAsType(source, R.id.button_the_day_after_tomorrow, "field 'button_the_day_after_tomorrow'", RoundTextView.class);
    target.textViewEndDate = Utils.findRequiredViewAsType(source, R.id.textviewenddate, "field 'textViewEndDate'", TextView.class);
    target.linearLayoutAboveImageQrcode = Utils.findRequiredViewAsType(source, R.id.linearlayoutaboveimageqrcode, "field 'linearLayoutAboveImageQrcode'", LinearLayout.class);
    target.imageViewQrCodeInfo = Utils.findRequiredViewAsType(source, R.id.imageviewqrcodeinfo, "field 'imageViewQrCodeInfo'", ImageView.class);
    target.linearLayoutTwoText = Utils.findRequiredViewAsType(source, R.id.linearlayouttwotext, "field 'linearLayoutTwoText'", LinearLayout.class);
    target.button_generate_qrcode = Utils.findRequiredViewAsType(source, R.id.button_generate_qrcode, "field 'button_generate_qrcode'", RoundTextView.class);
    target.linearLayoutTwobuttonforshare = Utils.findRequiredViewAsType(source, R.id.linearlayouttwobuttonforshare, "field 'linearLayoutTwobuttonforshare'", LinearLayout.class);
    target.button_cancel_the_invitation = Utils.findRequiredViewAsType(source, R.id.button_cancel_the_invitation, "field 'button_cancel_the_invitation'", RoundTextView.class);
    target.button_wechat_forwarding = Utils.findRequiredViewAsType(source, R.id.button_wechat_forwarding, "field 'button_wechat_forwarding'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    DoorAddGuestActivity target = this.target;
    // A second unbind() call lands here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer holds the activity even
    // while the fields are being reset.
    this.target = null;

    target.textViewVisitingCommunity = null;
    target.button_nowadays = null;
    target.button_tomorrow = null;
    target.button_the_day_after_tomorrow = null;
    target.textViewEndDate = null;
    target.linearLayoutAboveImageQrcode = null;
    target.imageViewQrCodeInfo = null;
    target.linearLayoutTwoText = null;
    target.button_generate_qrcode = null;
    target.linearLayoutTwobuttonforshare = null;
    target.button_cancel_the_invitation = null;
    target.button_wechat_forwarding = null;
  }
}
