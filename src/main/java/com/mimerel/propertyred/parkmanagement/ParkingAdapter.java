/*
 * Shows a two-level expandable list in which level-0 rows are parking spaces and level-1 rows are
 * license plates. Each row's view type picks both its layout and the branch of convert that binds
 * it, so an item's type must match the bean class it is cast to. Tapping a space row expands or
 * collapses its children. Tapping a plate's image area posts an EventParkingInside on the default
 * EventBus.
 */
package com.mimerel.propertyred.parkmanagement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.event.EventParkingInside;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.ParkingLicenseBean;
import com.mimerel.propertyred.response.ParkingSpaceBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParkingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type codes; each MultiItemEntity in the data must report one of these so a layout and a
     * binding branch can be chosen.
     */
    final static public int TYPE_LEVEL_0 = 0;
    final static public int TYPE_LEVEL_1 = 1;

    public ParkingAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast assumes every type-0 item is a ParkingSpaceBean; any other class here
                // throws ClassCastException.
                final ParkingSpaceBean parkingSpaceBean = (ParkingSpaceBean) item;
                String spaceText = parkingSpaceBean.getParkSpaceStr();
                SuperTextView stvOne = holder.getView(R.id.textviewlevelone);
                // Picks jiantxia when the space is expanded and jiantsh when it is collapsed.
                stvOne.setRightIcon(ContextCompat.getDrawable(mContext, parkingSpaceBean.isExpanded() ? R.drawable.jiantxia : R.drawable.jiantsh));
                stvOne.setLeftString(spaceText);

                stvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The expanded flag is read at click time, not bind time, so the toggle
                        // follows the current state. The holder's live adapter position is used
                        // because inserting or removing child rows shifts the positions of later
                        // rows.
                        if (parkingSpaceBean.isExpanded()) {
                            collapse(holder.getAdapterPosition());
                        } else {
                            expand(holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // The cast assumes every type-1 item is a ParkingLicenseBean.
                final ParkingLicenseBean parkingLicenseBean = (ParkingLicenseBean) item;
                String licensePlateNumber = parkingLicenseBean.getCarNo();
                SuperTextView stvTwo = holder.getView(R.id.textviewleveltwo);
                FrameLayout frameImage = holder.getView(R.id.frameimageview);
                stvTwo.setLeftString(licensePlateNumber);
                frameImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeated taps are ignored, so a burst of taps posts at most one
                        // event.
                        if (DoubleClickListener.isFastDoubleClick()) {
                            return;
                        }
                        // The event carries 397 together with this row's parking space id, plate
                        // id and plate number; subscribers on the default bus receive it.
                        EventBus.getDefault().post(new EventParkingInside(397, parkingLicenseBean.getParkingSpaceId(), parkingLicenseBean.getCarNoId(), parkingLicenseBean.getCarNo()));
                    }
                });
                break;

        }
    }
}
