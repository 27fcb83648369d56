/*
 * Offers a single-choice list of payment types, each row with an icon, a name and a RadioButton. A
 * Boolean flag list that runs parallel to the pay type list holds the choice. The constructor
 * marks the rows whose pay type code equals the server's code. A row tap clears every other flag,
 * sets its own, reports the type through payType and redraws the list. Each time a checked row is
 * drawn, its type is also reported through setPayTypeList, so the host learns the preset choice
 * without a tap.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.PayTypeList;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.ArrayList;

public class PayTypeAccountAdapter  extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the constructor's argument; positions in this list also index isChekeds.
     */
    private ArrayList<PayTypeList> filesReplace = new ArrayList<>();
    /**
     * One flag per pay type, filled once in the constructor, so its size matches the list as it
     * was passed in.
     */
    private ArrayList<Boolean> isChekeds = new ArrayList<>();
    private Activity activity;
    private Context context;
    private String payTypeFromServer;

    public PayTypeAccountAdapter(Activity activity, Context context, ArrayList<PayTypeList> filesReplace, String payTypeFromServer) {
        this.activity = activity;
        this.context = context;
        this.filesReplace = filesReplace;
        this.payTypeFromServer = payTypeFromServer;
        this.mLayoutInflater = CommUtils.getLayoutInflater(context);
        if (isChekeds == null) {
            isChekeds = new ArrayList<>();
        }
        // The constructor reads filesReplace.size(), so the list must not be null here. If two
        // entries share the server's code, both start checked until the first tap.
        if (payTypeFromServer != null) {
            for (int i = 0; i < filesReplace.size(); i++) {
                if (TextUtils.equals(filesReplace.get(i).getPayTypeCode(), payTypeFromServer)) {
                    isChekeds.add(true);
                } else {
                    isChekeds.add(false);
                }
            }
        } else {
            // With no server code every row starts unchecked, and setPayTypeList is not called
            // until a row is tapped.
            for (int i = 0; i < filesReplace.size(); i++) {
                isChekeds.add(false);
            }
        }
    }


    /**
     * Optional; every call site checks it for null.
     */
    PayTypeListener payTypeListener = null;

    public interface PayTypeListener {
        /**
         * Called when the user taps a row.
         */
        public void payType(PayTypeList payTypeList);
        /**
         * Called each time a checked row is drawn, which can repeat while scrolling and after
         * every redraw.
         */
        public void setPayTypeList(PayTypeList payTypeList);
    }


    public void setPayTypeListener(PayTypeListener payTypeListener) {
        this.payTypeListener = payTypeListener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getView is never asked for a position.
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
        // A reused row keeps its inflated layout; every field below is set again so nothing
        // carries over from the row it showed before.
        convertView = convertView == null ? mLayoutInflater.inflate(R.layout.paytypeaccountadapter, parent, false) : convertView;
        final LinearLayout layoutcontentciew = SparseArrayViewHolder.get(convertView, R.id.layoutcontentciew);
        ImageView imageviewpay = SparseArrayViewHolder.get(convertView, R.id.imageviewpay);
        TextView textviewpay = SparseArrayViewHolder.get(convertView, R.id.textviewpay);
        final RadioButton radiaobuttonpay = SparseArrayViewHolder.get(convertView, R.id.radiaobuttonpay);
        final PayTypeList payTypeList = filesReplace.get(position);
        String image = payTypeList.getImage();
        String payName = payTypeList.getPayName();
        // A null image is passed through as null so Glide's fallback applies.
        Glide.with(context)
                .load(image == null ? null : image.trim())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_marker_inactive)
                .error(R.drawable.ic_marker_inactive)
                .fallback(R.drawable.ic_marker_inactive)
                .into(imageviewpay);
        CommUtils.setText(textviewpay, payName);
        // The flag is looked up by the same position as the pay type, which relies on both lists
        // keeping the same order.
        Boolean isCheked = isChekeds.get(position);
        radiaobuttonpay.setChecked(isCheked);
        if (radiaobuttonpay.isChecked()) {
            if (payTypeListener != null) {
                payTypeListener.setPayTypeList(payTypeList);
            }
        }
        if (layoutcontentciew != null) {
            // Each bind attaches a new click handler that holds this row's position and pay type,
            // because the view may have shown a different row before.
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
            // Example: with three types and position 1 tapped, the flags become false, true, false
            // and payType fires once, for the tapped type.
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
            // The redraw makes the RadioButtons match the new flags and calls setPayTypeList for
            // the newly checked row.
            notifyDataSetChanged();
        }
    }
}
