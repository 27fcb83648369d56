/*
 * Wires the repair form's views into RepairAddSubmitActivity's fields and routes clicks on the
 * room row and the submit button to ClickInAdd. The constructor looks up each view by id in the
 * source view and casts it. It fails if a view is missing or of the wrong type. unbind later
 * clears the same fields and both click listeners, and one binding can be unbound only once.
 */
package com.mimerel.propertyred.ui.property;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.views.FJEditTextCount;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

/**
 * Binds the repair form of RepairAddSubmitActivity; room row and submit go to ClickInAdd (written in the form of the generated bindings).
 */
public class RepairAddSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private RepairAddSubmitActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View layoutchooseroomView;
    private View buttontoaddView;

    public RepairAddSubmitActivity_ViewBinding(RepairAddSubmitActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public RepairAddSubmitActivity_ViewBinding(final RepairAddSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not under the source view or the view is not
        // of the given class; the quoted text names the field in that error.
        target.recyclerCategoryTopintrans = Utils.findRequiredViewAsType(source, R.id.recyclercategorytopintrans, "field 'recyclerCategoryTopintrans'", RecyclerView.class);
        target.recyclerCategoryBottomintrans = Utils.findRequiredViewAsType(source, R.id.recyclercategorybottomintrans, "field 'recyclerCategoryBottomintrans'", RecyclerView.class);
        // Lookup and cast are split here so the raw view can also get a click listener and be kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.layoutchooseroom, "field 'layoutchooseroom' and method 'ClickInAdd'");
        target.layoutchooseroom = Utils.castView(view, R.id.layoutchooseroom, "field 'layoutchooseroom'", RelativeLayout.class);
        layoutchooseroomView = view;
        // The debouncing listener drops further clicks until clicks are re-enabled on the main
        // thread, so a quick double tap calls ClickInAdd once; ClickInAdd receives the clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInAdd(p0);
            }
        });
        target.textviewroom = Utils.findRequiredViewAsType(source, R.id.textviewroom, "field 'textviewroom'", TextView.class);
        target.editviewName = Utils.findRequiredViewAsType(source, R.id.editviewname, "field 'editviewName'", EditText.class);
        target.editphonenumber = Utils.findRequiredViewAsType(source, R.id.textviewphonenumber, "field 'editphonenumber'", EditText.class);
        target.edittextviewbaoxiu = Utils.findRequiredViewAsType(source, R.id.edittextviewbaoxiu, "field 'edittextviewbaoxiu'", FJEditTextCount.class);
        // Same pattern as the room row; both listeners lead to the same ClickInAdd.
        view = Utils.findRequiredView(source, R.id.buttontoadd, "field 'buttontoadd' and method 'ClickInAdd'");
        target.buttontoadd = Utils.castView(view, R.id.buttontoadd, "field 'buttontoadd'", RoundTextView.class);
        buttontoaddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInAdd(p0);
            }
        });
        // The remaining views are plain field bindings with no listener, so unbind only nulls
        // them.
        target.it_picker_view = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'it_picker_view'", ImageShowPickerView.class);
        target.imagevieweditbutton = Utils.findRequiredViewAsType(source, R.id.imagevieweditbutton, "field 'imagevieweditbutton'", ImageView.class);
        target.radiaoButtonYesChooseInRepair = Utils.findRequiredViewAsType(source, R.id.radiaobuttonyeschooseinrepair, "field 'radiaoButtonYesChooseInRepair'", RadioButton.class);
        target.radiaoButtonNoChooseInRepair = Utils.findRequiredViewAsType(source, R.id.radiaobuttonnochooseinrepair, "field 'radiaoButtonNoChooseInRepair'", RadioButton.class);
        target.radioGroupHomeTimeInRepair = Utils.findRequiredViewAsType(source, R.id.radiogrouphometimeinrepair, "field 'radioGroupHomeTimeInRepair'", RadioGroup.class);
        target.textViewHomeTimeInfo = Utils.findRequiredViewAsType(source, R.id.textviewhometimeinfo, "field 'textViewHomeTimeInfo'", TextView.class);
        target.layContentHomeTimeAll = Utils.findRequiredViewAsType(source, R.id.laycontenthometimeall, "field 'layContentHomeTimeAll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RepairAddSubmitActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer holds views from this layout.
        target.recyclerCategoryTopintrans = null;
        target.recyclerCategoryBottomintrans = null;
        target.layoutchooseroom = null;
        target.textviewroom = null;
        target.editviewName = null;
        target.editphonenumber = null;
        target.edittextviewbaoxiu = null;
        target.buttontoadd = null;
        target.it_picker_view = null;
        target.imagevieweditbutton = null;
        target.radiaoButtonYesChooseInRepair = null;
        target.radiaoButtonNoChooseInRepair = null;
        target.radioGroupHomeTimeInRepair = null;
        target.textViewHomeTimeInfo = null;
        target.layContentHomeTimeAll = null;

        // Listeners are removed because they capture target; clearing them stops the views from
        // calling back into the activity.
        layoutchooseroomView.setOnClickListener(null);
        layoutchooseroomView = null;

        buttontoaddView.setOnClickListener(null);
        buttontoaddView = null;
    }
}
