/*
 * Binds each ComDynamicBean to one row of a BaseQuickAdapter list: title, cover image, author
 * avatar and nickname, and the like, comment and read counts. The base adapter calls convert for
 * each row it shows. Convert looks up the row's views by id, loads images with Glide, and picks
 * colours and icons from the bean's read and like flags. A null bean leaves the row untouched.
 */
package com.mimerel.propertyred.comdynamic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.ComDynamicBean;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.CenterCropRoundCornerTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ComDynamicAdapter extends BaseQuickAdapter<ComDynamicBean, BaseViewHolder> {
    /**
     * Passes the row layout id and the backing list straight to the base adapter, which inflates
     * that layout for every row.
     */
    public ComDynamicAdapter(int layoutResId, List<ComDynamicBean> comDynamicBeans) {
        super(layoutResId, comDynamicBeans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComDynamicBean comDynamicBean) {
        if (comDynamicBean != null) {
            ImageView imageViewLoDynamic;
            TextView textViewTitledynamic;
            TextView textViewZancount;
            CircleImageView imageViewHeadPush;
            SuperTextView superTextViewNicn;
            ImageView imageViewZan;
            com.coorchice.library.SuperTextView superTextViewPinLunCount, superTextViewYueDu;
            textViewTitledynamic = baseViewHolder.getView(R.id.textviewtitledynamic);
            CommUtils.setText(textViewTitledynamic, comDynamicBean.getTitle());
            imageViewLoDynamic = baseViewHolder.getView(R.id.imageviewdynamiclogo);
            imageViewHeadPush = baseViewHolder.getView(R.id.imageviewheadpush);
            superTextViewNicn = baseViewHolder.getView(R.id.textviewnicndynamic);
            // Turned off so the nickname view does not take clicks or focus on its own.
            superTextViewNicn.setClickable(false);
            superTextViewNicn.setFocusable(false);
            superTextViewNicn.setEnabled(false);
            textViewZancount = baseViewHolder.getView(R.id.textviewzancounts);
            imageViewZan = baseViewHolder.getView(R.id.imageviewdyzan);
            superTextViewPinLunCount = baseViewHolder.getView(R.id.supertextviewpinluncount);
            superTextViewYueDu = baseViewHolder.getView(R.id.supertextviewyuedu);
            // The cover shows only when a URL is present; otherwise the view is set to GONE, so
            // the row collapses instead of keeping space for an empty image.
            if (!TextUtils.isEmpty(comDynamicBean.getCoverLogo())) {
                imageViewLoDynamic.setVisibility(View.VISIBLE);
                // The target size keeps a 335:150 ratio at full screen width, using integer
                // division: a 1080-pixel-wide screen gives 1080 x 483.
                Glide.with(Utils.getApp())
                        .load(comDynamicBean.getCoverLogo().trim())
                        .override(ScreenUtils.getScreenWidth(), (ScreenUtils.getScreenWidth() * 150) / 335)
                        .apply(RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(16)))
                        .into(imageViewLoDynamic);
            } else {
                imageViewLoDynamic.setVisibility(View.GONE);
            }
            // Disk caching is turned off for avatars. The same drawable covers the placeholder,
            // error and null-URL cases. The result goes straight into the avatar view.
            Glide.with(mContext).load(comDynamicBean.getPhotoUrl() == null ? null : comDynamicBean.getPhotoUrl().trim()).
                    diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.iconerroryuan)
                    .error(R.drawable.iconerroryuan)
                    .fallback(R.drawable.iconerroryuan).centerCrop()
                    .into(imageViewHeadPush);
            superTextViewNicn.setLeftString(comDynamicBean.getNickName());
            CommUtils.setText(textViewZancount, String.valueOf(comDynamicBean.getSpotFabulousTotal()));
            // Values other than 0 or 1 set no colour, so the title keeps whatever colour the view
            // already had.
            if (comDynamicBean.getIsReaded() == 1) {
                textViewTitledynamic.setTextColor(ColorUtils.getColor(R.color.gray14));
            } else if (comDynamicBean.getIsReaded() == 0) {
                textViewTitledynamic.setTextColor(ColorUtils.getColor(R.color.dark));
            }
            // A like state of 0 draws the unselected icon with the grayshop text colour, 1 draws
            // the selected icon with bgdynamic, and any other value leaves both as they were.
            if (comDynamicBean.getIsLiked() == 0) {
                textViewZancount.setTextColor(ColorUtils.getColor(R.color.grayshop));
                imageViewZan.setBackground(ContextCompat.getDrawable(mContext, R.drawable.iconzunsele));
            } else if (comDynamicBean.getIsLiked() == 1) {
                textViewZancount.setTextColor(ColorUtils.getColor(R.color.bgdynamic));
                imageViewZan.setBackground(ContextCompat.getDrawable(mContext, R.drawable.iconzseled));
            }
            // Counts go through String.valueOf, so a zero total is passed as "0" rather than as an
            // empty string.
            CommUtils.setText(superTextViewPinLunCount, String.valueOf(comDynamicBean.getCommentTotal()));
            CommUtils.setText(superTextViewYueDu, String.valueOf(comDynamicBean.getReadTotal()));
        }
    }
}
