/*
 * Drives the top banner carousel: Glide loads each HomeDataBanner's image URL into a full-page,
 * center-cropped ImageView wrapped in an ImageHolder. updateData replaces the shown list
 * wholesale. Unlike the goods banner, pictures stay in Glide's memory cache and disk cache, so
 * revisiting a page or reopening the screen can reuse earlier downloads.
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

public class ImageTopAdapter extends BannerAdapter<HomeDataBanner, ImageHolder> {

    public ImageTopAdapter(List<HomeDataBanner> datas) {
        super(datas);
    }

    //更新数据
    public void updateData(List<HomeDataBanner> data) {
        //清除现有的数据
        mDatas.clear();
        //添加这份新的数据
        mDatas.addAll(data);

        // Redraws all pages because the new list can have a different count and order.
        notifyDataSetChanged();
    }
    //创建ViewHolder，跟RecyclerView一致。
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeDataBanner data, int position, int size) {
        // One drawable stands in while loading, for a null URL and after a failed load.
        Glide.with(holder.itemView)
                .load(data.getImgUrl())
                .placeholder(R.drawable.icon_error_bannerb)
                .fallback(R.drawable.icon_error_bannerb)
                .error(R.drawable.icon_error_bannerb)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);// 如果想监听图片加载成功还是失败，可添加.listener(listener)，类似okhttp的callback，回调可以处理自己的逻辑

    }
}
