/*
 * Binds each ShareBean to a cell, setting its word as the text and its icon resource on the
 * ImageView.
 */
package com.mimerel.propertyred.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ShareBean;

import java.util.List;

/**
 * The platforms of a share sheet: each one's icon and name (layout shareinside).
 */
public class ShareViewAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareViewAdapter(int layoutResId, List<ShareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setText(R.id.textviewshareinside, item.getShowWord());
        // getIcon is used as a drawable resource id, not a URL, so the icon comes from the app's
        // own resources.
        helper.<ImageView>getView(R.id.imageviewshareinside).setImageResource(item.getIcon());
    }
}
