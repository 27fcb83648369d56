/*
 * Binds a flat list of parking spaces. Each row writes the space text into a SuperTextView and
 * hides the bottom TextView only on the last row. Taps on the text view go to the adapter's
 * child-click listener.
 */
package com.mimerel.propertyred.parkmanagement;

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
    protected void convert(BaseViewHolder helper, ParkingSpaceBean item) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item != null) {
            SuperTextView stvin = helper.getView(R.id.textviewspacein);
            TextView textView= helper.getView(R.id.textviewparkingspacebottom);
            // For example, with 3 spaces only position 2 hides the bottom text. The else branch
            // restores visibility because rows are reused.
            if(helper.getAdapterPosition()==getData().size()-1){
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
            }
            String inNumber = item.getParkSpaceStr();
            // Null or empty text becomes "", so a reused row never keeps a previous space's text.
            if (!TextUtils.isEmpty(inNumber)) {
                stvin.setLeftString(inNumber);
            } else {
                stvin.setLeftString("");
            }
            helper.addOnClickListener(R.id.textviewspacein);
        }
    }
}
