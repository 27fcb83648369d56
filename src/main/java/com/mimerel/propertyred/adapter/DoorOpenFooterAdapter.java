/*
 * Binds each tile of the visitor footer: the device name, an image selected after a successful
 * opening, and a row tap that goes to CallBackDoorFooterListener.
 */
package com.mimerel.propertyred.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.CallBackDoorFooterListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.DoorOpenBean;

import java.util.List;

/**
 * A tile of the visitor footer (邀约访客).
 */
public class DoorOpenFooterAdapter extends BaseQuickAdapter<DoorOpenBean, BaseViewHolder> {

    /**
     * Taps are ignored until setCallBackDoorFooterListener supplies a listener.
     */
    private CallBackDoorFooterListener listener;

    public DoorOpenFooterAdapter(int layoutResId, List<DoorOpenBean> data) {
        super(layoutResId, data);
    }

    public void setCallBackDoorFooterListener(CallBackDoorFooterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoorOpenBean item) {
        helper.setText(R.id.textviewdoorname, item.getDeviceName());
        helper.getView(R.id.imageviewdoor).setSelected(item.isOpenDoorSuccess());
        // A fresh listener is set on every bind, so a reused row view never keeps the earlier
        // item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reaches clickLimitInFooter only when a listener exists, the item is
                // clickable, and the tap is not a quick repeat.
                if (listener != null && item.isCanClickable() && !DoubleClickListener.isFastDoubleClick()) {
                    listener.clickLimitInFooter(item);
                }
            }
        });
    }
}
