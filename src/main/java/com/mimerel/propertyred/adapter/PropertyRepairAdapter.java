/*
 * Binds each PropertyRepairBean to a repair card. Four texts come from the bean, two action
 * layouts are shown or hidden by status and flags, and four click targets are registered so the
 * adapter's child-click listener receives them.
 */
package com.mimerel.propertyred.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.PropertyRepairBean;

import java.util.List;

/**
 * A repair: type, status, content and time; call and progress always, evaluation and work-order
 * signing once it is done (status 3) and not yet evaluated or signed.
 */
public class PropertyRepairAdapter extends BaseQuickAdapter<PropertyRepairBean, BaseViewHolder> {

    public PropertyRepairAdapter(int layoutResId, List<PropertyRepairBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyRepairBean item) {
        helper.setText(R.id.textviewrepairtype, item.getRepairTypeName())
                .setText(R.id.textviewrepairstatus, item.getStatusName())
                .setText(R.id.textviewrepaircontent, item.getContent())
                .setText(R.id.textviewrepairtime, item.getCreateTime());
        // Status 3 is the only value that can show either action layout. For example, status 3
        // with isEvaluated false and isSigned true shows only the evaluation layout.
        boolean done = item.getStatus() == 3;
        helper.getView(R.id.layoutpingjia).setVisibility(done && !item.isEvaluated() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.layoutworkerorderqianzi).setVisibility(done && !item.isSigned() ? View.VISIBLE : View.GONE);
        // Listeners are added even to layouts that are GONE; while hidden they cannot be tapped.
        helper.addOnClickListener(R.id.layoutcall).addOnClickListener(R.id.layoutlook)
                .addOnClickListener(R.id.layoutpingjia).addOnClickListener(R.id.layoutworkerorderqianzi);
    }
}
