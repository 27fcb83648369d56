/*
 * Banner adapter that shows one full-size, centre-cropped image per ShufflingImage and loads each
 * picture from its URL with Glide.
 */
package com.mimerel.propertyred.ui.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ShufflingImage;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdmentAdapter extends BannerAdapter<ShufflingImage, ImageHolder> {

  public ImageAdmentAdapter(List<ShufflingImage> datas) {
    super(datas);
  }

  /**
   * Replaces the whole item list in place and redraws every page.
   */
  public void updateData(List<ShufflingImage> data) {
    mDatas.clear();
    mDatas.addAll(data);
    notifyDataSetChanged();
  }

  @Override public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(parent.getContext());
    // -1 is MATCH_PARENT for both sides, so each image fills its banner page and CENTER_CROP trims
    // the overflow.
    imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new ImageHolder(imageView);
  }

  @Override public void onBindView(ImageHolder holder, ShufflingImage data, int position, int size) {
    String imgUrl = data.getPicUrlAll();

    // Every load skips both the memory and the disk cache, so each bind fetches the URL again; the
    // same drawable shows while loading, for a null URL and on error.
    Glide.with(holder.itemView)
        .load(imgUrl)
        .placeholder(R.drawable.icon_errorfang)
        .fallback(R.drawable.icon_errorfang)
        .error(R.drawable.icon_errorfang)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(holder.imageView);
  }
}
