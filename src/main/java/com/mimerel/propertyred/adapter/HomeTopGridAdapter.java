package com.mimerel.propertyred.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.HomeTopBean;

import java.util.List;

/**
 * The tile grid at the top of the home page: each cell shows a tile's icon and name; the tile's own
 * drawable stands in while the icon loads or when it has none.
 */
public class HomeTopGridAdapter extends BaseQuickAdapter<HomeTopBean, BaseViewHolder> {

    public HomeTopGridAdapter(int layoutResId, List<HomeTopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopBean item) {
        helper.setText(R.id.textviewgridinhometopitem, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        Glide.with(mContext)
                .load(TextUtils.isEmpty(item.getPurviewUrl()) ? null : item.getPurviewUrl().trim())
                .centerInside()
                .placeholder(item.getImageViewResourceId())
                .error(item.getImageViewResourceId())
                .fallback(item.getImageViewResourceId())
                .into((ImageView) helper.getView(R.id.imagegridinhometopitem));
    }
}
