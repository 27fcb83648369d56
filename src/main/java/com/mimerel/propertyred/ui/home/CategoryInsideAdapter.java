/*
 * Fills one grid cell of an inner category list from a HomeTopBean: the purview name as text and
 * the purview image loaded with Glide.
 */
package com.mimerel.propertyred.ui.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.HomeTopBean;

import java.util.List;

// 分类内层列表的适配器
class CategoryInsideAdapter extends
        BaseQuickAdapter<HomeTopBean, BaseViewHolder> {

    public CategoryInsideAdapter(int layoutResId, List<HomeTopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopBean item) {
        // For a null item nothing is bound, so the cell keeps whatever an earlier binding set.
        if (item != null) {
            // A null or empty name is shown as "", so a reused cell never keeps an earlier item's
            // text.
            helper.setText(R.id.textviewgridinhometopitemcategory, TextUtils.isEmpty(item.getPurviewName()) ? "" : item.getPurviewName());
            // The image URL is trimmed when set; a null URL shows the fallback. The item's own drawable is used as
            // the placeholder, error and fallback image.
            Glide.with(mContext)
                    .load(item.getPurviewUrl() == null ? null : item.getPurviewUrl().trim())
                    .centerInside()
                    .error(ContextCompat.getDrawable(mContext, item.getImageViewResourceId()))
                    .placeholder(ContextCompat.getDrawable(mContext, item.getImageViewResourceId()))
                    .fallback(ContextCompat.getDrawable(mContext, item.getImageViewResourceId()))
                    .into((ImageView) helper.getView(R.id.imagegridinhometopitem));
        }
    }
}
