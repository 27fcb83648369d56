/*
 * Shows a two-level expandable list of parking spaces and the cars licensed to each space. Level-0
 * rows hold ParkingSpaceBean items, and tapping one expands or collapses that space's children
 * through the base adapter. Level-1 rows hold ParkingLicenseBean items, and tapping their image
 * frame posts an EventParkingInside on the default EventBus for a subscriber to handle. Each item
 * must be of the class that matches its view type, because convert casts without checking.
 */
package com.mimerel.propertyred.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.event.EventParkingInside;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.ParkingLicenseBean;
import com.mimerel.propertyred.response.ParkingSpaceBean;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParkingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type of a parking space row; the constructor registers it to item_expandable_lv0.
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * View type of a car row under a space; the constructor registers it to item_expandable_lv1.
     */
    public static final int TYPE_LEVEL_1 = 1;

    public ParkingAdapter(List<MultiItemEntity> data) {

        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }


    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ParkingSpaceBean parkingSpaceBean = (ParkingSpaceBean) item;
                String parkSpaceStr = parkingSpaceBean.getParkSpaceStr();
                SuperTextView textViewlevelone = holder.getView(R.id.textviewlevelone);
                // The arrow icon follows the current expanded flag, so a rebind after expand or
                // collapse updates it.
                if (parkingSpaceBean.isExpanded()){
                    textViewlevelone.setRightIcon(ContextCompat.getDrawable(mContext,R.drawable.jiantxia));
                }else {
                    textViewlevelone.setRightIcon(ContextCompat.getDrawable(mContext,R.drawable.jiantsh));
                }
                textViewlevelone.setLeftString(parkSpaceStr);
                String availableDay = parkingSpaceBean.getAvailableDay();
                // The bottom line joins the formatted end time, the kongge string resource and the
                // count of available days: "有效期至:" + end time + separator + "可用:" + days + "天".
                textViewlevelone.setLeftBottomString("有效期至:"+ CommUtils.methodTimeCutIntoSections(parkingSpaceBean.getParkingEndTime())+mContext.getString(R.string.kongge)+"可用:"+availableDay+"天");
                textViewlevelone.setLeftBottomTextColor(ColorUtils.getColor(R.color.gray17));
                //点击展开或收起车位
                textViewlevelone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (parkingSpaceBean.isExpanded()) {
                            // The position is read at the moment of the tap, not at bind time, so
                            // it stays correct after other spaces expand and shift the rows.
                            collapse(holder.getAdapterPosition());
                        } else {
                            expand(holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ParkingLicenseBean parkingLicenseBean = (ParkingLicenseBean) item;
                String carNo = parkingLicenseBean.getCarNo();
                SuperTextView textViewlevetwo = holder.getView(R.id.textviewleveltwo);
                FrameLayout frameImageView = holder.getView(R.id.frameimageview);
                textViewlevetwo.setLeftString(carNo);
                //添加子条目点击监视器
                frameImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fast repeated taps are dropped, so one tap posts one event.
                        if (!DoubleClickListener.isFastDoubleClick()){
                            //发送车辆事件，事件码 397
                            EventParkingInside eventParkingInside=new EventParkingInside(397,parkingLicenseBean.getParkingSpaceId(),parkingLicenseBean.getCarNoId(),parkingLicenseBean.getCarNo());
                            EventBus.getDefault().post(eventParkingInside);
                        }
                    }
                });
                break;
        }
    }

}
