/*
 * Puts four views from the apply-detail screen into fields of an ApplyForDetailActivity and later
 * clears them. The constructor looks each view up by id under a root view. unbind() nulls the same
 * four fields, so a binding is meant to be built once and unbound once.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyForDetailActivity_ViewBinding implements Unbinder {

    private ApplyForDetailActivity target;

    public ApplyForDetailActivity_ViewBinding(ApplyForDetailActivity target) {
        // With no root given, the activity window's decor view is searched, so the activity's
        // content must already be set before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyForDetailActivity_ViewBinding(ApplyForDetailActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the id is absent under source or the
        // view is not of the stated class. The quoted field name is only used in that error's
        // message.
        target.refreshLayoutInapplyDetail = Utils.findRequiredViewAsType(source, R.id.refreshlayoutinapplydetail, "field 'refreshLayoutInapplyDetail'", SmartRefreshLayout.class);
        target.recyclerViewInapplyDetail = Utils.findRequiredViewAsType(source, R.id.recyclerviewinapplydetail, "field 'recyclerViewInapplyDetail'", RecyclerView.class);
        target.layoutButtonInApplyDetail = Utils.findRequiredViewAsType(source, R.id.layoutbuttoninapplydetail, "field 'layoutButtonInApplyDetail'", LinearLayout.class);
        target.buttontCancelInApplyDetail = Utils.findRequiredViewAsType(source, R.id.buttontcancelinapplydetail, "field 'buttontCancelInApplyDetail'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        ApplyForDetailActivity target = this.target;
        // The target reference is dropped before the fields are cleared, so a second unbind() sees
        // null and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayoutInapplyDetail = null;
        target.recyclerViewInapplyDetail = null;
        target.layoutButtonInApplyDetail = null;
        target.buttontCancelInApplyDetail = null;
    }
}
