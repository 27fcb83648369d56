/*
 * Connects the listing form of HousePublishSubmitActivity to its layout. The constructor looks up
 * each view by resource id, checks its type and stores it in a field of the activity. unbind later
 * clears those fields. Binding must happen after the layout is set, or the lookups fail. Calls
 * belong on the UI thread, and unbind can succeed only once per binding.
 */
package com.mimerel.propertyred.ui.houserentorsell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.FJEditTextCountPublish;
import com.flyco.roundview.RoundTextView;

public class HousePublishSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private HousePublishSubmitActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public HousePublishSubmitActivity_ViewBinding(HousePublishSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view is not an instance of the
   * requested class; subclasses of that class pass.
   */
  @UiThread
  public HousePublishSubmitActivity_ViewBinding(HousePublishSubmitActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the error message, so it matters for diagnostics, not for
    // binding.
    target.editViewTitle = Utils.findRequiredViewAsType(source, R.id.editviewtitle, "field 'editViewTitle'", ClearEditText.class);
    target.layoutRentAndSellCommunityName = Utils.findRequiredViewAsType(source, R.id.layoutrentandsellcommunityname, "field 'layoutRentAndSellCommunityName'", LinearLayout.class);
    target.textViewEditViewCommunityName = Utils.findRequiredViewAsType(source, R.id.textvieweditviewcommunityname, "field 'textViewEditViewCommunityName'", TextView.class);
    // The contact person and phone fields are typed as TextView, so an editable subclass in the
    // layout passes the check while the field exposes only TextView methods.
    target.textViewEditViewContactPerson = Utils.findRequiredViewAsType(source, R.id.editviewcontactperson, "field 'textViewEditViewContactPerson'", TextView.class);
    target.textViewEditViewContactPhone = Utils.findRequiredViewAsType(source, R.id.editviewcontactphone, "field 'textViewEditViewContactPhone'", TextView.class);
    target.editViewHouseArea = Utils.findRequiredViewAsType(source, R.id.editviewhousearea, "field 'editViewHouseArea'", ClearEditText.class);
    target.layoutRentAndSellHouseType = Utils.findRequiredViewAsType(source, R.id.layoutrentandsellhousetype, "field 'layoutRentAndSellHouseType'", LinearLayout.class);
    target.textViewHouseType = Utils.findRequiredViewAsType(source, R.id.textviewhousetype, "field 'textViewHouseType'", TextView.class);
    target.layoutRentAndSellHouseFace = Utils.findRequiredViewAsType(source, R.id.layoutrentandsellhouseface, "field 'layoutRentAndSellHouseFace'", LinearLayout.class);
    target.textViewHouseFace = Utils.findRequiredViewAsType(source, R.id.textviewhouseface, "field 'textViewHouseFace'", TextView.class);
    target.editViewHouseFloor = Utils.findRequiredViewAsType(source, R.id.editviewhousefloor, "field 'editViewHouseFloor'", ClearEditText.class);
    target.editViewHouseMonthlyRent = Utils.findRequiredViewAsType(source, R.id.editviewhousemonthlyrent, "field 'editViewHouseMonthlyRent'", ClearEditText.class);
    target.layoutRentAndSellHousePayType = Utils.findRequiredViewAsType(source, R.id.layoutrentandsellhousepaytype, "field 'layoutRentAndSellHousePayType'", LinearLayout.class);
    target.textViewHousePayType = Utils.findRequiredViewAsType(source, R.id.textviewhousepaytype, "field 'textViewHousePayType'", TextView.class);
    target.layContentAddHouseImages = Utils.findRequiredViewAsType(source, R.id.laycontentaddhouseimages, "field 'layContentAddHouseImages'", RelativeLayout.class);
    // ImageShowPickerView is a project view; if the layout puts a view of another type under this
    // id, the type check here fails.
    target.it_picker_view_rentandsell = Utils.findRequiredViewAsType(source, R.id.it_picker_view_rentandsell, "field 'it_picker_view_rentandsell'", ImageShowPickerView.class);
    target.recyclerViewCategoryBottomInHousePublish = Utils.findRequiredViewAsType(source, R.id.recyclerviewcategorybottominhousepublish, "field 'recyclerViewCategoryBottomInHousePublish'", RecyclerView.class);
    target.editViewContentPulishInRentAndSell = Utils.findRequiredViewAsType(source, R.id.editviewcontentpulishinrentandsell, "field 'editViewContentPulishInRentAndSell'", FJEditTextCountPublish.class);
    target.textViewHelpBottomInRentAndSell = Utils.findRequiredViewAsType(source, R.id.textviewhelpbottominrentandsell, "field 'textViewHelpBottomInRentAndSell'", TextView.class);
    target.button_to_add_publish_houserent = Utils.findRequiredViewAsType(source, R.id.button_to_add_publish_houserent, "field 'button_to_add_publish_houserent'", RoundTextView.class);
  }

  /**
   * Meant to be called once; subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    HousePublishSubmitActivity target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree, for example
    // after its views are destroyed.
    target.editViewTitle = null;
    target.layoutRentAndSellCommunityName = null;
    target.textViewEditViewCommunityName = null;
    target.textViewEditViewContactPerson = null;
    target.textViewEditViewContactPhone = null;
    target.editViewHouseArea = null;
    target.layoutRentAndSellHouseType = null;
    target.textViewHouseType = null;
    target.layoutRentAndSellHouseFace = null;
    target.textViewHouseFace = null;
    target.editViewHouseFloor = null;
    target.editViewHouseMonthlyRent = null;
    target.layoutRentAndSellHousePayType = null;
    target.textViewHousePayType = null;
    target.layContentAddHouseImages = null;
    target.it_picker_view_rentandsell = null;
    target.recyclerViewCategoryBottomInHousePublish = null;
    target.editViewContentPulishInRentAndSell = null;
    target.textViewHelpBottomInRentAndSell = null;
    target.button_to_add_publish_houserent = null;
  }
}
