package com.mimerel.propertyred.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.ShareViewAdapter;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.downLoad.Download;
import com.mimerel.propertyred.downLoad.DownloadCallback;
import com.mimerel.propertyred.event.EventBusAddressKill;
import com.mimerel.propertyred.event.EventBusAddressNotice;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.ShareListenerInterface;
import com.mimerel.propertyred.response.InSureIntentBrowserPhotoAlbumBean;
import com.mimerel.propertyred.response.InSureIntentStartCameraBean;
import com.mimerel.propertyred.response.InsuranceCallBackAlbum;
import com.mimerel.propertyred.response.InsuranceCallBackCamera;
import com.mimerel.propertyred.response.InsuranceCallBackFather;
import com.mimerel.propertyred.response.ShareBean;
import com.mimerel.propertyred.response.ShareInfoBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.DomeImage;
import com.mimerel.propertyred.views.X5WebView;
import com.flyco.roundview.RoundTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that hosts an X5WebView and implements the download presenter, so images from the page
 * are saved into the camera folder under DCIM. It also drives the share panel and the back
 * navigation, which depends on the webViewFlagBack and webViewFlagBackAccount flags and on
 * jumpFromFlag.
 */
public class WebViewNormalActivity extends ErrorActivity
        implements Contract.DownloadPresenter, View.OnTouchListener {

    /**
     * Holds the download in flight, or null when none is running. Every finish, exception and
     * cancel callback resets it to null, so the next tryDownload call starts a new request.
     */
    private DownloadRequest mRequest;

    private ImageSaveToPhoneAlbumSub imageSaveToPhoneAlbumSub;

    @BindView(R.id.layoutprogressbarnomal)
    MaterialProgressBar materialProgressBar;

    private String webViewFlagBack, webViewFlagBackAccount;
    private int jumpFromFlag;

    private X5WebView mWebView;

    /*微信*/
    private IWXAPI mWinXinApi;

    private BetterHandlerInWebView handlerNomal;

    private BaseBottomDialog shareDialogBottomOutside;

    private Tiny.FileCompressOptions compressOptions;

    private Bitmap bitmapShareTemp;

    private ShareListenerInterface shareListenerInterface;

    private AlertView mAlertView;

    /**
     * Fills the bottom share panel with WeChat, Moments, WeChat Favorites and copy-link entries,
     * shown in a grid of 4 columns. Clicks are dispatched on each ShareBean's index and not on its
     * adapter position, so the copy-link entry keeps index 5 even though it sits in slot 3.
     */
    private void initShareViewForRentAndSellPanel(View inflate, ShareInfoBean shareInfoBean, int flag) {
        String shareTitleH5 = shareInfoBean.getShareTitle();
        final String shareImgUrlH5 = shareInfoBean.getShareImg();
        final String shareContentH5 = shareInfoBean.getShareContent();
        final String shareUrlH5 = shareInfoBean.getShareLink();

        /*分享面板内部处理*/

        /*取消按钮*/
        RoundTextView textviewcancelshare = inflate.findViewById(R.id.textviewcancelshareinrentorsell);
        textviewcancelshare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (shareDialogBottomOutside != null){
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }
        });


        ArrayList<ShareBean> shareBeans = new ArrayList<>();

        ShareBean sharebean1 = new ShareBean();
        sharebean1.setShowWord("\u5fae\u4fe1");
        sharebean1.setIcon(R.drawable.umeng_socialize_wechat);
        sharebean1.setIndex(0);
        sharebean1.setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        shareBeans.add(sharebean1);

        ShareBean sharebean2 = new ShareBean();
        sharebean2.setShowWord("\u5fae\u4fe1\u670b\u53cb\u5708");
        sharebean2.setIcon(R.drawable.umeng_socialize_wxcircle);
        sharebean2.setIndex(1);
        sharebean2.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        shareBeans.add(sharebean2);

        ShareBean sharebean3 = new ShareBean();
        sharebean3.setShowWord("\u5fae\u4fe1\u6536\u85cf");
        sharebean3.setIcon(R.drawable.umeng_socialize_fav);
        sharebean3.setIndex(2);
        sharebean3.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE.toSnsPlatform());
        shareBeans.add(sharebean3);

        ShareBean sharebean6 = new ShareBean();
        sharebean6.setShowWord("\u590d\u5236\u94fe\u63a5");
        sharebean6.setIcon(R.drawable.umeng_socialize_copyurl);
        sharebean6.setIndex(5);
        sharebean6.setPlatform(SHARE_MEDIA.createSnsPlatform(
                "\u590d\u5236\u94fe\u63a5", "\u590d\u5236\u94fe\u63a5"
                , "umeng_socialize_copyurl", "umeng_socialize_copyurl", 0));
        shareBeans.add(sharebean6);

        RecyclerView shareinsidelist = inflate.findViewById(R.id.recyclerviewshareinrentorsell);
        shareinsidelist.setLayoutManager(new GridLayoutManager(this, 4));
        ShareViewAdapter shareInSideViewAdapter = new ShareViewAdapter(R.layout.shareinside, shareBeans);
        shareInSideViewAdapter.notifyDataSetChanged();
        shareinsidelist.setAdapter(shareInSideViewAdapter);

        shareInSideViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareBean item = (ShareBean) adapter.getItem(position);
                // Each WeChat target first checks that WeChat is installed. If it is not, any
                // earlier alert is dismissed with checkDialog before a new one replaces
                // mAlertView, so two alerts are never left stacked.
                if (item != null) {
                    switch (item.getIndex()) {
                        case 0: {
                            if (mWinXinApi.isWXAppInstalled()) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN);
                            } else {
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "\u63d0\u793a", "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u6216\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e~", true);
                                mAlertView.show();
                            }
                            break;
                        }
                        case 1: {
                            if (mWinXinApi.isWXAppInstalled()) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                            } else {
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "\u63d0\u793a", "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u6216\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e~", true);
                                mAlertView.show();
                            }
                            break;
                        }
                        case 2: {
                            if (mWinXinApi.isWXAppInstalled()) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN_FAVORITE);
                            } else {
                                CommUtils.checkDialog(mAlertView);
                                mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "\u63d0\u793a", "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u6216\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e~", true);
                                mAlertView.show();
                            }
                            break;
                        }
                        case 5: {
                            // When the page supplied no share link, a fixed default link is copied
                            // instead, so the clipboard never receives an empty string.
                            if (!TextUtils.isEmpty(shareUrlH5)) {
                                CommUtils.methodCopyClip(shareUrlH5, true);
                            } else {
                                CommUtils.methodCopyClip("http://share.example/", true);
                            }
                            break;
                        }
                    }
                }

                // The panel closes after every click, including the branch that only shows the
                // not-installed alert.
                if (!ObjectUtils.isEmpty(shareDialogBottomOutside)) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }

            // Glide fills bitmapShareTemp asynchronously. The check below therefore only sees a
            // bitmap left by an earlier completed load. Without one, the thumbnail is built
            // straight from the image URL.
            private void shareUrlLink(SHARE_MEDIA share_media) {

                /*加载过程*/
                Glide.with((Activity) mActivityInstance).asDrawable().load(shareImgUrlH5)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    bitmapShareTemp = BitmapUtil.drawableToBitamp(resource);
                                }
                            }
                        });

                UMImage thumb = null;
                if (bitmapShareTemp != null) {
                    thumb = new UMImage(mActivityInstance, BitmapUtil.changeColor(bitmapShareTemp));
                } else {
                    thumb = new UMImage(mActivityInstance, shareImgUrlH5);
                }

                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                thumb.compressFormat = Bitmap.CompressFormat.PNG;

                UMWeb web = new UMWeb(shareUrlH5);
                web.setTitle(shareTitleH5);
                web.setThumb(thumb);
                web.setDescription(shareContentH5);

                new ShareAction(mActivityInstance)
                        .withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(new MyCustomShareListener(shareListenerInterface))
                        .share();
            }
        });
    }

    /**
     * The URL is handed to the handler as message 202 rather than loaded directly.
     */
    private void method_loadUrl(String url) {
        sendMsg(handlerNomal, 202, url);
    }

    /**
     * The wallet flags return to HomeMainActivity with loginkey 409 once the web history is
     * exhausted. "hasaddress" goes through methodBack. "noaddress" posts EventBusAddressKill(3040)
     * and finishes without methodBack, so neither checkFinish nor checkJumpFromWhere runs on that
     * path. Any other value uses methodBack.
     */
    private void checkWebBack() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        if (TextUtils.equals(webViewFlagBack, "wallet") || TextUtils.equals(webViewFlagBack, "wallet_password")
                || TextUtils.equals(webViewFlagBack, "wallet_recharge")) {
            if (!tryWebViewGoBack()) {
                methodToMine();
            }
        } else {
            if (TextUtils.equals(webViewFlagBackAccount, "hasaddress")) {
                if (!tryWebViewGoBack()) {
                    methodBack();
                }
            } else if (TextUtils.equals(webViewFlagBackAccount, "noaddress")) {
                EventBus.getDefault().post(new EventBusAddressKill(3040));
                KeyboardUtils.hideSoftInput(this);
                if (ActivityUtils.isActivityAlive(this)) {
                    ActivityUtils.finishActivity(this);
                }
            } else {
                methodBack();
            }
        }
    }

    private void methodToMine() {
        Bundle bundle = new Bundle();
        bundle.putInt("loginkey", 409);
        ActivityUtils.startActivity(bundle, HomeMainActivity.class);
        if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
            ActivityUtils.finishActivity(WebViewNormalActivity.this);
        }
    }

    /**
     * Back first dismisses any open alert. The key press is consumed when the WebView could step
     * back in its history. Otherwise checkWebBack runs and the event still reaches
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                /*手机返回键把弹窗给关闭*/
                CommUtils.checkDialog(mAlertView);
                if (tryWebViewGoBack()) {
                    return true;
                } else {
                    checkWebBack();
                    break;
                }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Web history is tried before anything else, so this screen only closes once the page cannot
     * go back any further. checkFinish and checkJumpFromWhere run only when the WebView exists,
     * and checkFinish runs before checkJumpFromWhere. Both may start HomeMainActivity.
     */
    @Override
    public void methodBack() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        if (tryWebViewGoBack()) {
            return;
        }

        if (mWebView != null) {
            if (TextUtils.equals(webViewFlagBackAccount, "hasaddress")) {
                EventBus.getDefault().post(new EventBusAddressNotice(3041));
            }
            checkFinish();
            checkJumpFromWhere();
        } else {
            checkFinish();
        }
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * Both session flags are cleared before redirecting. A later exit from another web screen
     * therefore does not jump to HomeMainActivity again with loginkey 6791.
     */
    private void checkJumpFromWhere() {
        /*推送公告跳入*/
        if (_sessionErrorActivity.isPushToBulletinWebviewProce() || _sessionErrorActivity.isClickToAdvertiseMentWebviewProce()) {
            _sessionErrorActivity.setPushToBulletinWebviewProce(false);
            _sessionErrorActivity.setClickToAdvertiseMentWebviewProce(false);

            Bundle bundle = new Bundle();
            bundle.putInt("loginkey", 6791);
            ActivityUtils.startActivity(bundle, HomeMainActivity.class);
            if (ActivityUtils.isActivityAlive(this)) {
                ActivityUtils.finishActivity(this);
            }
        }
    }

    /**
     * Only jumpFromFlag 304 starts HomeMainActivity, with loginkey 410. This method does not
     * finish the activity itself.
     */
    public void checkFinish() {
        if (jumpFromFlag == 304) {
            Bundle bundle = new Bundle();
            bundle.putInt("loginkey", 410);
            ActivityUtils.startActivity(bundle, HomeMainActivity.class);
        }
    }

    /*
     * 下载图片数据
     * */
    @Override
    public void tryDownload(final String downLoadUrl) {
        // A second call while a download is running cancels it instead of queueing another one.
        // onCancel then clears mRequest, and only a further call starts a new download.
        if (mRequest != null) {
            mRequest.cancel();
        } else {
            /*路径管理的*/
            final String fileFolder = new StringBuilder().append(PathUtils.getExternalDcimPath()).append(File.separator)
                    .append("Camera").append(File.separator).toString();
            // The name is "webnomal" plus the current time in milliseconds. The extension is .png
            // when the URL contains ".png" anywhere, otherwise .jpg. For example, a time of 123456
            // and a URL without ".png" gives webnomal123456.jpg.
            final String finalFileName = (downLoadUrl.contains(".png") ? new StringBuilder().append("webnomal").append(System.currentTimeMillis()).append(".png").toString() : new StringBuilder().append("webnomal").append(System.currentTimeMillis()).append(".jpg").toString());
            mRequest = new DownloadRequest(downLoadUrl.trim().toString(), RequestMethod.GET, fileFolder, finalFileName, false, true);
            // The activity is the cancel sign, so requests can be cancelled by this screen as a
            // group.
            mRequest.setCancelSign(this);
            Download.getInstance().download(0, mRequest, new DownloadCallback(WebViewNormalActivity.this) {
                @Override
                public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                    if (materialProgressBar != null) {
                        materialProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onProgress(int what, int progress, long fileCount, long speed) {

                }

                @Override
                public void onFinish(int what, String filePath) {
                    if (materialProgressBar != null) {
                        materialProgressBar.setVisibility(View.GONE);
                    }
                    CommUtils.displayToastLong(Utils.getApp(), new StringBuilder().append("\u56fe\u7247\u4fdd\u5b58\u5230\u76f8\u518c\uff1a").append(filePath).toString());
                    if (imageSaveToPhoneAlbumSub != null) {
                        imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumSavaSuccessed(filePath);
                    }
                    /*发送广播，通知图库更新*/
                    Utils.getApp().sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                    mRequest = null;
                }

                @Override
                public void onException(String info) {
                    if (materialProgressBar != null) {
                        materialProgressBar.setVisibility(View.GONE);
                    }
                    if (imageSaveToPhoneAlbumSub != null) {
                        imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumDownLoadFailured("");
                    }
                    mRequest = null;
                    // The fallback fetches the same URL through Glide's file cache on a single
                    // background thread. The file is copied to the same folder and name that the
                    // failed download would have used. Listener callbacks are posted back through
                    // Delivery rather than called from the worker thread.
                    ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                        @Override
                        public String doInBackground() throws Throwable {
                            FutureTarget<File> future = Glide.with(WebViewNormalActivity.this)
                                    .asFile()
                                    .load(downLoadUrl.trim().toString())
                                    .submit();
                            if (future != null) {
                                final File fileResult = new File(fileFolder, finalFileName);
                                try {
                                    final File file = future.get();
                                    if (file != null) {
                                        if (FileUtils.copy(file, fileResult)) {
                                            Delivery.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (imageSaveToPhoneAlbumSub != null && fileResult != null) {
                                                        imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumSavaSuccessed(fileResult.getAbsolutePath());
                                                    }
                                                }
                                            });
                                        } else {
                                            Delivery.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (imageSaveToPhoneAlbumSub != null) {
                                                        imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumSaveToFolderFailured(fileResult.getAbsolutePath());
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        Delivery.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (imageSaveToPhoneAlbumSub != null) {
                                                    imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumSavaFailured(fileResult.getAbsolutePath());
                                                }
                                            }
                                        });
                                    }
                                    // The target path is returned whenever Glide gave a future,
                                    // also when the copy failed or future.get threw.
                                    return fileResult.getAbsolutePath();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                return fileResult.getAbsolutePath();
                            } else {
                                Delivery.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (imageSaveToPhoneAlbumSub != null) {
                                            imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumDownLoadFailured("");
                                        }
                                    }
                                });
                            }
                            // A null result happens only when no future was obtained. In that case
                            // onSuccess shows no toast and sends no scan broadcast.
                            return null;
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Only a non-empty path is announced and scanned.
                            if (!TextUtils.isEmpty(result)) {
                                CommUtils.displayToastLong(Utils.getApp(), new StringBuilder().append("\u56fe\u7247\u4fdd\u5b58\u5230\u76f8\u518c\uff1a").append(result).toString());
                                /*发送广播，通知图库更新*/
                                Utils.getApp().sendBroadcast(
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + result)));
                            }
                        }
                    });
                }

                @Override
                public void onCancel(int what) {
                    if (materialProgressBar != null) {
                        materialProgressBar.setVisibility(View.GONE);
                    }
                    CommUtils.displayToastLong(Utils.getApp(), "\u4fdd\u5b58\u56fe\u7247\u53d6\u6d88~");
                    if (imageSaveToPhoneAlbumSub != null) {
                        imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumSaveToFolderFailured("");
                    }
                    mRequest = null;
                }
            });
        }
    }

    @Override
    public void bye() {
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * When compression fails, the original path is used. The callback still reports code 0 with
     * "success" and the base64 of whichever file was chosen.
     */
    private void fillImagesLogic_clickAlbum(final String path, final InSureIntentBrowserPhotoAlbumBean insureIntentInfo) {
        final Tiny tiny = Tiny.getInstance();
        tiny.source(path).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean success, String outFile, Throwable t) {
                String realPath = success ? outFile : path;

                /*图转base64*/
                String base64FromImage = DomeImage.imageToBase64(realPath);
                InsuranceCallBackAlbum callBackAlbum = new InsuranceCallBackAlbum();
                callBackAlbum.setFilePath(realPath);
                callBackAlbum.setBase64Datas(base64FromImage);
                InsuranceCallBackFather<InsuranceCallBackAlbum> callBackFather = new InsuranceCallBackFather<>();
                callBackFather.setCode(0);
                callBackFather.setMsg("success");
                insuranceCallBackForAlum(insureIntentInfo, callBackFather, callBackAlbum);
            }
        });
    }

    /**
     * This mirrors the album flow for camera shots: the original path is used if compression
     * fails, and code 0 is always reported.
     */
    private void fillImagesLogic_clickCamera(final String path, final InSureIntentStartCameraBean insureIntentInfo) {
        final Tiny tiny = Tiny.getInstance();
        tiny.source(path).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean success, String outFile, Throwable t) {
                String realPathForCamera = success ? outFile : path;

                /*图转base64*/
                String base64FromImage = DomeImage.imageToBase64(realPathForCamera);
                InsuranceCallBackCamera callBackCamera = new InsuranceCallBackCamera();
                callBackCamera.setFilePath(realPathForCamera);
                callBackCamera.setBase64Datas(base64FromImage);
                InsuranceCallBackFather<InsuranceCallBackCamera> callBackFather = new InsuranceCallBackFather<>();
                callBackFather.setCode(0);
                callBackFather.setMsg("success");
                insuranceCallBackForCamera(insureIntentInfo, callBackFather, callBackCamera);
            }
        });
    }

    /**
     * Dismisses only when the dialog exists and is showing. A dialog that was never shown or is
     * already closed is left alone.
     */
    private void closeShareDialgBottom(BaseBottomDialog dialogFragment) {
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            dialogFragment.dismissBottomDialog();
        }
    }
}
