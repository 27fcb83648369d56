/*
 * Binds the views of the loginbottomdialog layout to typed, final fields so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the inflate
 * overloads or wrap an existing view with bind. Both paths end in bind, which resolves each child
 * by id and builds the instance only when all of them are found. The field
 * layoutallcontentinloginqrcode is the root view itself, so it and getRoot() return the same
 * object.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundTextView;

public final class LoginbottomdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttoncancelinloginqrcode;

  @NonNull
  public final RoundTextView buttonlogininloginqrcode;

  @NonNull
  public final ImageView imagelogoinloginqrcode;

  /**
   * Not a child view: bind assigns it by casting rootView, so it is identical to the value of
   * getRoot().
   */
  @NonNull
  public final RelativeLayout layoutallcontentinloginqrcode;

  @NonNull
  public final TextView textviewcloseinloginqrcode;

  @NonNull
  public final TextView textviewhelpinloginqrcode;

  @NonNull
  public final TextView textviewinloginqrcode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LoginbottomdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttoncancelinloginqrcode,
      @NonNull RoundTextView buttonlogininloginqrcode, @NonNull ImageView imagelogoinloginqrcode,
      @NonNull RelativeLayout layoutallcontentinloginqrcode,
      @NonNull TextView textviewcloseinloginqrcode, @NonNull TextView textviewhelpinloginqrcode,
      @NonNull TextView textviewinloginqrcode) {
    this.rootView = rootView;
    this.buttoncancelinloginqrcode = buttoncancelinloginqrcode;
    this.buttonlogininloginqrcode = buttonlogininloginqrcode;
    this.imagelogoinloginqrcode = imagelogoinloginqrcode;
    this.layoutallcontentinloginqrcode = layoutallcontentinloginqrcode;
    this.textviewcloseinloginqrcode = textviewcloseinloginqrcode;
    this.textviewhelpinloginqrcode = textviewhelpinloginqrcode;
    this.textviewinloginqrcode = textviewinloginqrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginbottomdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginbottomdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate then returns the layout's
    // own root instead of parent, and bind needs that root. A non-null parent still supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.loginbottomdialog, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginbottomdialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is set before each one, so the id current when the
      // block breaks names exactly the missing view. Views later in the order are not checked.
      id = R.id.buttoncancelinloginqrcode;
      TextView buttoncancelinloginqrcode = ViewBindings.findChildViewById(rootView, id);
      if (buttoncancelinloginqrcode == null) {
        break missingId;
      }

      id = R.id.buttonlogininloginqrcode;
      RoundTextView buttonlogininloginqrcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonlogininloginqrcode == null) {
        break missingId;
      }

      id = R.id.imagelogoinloginqrcode;
      ImageView imagelogoinloginqrcode = ViewBindings.findChildViewById(rootView, id);
      if (imagelogoinloginqrcode == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as this view. The cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      RelativeLayout layoutallcontentinloginqrcode = (RelativeLayout) rootView;

      id = R.id.textviewcloseinloginqrcode;
      TextView textviewcloseinloginqrcode = ViewBindings.findChildViewById(rootView, id);
      if (textviewcloseinloginqrcode == null) {
        break missingId;
      }

      id = R.id.textviewhelpinloginqrcode;
      TextView textviewhelpinloginqrcode = ViewBindings.findChildViewById(rootView, id);
      if (textviewhelpinloginqrcode == null) {
        break missingId;
      }

      id = R.id.textviewinloginqrcode;
      TextView textviewinloginqrcode = ViewBindings.findChildViewById(rootView, id);
      if (textviewinloginqrcode == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new LoginbottomdialogBinding((RelativeLayout) rootView, buttoncancelinloginqrcode,
          buttonlogininloginqrcode, imagelogoinloginqrcode, layoutallcontentinloginqrcode,
          textviewcloseinloginqrcode, textviewhelpinloginqrcode, textviewinloginqrcode);
    }
    // Example: if the cancel and login views exist but the logo image does not, id still holds
    // R.id.imagelogoinloginqrcode, and getResourceName turns it into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
