/*
 * Puts ten views from the order-detail screen into fields of an OrderDetailActivity and clears
 * them. These are the refresh layout, the list, a container for the action buttons, two button
 * groups each with its own layout, and the buttons inside those groups. The constructor resolves
 * each view by id under one root view. unbind() sets the same ten fields back to null, so the
 * activity must not touch these fields after unbinding. Constructing and unbinding are meant to
 * happen once each, in that order.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {

    private OrderDetailActivity target;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Falls back to the window's decor view as the search root, which only holds the views
        // once the activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id or a view of another class stops
        // construction with an exception that quotes the field name, so the layout must contain
        // all ten ids.
        target.refreshLayoutInDetail = Utils.findRequiredViewAsType(source, R.id.refreshlayoutinorderdetail, "field 'refreshLayoutInDetail'", SmartRefreshLayout.class);
        target.recyclerViewInOrderdetail = Utils.findRequiredViewAsType(source, R.id.recyclerviewinorderdetail, "field 'recyclerViewInOrderdetail'", RecyclerView.class);
        target.layoutPayOrApplyButtons = Utils.findRequiredViewAsType(source, R.id.layoutpayorapplybuttons, "field 'layoutPayOrApplyButtons'", RelativeLayout.class);
        target.layoutTwoPayButton = Utils.findRequiredViewAsType(source, R.id.layouttwopaybutton, "field 'layoutTwoPayButton'", RelativeLayout.class);
        target.buttonGoPay = Utils.findRequiredViewAsType(source, R.id.buttongopay, "field 'buttonGoPay'", RoundTextView.class);
        target.buttonCancelOrder = Utils.findRequiredViewAsType(source, R.id.buttoncancelorder, "field 'buttonCancelOrder'", RoundTextView.class);
        target.layoutTwoApplyButton = Utils.findRequiredViewAsType(source, R.id.layouttwoapplybutton, "field 'layoutTwoApplyButton'", RelativeLayout.class);
        target.buttonConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.buttonconfirmreceipt, "field 'buttonConfirmReceipt'", RoundTextView.class);
        target.buttonApplyForOrder = Utils.findRequiredViewAsType(source, R.id.buttonapplyfororder, "field 'buttonApplyForOrder'", RoundTextView.class);
        target.buttonApplyForDetail = Utils.findRequiredViewAsType(source, R.id.buttonapplyfordetail, "field 'buttonApplyForDetail'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // After the first unbind() the target is null, so any further call throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayoutInDetail = null;
        target.recyclerViewInOrderdetail = null;
        target.layoutPayOrApplyButtons = null;
        target.layoutTwoPayButton = null;
        target.buttonGoPay = null;
        target.buttonCancelOrder = null;
        target.layoutTwoApplyButton = null;
        target.buttonConfirmReceipt = null;
        target.buttonApplyForOrder = null;
        target.buttonApplyForDetail = null;
    }
}
