/*
 * Looks up six required views in a source view, stores them in the activity's fields and hooks a
 * debounced click on the room row; unbind clears all of this again. Each lookup throws if its ID
 * is absent or has the wrong type, so construct this only after the layout is set. A second call
 * to unbind throws.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.views.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

/**
 * Binds the tenant form of FamilyTenantAddActivity; the room row goes to ClickInTenantAdd (written in the form of the generated bindings).
 */
public class FamilyTenantAddActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which uses it to detect a repeated call.
     */
    private FamilyTenantAddActivity target;

    /**
     * Kept apart from target.layoutroomnumber so unbind can still remove the listener after the
     * activity's field is nulled.
     */
    private View layoutroomnumberView;

    public FamilyTenantAddActivity_ViewBinding(FamilyTenantAddActivity target) {
        // Uses the window's decor view as the search root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyTenantAddActivity_ViewBinding(final FamilyTenantAddActivity target, View source) {
        this.target = target;

        View view;
        target.editviewName = Utils.findRequiredViewAsType(source, R.id.editviewName, "field 'editviewName'", ClearEditText.class);
        target.editviewtentphone = Utils.findRequiredViewAsType(source, R.id.editviewtentphone, "field 'editviewtentphone'", ClearEditText.class);
        target.editviewtentidcard = Utils.findRequiredViewAsType(source, R.id.editviewtentidcard, "field 'editviewtentidcard'", ClearEditText.class);
        target.it_picker_view = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'it_picker_view'", ImageShowPickerView.class);
        target.textviewauthbuildnumber = Utils.findRequiredViewAsType(source, R.id.textviewauthbuildnumber, "field 'textviewauthbuildnumber'", TextView.class);
        // The description string is what ButterKnife puts in its exception when the ID is missing
        // or the cast fails.
        view = Utils.findRequiredView(source, R.id.layoutroomnumber, "field 'layoutroomnumber' and method 'ClickInTenantAdd'");
        target.layoutroomnumber = Utils.castView(view, R.id.layoutroomnumber, "field 'layoutroomnumber'", TextView.class);
        layoutroomnumberView = view;
        // The debouncing listener ignores a repeat click that arrives before the main thread runs
        // again, so a quick double tap calls ClickInTenantAdd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInTenantAdd(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyTenantAddActivity target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editviewName = null;
        target.editviewtentphone = null;
        target.editviewtentidcard = null;
        target.it_picker_view = null;
        target.textviewauthbuildnumber = null;
        target.layoutroomnumber = null;

        // Removing the listener drops the anonymous class's reference to target, so the row no
        // longer keeps the activity reachable.
        layoutroomnumberView.setOnClickListener(null);
        layoutroomnumberView = null;
    }
}
