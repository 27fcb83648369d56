/*
 * Binds each FamilyMemberBean to one row of the given item layout; the adapter base calls convert
 * once per row it shows, reading from the list handed to the constructor.
 */
package com.mimerel.propertyred.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.FamilyMemberBean;

import java.util.List;

/**
 * A family member or tenant: name, phone and room.
 */
public class FamilyTenantAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {

    public FamilyTenantAdapter(int layoutResId, List<FamilyMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        // All three text ids are looked up in the row layout, so any layout passed to the
        // constructor must contain each of them.
        helper.setText(R.id.textviewfamilyname, item.getUserName())
                .setText(R.id.textviewfamilyphone, item.getUserPhone())
                .setText(R.id.textviewfamilyroom, item.getHouseNo());
    }
}
