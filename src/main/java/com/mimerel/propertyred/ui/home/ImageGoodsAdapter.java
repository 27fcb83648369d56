/*
 * Feeds a banner carousel with pictures: each HomeDataBanner supplies an image URL that Glide
 * loads into a full-page, center-cropped ImageView held by an ImageHolder. Callers replace the
 * whole list through updateData. Loading bypasses both Glide's memory cache and its disk cache, so
 * each bind fetches the picture anew.
 */
package com.mimerel.propertyred.ui.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.HomeDataBanner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageGoodsAdapter extends BannerAdapter<HomeDataBanner, ImageHolder> {

    public ImageGoodsAdapter(List<HomeDataBanner> datas) {
        super(datas);
    }

    //更新数据
    public void updateData(List<HomeDataBanner> data) {
        //清除现有的数据
        mDatas.clear();
        //添加这份新的数据
        mDatas.addAll(data);

        // Rebinds every page, since the replaced list may differ in size and order.
        notifyDataSetChanged();
    }

    //创建ViewHolder，跟RecyclerView一致。
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the match_parent frame and trims any overflow, so pictures of any
        // aspect ratio cover the whole page.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeDataBanner data, int position, int size) {
        String imgUrl= data.getImgUrl();
        // The same drawable shows while loading, when the URL is null and when the load fails.
        Glide.with(holder.itemView)
                .load(imgUrl)
                .placeholder(R.drawable.icon_error_bannerb)
                .fallback(R.drawable.icon_error_bannerb)
                .error(R.drawable.icon_error_bannerb)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);// 如果想监听图片加载成功还是失败，可添加.listener(listener)，类似okhttp的callback，回调可以处理自己的逻辑

    }
}
