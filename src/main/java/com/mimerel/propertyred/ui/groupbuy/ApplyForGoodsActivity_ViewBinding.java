/*
 * Puts six views from the apply-for-goods form into fields of an ApplyForGoodsActivity and clears
 * them again. These are the item list, the counted text input, the image picker, two text views
 * and the submit button. The constructor looks each one up by id under a root view, and unbind()
 * nulls the same fields, so construction must come first and unbind() may run only once.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.views.FJEditTextCountApply;
import com.flyco.roundview.RoundTextView;

public class ApplyForGoodsActivity_ViewBinding implements Unbinder {

    private ApplyForGoodsActivity target;

    public ApplyForGoodsActivity_ViewBinding(ApplyForGoodsActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so this must run
        // after the activity's content view exists.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyForGoodsActivity_ViewBinding(ApplyForGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view has
        // another class; the quoted text names the field in that error.
        target.recyclerviewInApplyFor = Utils.findRequiredViewAsType(source, R.id.recyclerviewinapplyfor, "field 'recyclerviewInApplyFor'", RecyclerView.class);
        target.textViewIntroApply = Utils.findRequiredViewAsType(source, R.id.textviewintroapply, "field 'textViewIntroApply'", FJEditTextCountApply.class);
        target.itPickerViewApply = Utils.findRequiredViewAsType(source, R.id.it_picker_viewapply, "field 'itPickerViewApply'", ImageShowPickerView.class);
        target.textviewbootomapply = Utils.findRequiredViewAsType(source, R.id.textviewbootomapply, "field 'textviewbootomapply'", TextView.class);
        target.buttonApplySumbit = Utils.findRequiredViewAsType(source, R.id.buttonapplysumbit, "field 'buttonApplySumbit'", RoundTextView.class);
        target.textViewTopTips = Utils.findRequiredViewAsType(source, R.id.textviewtoptips, "field 'textViewTopTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplyForGoodsActivity target = this.target;
        // A cleared binding has a null target, so calling unbind() a second time throws rather
        // than silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewInApplyFor = null;
        target.textViewIntroApply = null;
        target.itPickerViewApply = null;
        target.textviewbootomapply = null;
        target.buttonApplySumbit = null;
        target.textViewTopTips = null;
    }
}
