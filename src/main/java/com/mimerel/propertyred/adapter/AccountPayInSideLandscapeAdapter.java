/*
 * Draws a horizontal strip of product thumbnails for one shop, each with a status badge. Image
 * loading falls back to icon_errorfang on a null, failing or pending URL. The badge is hidden only
 * for an on-sale product whose stock covers its count. Otherwise it shows the server's isSaleInfo
 * text when present, or a built-in sold-out, off-sale or "only N left" label.
 */
package com.mimerel.propertyred.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ShopCartInSideBean;

import java.util.List;

public class AccountPayInSideLandscapeAdapter extends BaseQuickAdapter<ShopCartInSideBean, BaseViewHolder> {
    public AccountPayInSideLandscapeAdapter(int layoutResId, @Nullable List<ShopCartInSideBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartInSideBean item) {
        // A null item binds nothing, so the recycled views keep whatever the previous item left in
        // them.
        if (item != null) {
            //加载图片
            Glide.with(mContext)
                    .load(item.getLogoImg() == null ? null : item.getLogoImg().trim())
                    .placeholder(R.drawable.icon_errorfang)
                    .error(R.drawable.icon_errorfang)
                    .fallback(R.drawable.icon_errorfang)
                    .into((ImageView) helper.getView(R.id.imageviewinsideaccountpay));

            SuperTextView supertextnotsupport = (SuperTextView) helper.getView(R.id.supertextnotsupport);
            // Zero stock is checked before the count comparison, so a sold-out product never gets
            // the "only N left" text, even when its count is above 0.
            if (item.getIsPutSale() == 1) {
                //在售
                if (item.getAvailableStore() == 0) {
                    supertextnotsupport.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getIsSaleInfo())) {
                        supertextnotsupport.setText(item.getIsSaleInfo());
                    } else {
                        supertextnotsupport.setText("商品已抢光");
                    }
                } else if (item.getProductCount() > item.getAvailableStore()) {
                    //仅剩余可用库存
                    supertextnotsupport.setVisibility(View.VISIBLE);
                    supertextnotsupport.setText("仅剩余" + item.getAvailableStore() + item.getProductUnit());
                } else {
                    supertextnotsupport.setVisibility(View.GONE);
                    supertextnotsupport.setText("");
                }
            } else {
                //不在售
                supertextnotsupport.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getIsSaleInfo())) {
                    supertextnotsupport.setText(item.getIsSaleInfo());
                } else {
                    supertextnotsupport.setText("商品已下架");
                }
            }



        }


    }
}
