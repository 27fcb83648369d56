/*
 * Lists parking spaces as single rows, each showing the space's name, with the bottom line hidden
 * on the last row. Taps on the row's text view are registered as child clicks, so they reach
 * whatever item child click listener the host sets on this adapter.
 */
package com.mimerel.propertyred.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ParkingSpaceBean;

import java.util.List;

public class ParkingSpaceAdapter extends BaseQuickAdapter<ParkingSpaceBean, BaseViewHolder> {

    public ParkingSpaceAdapter(int layoutResId, List<ParkingSpaceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingSpaceBean parkingSpaceBean) {
        if (parkingSpaceBean!=null){
            SuperTextView textViewspacewhole = helper.getView(R.id.textviewspacein);
            TextView textviewparkingspacebottom=helper.getView(R.id.textviewparkingspacebottom);
            // Example: with 4 spaces, the row at position 3 hides its bottom line and rows 0 to 2
            // show it. Both branches set visibility because views are recycled.
            if (helper.getAdapterPosition()==getData().size()-1){
                textviewparkingspacebottom.setVisibility(View.GONE);
            }else {
                textviewparkingspacebottom.setVisibility(View.VISIBLE);
            }
            String parkSpaceStr =parkingSpaceBean.getParkSpaceStr();
            // An empty name clears the left text, so a recycled view does not keep the text it
            // showed before.
            if (!TextUtils.isEmpty(parkSpaceStr)) {
                textViewspacewhole.setLeftString(parkSpaceStr);
            } else {
                textViewspacewhole.setLeftString("");
            }
            // Registering the child view here sends its taps to the adapter's child click listener
            // along with this row's position.
            helper.addOnClickListener(R.id.textviewspacein);
        }
    }
}
