/*
 * Binds each PickUpBean to a row: its name and address as text, and the CheckBox state taken from
 * the bean's checked value. Selection therefore lives in the data, and the row follows it on every
 * bind.
 */
package com.mimerel.propertyred.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.PickUpBean;

import java.util.List;

/**
 * A self pick-up point with its address; the chosen one (checked 1) is ticked.
 */
public class PickUpSelectAdapter extends BaseQuickAdapter<PickUpBean, BaseViewHolder> {

    public PickUpSelectAdapter(int layoutResId, List<PickUpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickUpBean item) {
        // The box is set both ways on each bind, so a checked value other than 1, such as 0,
        // unticks a recycled row that was last shown ticked.
        helper.setText(R.id.textviewpickupname, item.getSelfMentionName())
                .setText(R.id.textviewpickupaddress, item.getSelfMentionAddress());
        ((CheckBox) helper.getView(R.id.imagepaymentselectinpickup)).setChecked(item.getChecked() == 1);
    }
}
