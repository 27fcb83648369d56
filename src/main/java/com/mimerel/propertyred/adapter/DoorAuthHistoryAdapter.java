/*
 * Fills each DoorAuthHistoryBean row with its title and creation time, and attaches no click
 * handling.
 */
package com.mimerel.propertyred.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.DoorAuthHistoryBean;

import java.util.List;

/**
 * One visitor authorization: its title and time.
 */
public class DoorAuthHistoryAdapter extends BaseQuickAdapter<DoorAuthHistoryBean, BaseViewHolder> {

    public DoorAuthHistoryAdapter(int layoutResId, List<DoorAuthHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorAuthHistoryBean item) {
        // The values are shown as received; a null sets an empty text.
        helper.setText(R.id.textviewdoorauthtitle, item.getTitle())
                .setText(R.id.textviewdoorauthtime, item.getCreateTime());
    }
}
