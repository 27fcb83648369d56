/*
 * Offers a single-choice list of payment types in which the chosen row shows a marker image
 * instead of a RadioButton. A Boolean flag list, kept in step with the pay type list, holds the
 * choice. The constructor presets it from the server's pay type code. A row tap sets only that
 * row's flag, reports the type through payType and redraws, and drawing a chosen row reports it
 * again through setPayTypeList. Unlike PayTypeAccountAdapter, the constructor accepts a null or
 * empty list and treats an empty server code as no code.
 */
package com.mimerel.propertyred.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.PayTypeList;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Positions in this list also index isChekeds; the constructor replaces it with its argument.
     */
    private ArrayList<PayTypeList> filesReplace = new ArrayList<>();
    /**
     * One flag per pay type, built once in the constructor, and left empty when the list is null
     * or empty.
     */
    private ArrayList<Boolean> isChekeds = new ArrayList<>();
    private Activity activity;
    private Context context;
    private String payTypeFromServer;

    public PayTypeAdapter(Activity activity, Context context, ArrayList<PayTypeList> filesReplace, String payTypeFromServer) {
        this.activity = activity;
        this.context = context;
        this.filesReplace = filesReplace;
        this.payTypeFromServer = payTypeFromServer;
        mLayoutInflater = CommUtils.getLayoutInflater(context);
        if (isChekeds == null) {
            isChekeds = new ArrayList<>();
        }
        // A null or empty code goes to the branch that leaves every row unchecked.
        if (payTypeFromServer != null && !TextUtils.isEmpty(payTypeFromServer)) {
            if (filesReplace != null && !filesReplace.isEmpty()) {
                for (int i = 0; i < filesReplace.size(); i++) {
                    // Example: with codes A, B, C and server code B, the flags are false, true,
                    // false. If several codes match, all of those rows start chosen.
                    if (TextUtils.equals(filesReplace.get(i).getPayTypeCode(), payTypeFromServer)) {
                        isChekeds.add(true);
                    } else {
                        isChekeds.add(false);
                    }
                }
            }
        } else {
            // A null or empty list adds no flags; getCount then returns 0, so no position is ever
            // looked up.
            if (filesReplace != null && !filesReplace.isEmpty()) {
                for (int i = 0; i < filesReplace.size(); i++) {
                    isChekeds.add(false);
                }
            }
        }
    }


    /**
     * Optional; each use checks it for null.
     */
    PayTypeListener payTypeListener = null;

    public interface PayTypeListener {
        /**
         * Called when the user taps a row.
         */
        public void payType(PayTypeList payTypeList);
        /**
         * Called whenever a chosen row is drawn, which can repeat while scrolling and on redraws.
         */
        public void setPayTypeList(PayTypeList payTypeList);
    }


    public void setPayTypeListener(PayTypeListener payTypeListener) {
        this.payTypeListener = payTypeListener;
    }

    @Override
    public int getCount() {
        return filesReplace == null ? 0 : filesReplace.size();
    }

    @Override
    public Object getItem(int position) {
        if (filesReplace != null && position < getCount()) {
            return filesReplace.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused row keeps its inflated layout; the icon, the name and the marker are all set
        // again below.
        convertView = convertView == null ? mLayoutInflater.inflate(R.layout.paytypeadapter, parent, false) : convertView;
        final LinearLayout layoutcontentciew = SparseArrayViewHolder.get(convertView, R.id.layoutcontentciewnomal);
        ImageView imageviewpaynomal = SparseArrayViewHolder.get(convertView, R.id.imageviewpaynomal);
        TextView textviewpaynomal = SparseArrayViewHolder.get(convertView, R.id.textviewpaynomal);
        ImageView imagebuttonpaynomal = SparseArrayViewHolder.get(convertView, R.id.imagebuttonpaynomal);
        TextView textviewlinepaytype = SparseArrayViewHolder.get(convertView, R.id.textviewlinepaytype);
        final PayTypeList payTypeList = filesReplace.get(position);
        String image = payTypeList.getImage();
        String payName = payTypeList.getPayName();
        // A null image is passed through as null so Glide's fallback applies.
        Glide.with(context)
                .load(image == null ? null : image.trim())
                .placeholder(R.drawable.ic_marker_inactive)
                .error(R.drawable.ic_marker_inactive)
                .fallback(R.drawable.ic_marker_inactive)
                .into(imageviewpaynomal);
        CommUtils.setText(textviewpaynomal, payName);
        // The flag uses the pay type's position, so both lists must keep the same order.
        Boolean isCheked = isChekeds.get(position);
        if (isCheked) {
            if (payTypeListener != null) {
                payTypeListener.setPayTypeList(payTypeList);
            }
            // The marker is shown or hidden in both branches, so a recycled row never keeps the
            // previous row's marker state.
            CommUtils.setViewVisible(imagebuttonpaynomal);

        } else {
            CommUtils.setViewGone(imagebuttonpaynomal);
        }
        if (layoutcontentciew != null) {
            // Each bind attaches a new handler that holds this row's position and pay type.
            layoutcontentciew.setOnClickListener(new RadioClicker(position, payTypeList));
        }
        return convertView;
    }


    private final class RadioClicker implements View.OnClickListener {

        private int position;
        private PayTypeList payTypeList;

        public RadioClicker(int position, final PayTypeList payTypeList) {
            this.position = position;
            this.payTypeList = payTypeList;
        }

        public void onClick(View v) {
            // Example: with three rows and position 2 tapped, the flags become false, false, true
            // and payType fires once.
            for (int i = 0; i < isChekeds.size(); i++) {
                if (i == position) {
                    isChekeds.set(position, true);
                    if (payTypeListener != null) {
                        payTypeListener.payType(payTypeList);
                    }
                } else {
                    isChekeds.set(i, false);
                }
            }
            // The redraw moves the marker to the new row and reports that row through
            // setPayTypeList.
            notifyDataSetChanged();
        }
    }
}
