package com.mimerel.propertyred.ui.usercenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.ShareViewAdapter;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ShareListenerInterface;
import com.mimerel.propertyred.response.InsuranceShareToThridPlatfromBean;
import com.mimerel.propertyred.response.ShareBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.mimerel.propertyred.utils.CommUtils;
import com.flyco.roundview.RoundTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {

    /**
     * Last bitmap decoded from the share image URL; it is kept across shares and read by the next
     * share as well.
     */
    private Bitmap bitmapShareTemp;
    /**
     * Both the cancel button and the item taps close this dialog.
     */
    private BaseBottomDialog shareDialogBottomOutside;
    private AlertView mAlertView;
    private IWXAPI mWinXinApi;
    private ShareListenerInterface shareListenerInterface;

    /**
     * Builds the bottom share sheet from the H5 share bean: the cancel button, the platform grid
     * and the per-platform share actions.
     */
    private void initShareView(View view, final InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean, int where) {
        final String shareTitleH5 = insuranceShareToThridPlatfromBean.getShareTitle();
        final String shareImgUrlH5 = insuranceShareToThridPlatfromBean.getShareImgUrl();
        final String shareTextH5 = insuranceShareToThridPlatfromBean.getShareText();
        final String shareContentH5 = insuranceShareToThridPlatfromBean.getShareContent();
        final String shareUrlH5 = insuranceShareToThridPlatfromBean.getShareUrl();

        RoundTextView cancel = view.findViewById(R.id.textviewcancelshareinsurance);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel may be tapped before the dialog field is set, so null is checked before
                // closing.
                if (shareDialogBottomOutside != null) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }
        });
        List<ShareBean> shareBeanList = new ArrayList<>();

        ShareBean shareBeanWeiXin = new ShareBean();
        shareBeanWeiXin.setShowWord("微信");
        shareBeanWeiXin.setIcon(R.drawable.umeng_socialize_wechat);
        shareBeanWeiXin.setIndex(0);
        shareBeanWeiXin.setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        shareBeanList.add(shareBeanWeiXin);

        ShareBean shareBeanPengYouQuan = new ShareBean();
        shareBeanPengYouQuan.setShowWord("微信朋友圈");
        shareBeanPengYouQuan.setIcon(R.drawable.umeng_socialize_wxcircle);
        shareBeanPengYouQuan.setIndex(1);
        shareBeanPengYouQuan.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        shareBeanList.add(shareBeanPengYouQuan);

        ShareBean shareBeanWeiXinShoucang = new ShareBean();
        shareBeanWeiXinShoucang.setShowWord("微信收藏");
        shareBeanWeiXinShoucang.setIcon(R.drawable.umeng_socialize_fav);
        shareBeanWeiXinShoucang.setIndex(2);
        shareBeanWeiXinShoucang.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE.toSnsPlatform());
        shareBeanList.add(shareBeanWeiXinShoucang);

        ShareBean shareBeanQQ = new ShareBean();
        shareBeanQQ.setShowWord("QQ");
        shareBeanQQ.setIcon(R.drawable.umeng_socialize_qq);
        shareBeanQQ.setIndex(3);
        shareBeanQQ.setPlatform(SHARE_MEDIA.QQ.toSnsPlatform());

        ShareBean shareBeanQQkongjian = new ShareBean();
        shareBeanQQkongjian.setShowWord("QQ空间");
        shareBeanQQkongjian.setIcon(R.drawable.umeng_socialize_qzone);
        shareBeanQQkongjian.setIndex(4);
        shareBeanQQkongjian.setPlatform(SHARE_MEDIA.QZONE.toSnsPlatform());

        ShareBean shareBeanFuzhilianjie = new ShareBean();
        shareBeanFuzhilianjie.setShowWord("复制链接");
        shareBeanFuzhilianjie.setIcon(R.drawable.umeng_socialize_copyurl);
        shareBeanFuzhilianjie.setIndex(5);
        // Copy-link is not a real social platform, so a custom SNS platform is created just to
        // give the grid an entry with this label and icon.
        shareBeanFuzhilianjie.setPlatform(SHARE_MEDIA.createSnsPlatform("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl", 0));
        shareBeanList.add(shareBeanFuzhilianjie);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerviewshareinsurance);
        // Four columns, so the share targets lay out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ShareViewAdapter shareViewAdapter = new ShareViewAdapter(R.layout.shareinside, shareBeanList);
        recyclerView.setAdapter(shareViewAdapter);
        shareViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index;
                ShareBean item;
                item = (ShareBean) adapter.getItem(position);
                // getItem can return null for a position outside the data, in which case nothing
                // is shared.
                if (null != item) {

                    // Dispatch keys on the bean's own index, not the grid position, so the cases
                    // stay correct however many items the list holds or in what order they appear.
                    index = item.getIndex();
                    switch (index) {
                        case 0:
                            //Android 微信分享
                            if (mWinXinApi.isWXAppInstalled()) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN);
                            } else {
                                // The current alert goes through checkDialog before the field is
                                // overwritten, so the old reference is dealt with first.
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", "您还未安装微信或微信版本过低~", true);
                                mAlertView.show();
                            }
                            break;
                        case 1:
                            //Android 微信分享到朋友圈
                            if (mWinXinApi.isWXAppInstalled()) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                            } else {
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", "您还未安装微信或微信版本过低~", true);
                                mAlertView.show();
                            }
                            break;
                        case 2:
                            //Android 微信分享到微信收藏
                            if (mWinXinApi.isWXAppInstalled()) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN_FAVORITE);
                            } else {
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", "您还未安装微信或微信版本过低~", true);
                                mAlertView.show();
                            }
                            break;
                        case 3:
                            //Android QQ分享
                            if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                                shareUrlLink(SHARE_MEDIA.QQ);
                            } else {
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", "您还未安装QQ或QQ版本过低~", true);
                                mAlertView.show();
                            }
                            break;
                        case 4:
                            //Android QQ空间
                            if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                                shareUrlLink(SHARE_MEDIA.QZONE);
                            } else {
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", "您还未安装QQ或QQ版本过低~", true);
                                mAlertView.show();
                            }
                            break;
                        case 5:
                            //Android 复制链接。
                            if (!TextUtils.isEmpty(shareUrlH5)) {
                                CommUtils.methodCopyClip(shareUrlH5, true);
                            } else {
                                // An empty or null share URL still copies something: this fixed
                                // address is used instead.
                                String destUrl = "http://app.example/";
                                CommUtils.methodCopyClip(destUrl, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The dialog closes after every tap, including when an install alert was just
                // shown or the item was null.
                if (!ObjectUtils.isEmpty(shareDialogBottomOutside)) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }


            }

            private void shareUrlLink(SHARE_MEDIA platfrom) {

                // Glide delivers the drawable asynchronously, so the bitmap below is whatever an
                // earlier load left in bitmapShareTemp; while it is still null, UMImage is given
                // the image URL instead.
                Glide.with((Activity) mActivityInstance).
                        asDrawable()
                        .load(shareImgUrlH5)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    bitmapShareTemp = BitmapUtil.drawableToBitamp(resource);
                                }
                            }
                        });
                // A bitmap from a previous share stays in the field and is reused here until a
                // later load replaces it.
                UMImage imageRes = null;
                if (bitmapShareTemp != null) {
                    imageRes = new UMImage(mActivityInstance, BitmapUtil.changeColor(bitmapShareTemp));
                } else {
                    imageRes = new UMImage(mActivityInstance, shareImgUrlH5);
                }


                UMImage image = imageRes;
//                图片压缩
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.compressFormat = Bitmap.CompressFormat.PNG;
                // The page link, title and thumbnail travel as one web card, and the platform
                // callback goes to shareListenerInterface.
                UMWeb web = new UMWeb(shareUrlH5);
                web.setTitle(shareTitleH5);
                web.setThumb(image);
                // The short share text wins; the longer content is the description only when the
                // text is null or empty.
                if (!TextUtils.isEmpty(shareTextH5)) {
                    web.setDescription(shareTextH5);
                } else {
                    web.setDescription(shareContentH5);
                }
                new ShareAction(mActivityInstance).withMedia(web)
                        .setPlatform(platfrom)
                        .setCallback(new MyCustomShareListener(shareListenerInterface)).share();

            }
        });
    }


    /**
     * Loads server data only when the network is connected; otherwise the network-error handling
     * is shown.
     */
    @Override
    public void gainDatas() {
        if (NetworkUtils.isConnected()) {
            getServerDatas();

        } else {
            netWorkError();
        }
    }
}
