/*
 * Binds each door device: its name, an image that is selected after a successful opening, and a
 * tap on the whole row that reaches the CallBackDoorListener only when allowed.
 */
package com.mimerel.propertyred.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.CallBackDoorListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.DoorOpenBean;

import java.util.List;

/**
 * A door device tile: a tap opens it unless the tile is locked after an opening.
 */
public class DoorOpenAdapter extends BaseQuickAdapter<DoorOpenBean, BaseViewHolder> {

    /**
     * Null until setCallBackDoorListener is called, and while it is null taps do nothing.
     */
    private CallBackDoorListener listener;

    public DoorOpenAdapter(int layoutResId, List<DoorOpenBean> data) {
        super(layoutResId, data);
    }

    public void setCallBackDoorListener(CallBackDoorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoorOpenBean item) {
        helper.setText(R.id.textviewdoorname, item.getDeviceName());
        helper.getView(R.id.imageviewdoor).setSelected(item.isOpenDoorSuccess());
        // Each bind replaces the click listener of the recycled row, so a tap always refers to the
        // item bound last.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on a tap only when a listener is set, the item is clickable, and the tap
                // is not a fast repeat.
                if (listener != null && item.isCanClickable() && !DoubleClickListener.isFastDoubleClick()) {
                    listener.clickLimit(item);
                }
            }
        });
    }
}
