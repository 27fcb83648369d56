package com.mimerel.propertyred.ui.usercenter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.AlipayPayBean;
import com.mimerel.propertyred.response.ImgSaveToPhoneAlbumBean;
import com.mimerel.propertyred.response.InSureIntentBrowserPhotoAlbumBean;
import com.mimerel.propertyred.response.InSureIntentStartCameraBean;
import com.mimerel.propertyred.response.InsuranceCallBackFather;
import com.mimerel.propertyred.response.InsuranceShareToThridPlatfromBean;
import com.mimerel.propertyred.response.WechatPayBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;
import org.json.JSONObject;

public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {

    private IWXAPI mWinXinApi;
    private MaterialDialog materialDialogGainBusinessId;
    private HttpListener<JSONObject> httpListener;
    private PicInComplaintChooseCallback picInComplaintChooseCallback;
    private Tiny.FileCompressOptions compressOptions;
    private BetterHandlerInWebView handlerNomal;
    private MaterialDialog materialDialogSubmit;
    private HttpListener<String> httpListenerUpload;
    private BaseBottomDialog shareDialogBottomOutside;

    private WebWatcherReceiver mWebWatcherReceiver;
    private boolean webWatcherReceiverRegistered;
    private ImageSaveToPhoneAlbumSub imageSaveToPhoneAlbumSub;

    private UMShareListener umShareListener;
    private MaterialDialog materialDialog;

    private void methodShareRentAndSellByBusinessId(String businessId) {
        // Any earlier loading dialog is dismissed first, so repeated taps leave only one dialog on
        // screen.
        CommUtils.checkMaterialDialog(materialDialogGainBusinessId);
        materialDialogGainBusinessId = CommUtils.createMaterialDialog(mActivityInstance, "加载中");

        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getShareInfoforRentAndSell(), RequestMethod.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("businessId", businessId);

        request.setDefineRequestBodyForJson(JSON.toJSONString(map));
        // 804 tags this request so httpListener can route the share-info response.
        int responseCode = 804;
        startRequest(responseCode, request, map, httpListener, true, true);
    }

    /**
     * Any earlier chooser is dismissed first. Nothing happens on a pick unless
     * picInComplaintChooseCallback is set. The album choice passes a count of 2.
     */
    private void methodAddComplaintFeedBackImage() {
        CommUtils.checkMaterialDialog(materialDialogSubmit);
        materialDialogSubmit = new MaterialDialog.Builder(mActivityInstance)
                .title("请选择图片")
                .items("相机拍照", "相册选择")
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {//radio选中后的回调
                        if (which == 0) {
                            if (picInComplaintChooseCallback != null) {
                                picInComplaintChooseCallback.clickCamera(which);
                            }
                        } else if (which == 1) {
                            if (picInComplaintChooseCallback != null) {
                                picInComplaintChooseCallback.clickAlbum(which, 2);
                            }
                        }
                        // Returning true accepts the selection.
                        return true;
                    }
                })
                .canceledOnTouchOutside(true)
                .show();
    }

    private void fillImagesLogic(int result, final String _imagePathOriginal) {
        // If compression fails, the uncompressed original is uploaded, so one upload is attempted
        // for every picked path either way.
        Tiny.getInstance().source(_imagePathOriginal).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (!isSuccess) {
                    methodUploadComplaintFeedBackImages(_imagePathOriginal);
                } else {
                    methodUploadComplaintFeedBackImages(outfile);
                }
            }
        });

    }


    private void methodUploadComplaintFeedBackImages(String imagePath) {
        // An empty path sends nothing. Each call uploads exactly one file as the multipart field
        // imageFileList, so three picked images mean three separate requests.
        if (!TextUtils.isEmpty(imagePath)) {
            List<File> list = new ArrayList<>();
            File file = new File(imagePath);
            list.add(file);

            Request<String> request = new StringRequest(Constants.getInstance().uploadImg(), RequestMethod.POST);
            request.add("imageFileList", new FileBinary(new File(imagePath)));
            request.setMultipartFormEnable(true);

            HashMap<String, Object> map = new HashMap<>();
            // The path is stored JSON-encoded, with quotes, so the upload listener can tell which
            // image a response belongs to.
            map.put("key", JSON.toJSONString(imagePath));
            // 604 tags this request so httpListenerUpload can tell upload responses apart.
            int responseCode = 604;
            startRequest(responseCode, request, map, httpListenerUpload, true, true);
        }

    }

    public void clickAlum(int maxSize) {

        // selectCount is maxSize + 1, so a caller passing 2 lets the user tick three images, which
        // matches the three-image cap applied in onResult.
        ImageMultipleWrapper multipleWrapper = (ImageMultipleWrapper) ((ImageMultipleWrapper) ((ImageMultipleWrapper) ((ImageMultipleWrapper) Album.image(mActivityInstance).multipleChoice()).camera(false).columnCount(3)
                .selectCount(maxSize + 1)).widget(Widget.newLightBuilder(mActivityInstance)
                .title("选择图库")
                .statusBarColor(Color.WHITE)
                .toolBarColor(Color.WHITE)
                .mediaItemCheckSelector(Color.BLUE, Color.RED)
                .bucketItemCheckSelector(Color.BLUE, Color.WHITE)
                .buttonStyle(Widget.ButtonStyle.newLightBuilder(mActivityInstance)
                        .setButtonSelector(Color.BLUE, Color.WHITE).build())
                .build()));

        multipleWrapper.onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                // At most three images are uploaded, however many were picked; with more than
                // three, only the first three paths go through compression and upload.
                if (result.size() > 0 && result.size() <= 3) {
                    for (int i = 0; i < result.size(); i++) {
                        fillImagesLogic(1, result.get(i).getPath());
                    }
                } else {
                    ArrayList<AlbumFile> params = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        params.add(result.get(i));
                    }
                    for (int i = 0; i < params.size(); i++) {
                        fillImagesLogic(1, result.get(i).getPath());
                    }
                }
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(@NonNull String result) {
                CommUtils.displayToastShort(mActivityInstance, "取消了");
            }
        }).start();
    }

    private void method_paymentAlipaySDK(final AlipayPayBean _alipayPayBean) {
        // payV2 blocks until the payment UI returns, so it must run off the main thread; the
        // result map comes back to the UI through handlerNomal as message what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebViewNormalActivity.this);
                Map<String, String> result = alipay.payV2(_alipayPayBean.getPayInfo(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handlerNomal.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The receiver is registered only after the payment thread starts, so pressing Home while
        // the payment screen is open closes this page.
        registerReceiver();
    }

    private void registerReceiver() {
        // Both payment paths call this, and the flag keeps repeated payments from registering a
        // second receiver.
        if (webWatcherReceiverRegistered) {
            return;
        }
        mWebWatcherReceiver = new WebWatcherReceiver();
        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mWebWatcherReceiver, filter);
        webWatcherReceiverRegistered = true;
    }

    private void method_paymentWeChatSDK(WechatPayBean weChatParameter) {
        // Any exception while building or sending the request shows a toast instead of crashing
        // the page.
        try {
            PayReq req = new PayReq();
            req.appId = weChatParameter.getAppid();
            req.partnerId = weChatParameter.getPartnerid();
            req.prepayId = weChatParameter.getPrepayid();
            req.nonceStr = weChatParameter.getNoncestr();
            req.timeStamp = weChatParameter.getTimestamp();
            req.packageValue = weChatParameter.getPkg();
            req.sign = weChatParameter.getSign();
            if (mWinXinApi != null) {
                mWinXinApi.sendReq(req);
            }
            // The receiver is registered even when mWinXinApi is null and no request was sent.
            registerReceiver();
        } catch (Exception e) {
            CommUtils.displayToastShort(WebViewNormalActivity.this, "微信支付异常");
        }

    }

    public static void clickImageInWebView(float x, float y, WebView mWebView) {

        // Builds a script that finds the element under (x, y) in page coordinates. An img opens
        // the image preview unless it has preview="no", and an element with class videoWrap opens
        // its src as a video. The page must expose window.imageClick and window.videoClick for
        // these calls to do anything.
        String js = "javascript:(function(){" +
                "var  obj=document.elementFromPoint(" + x + "," + y + ");" +
                "if((obj.src!=null&&obj.nodeName.toLowerCase() == 'img')&&(obj.getAttribute('preview') != 'no')){ window.imageClick.openImage(obj.src);}" +
                "if(obj.getAttribute('src')&&obj.className == 'videoWrap'){ window.videoClick.openVideo(obj.getAttribute('src'));}" +
                "})()";

        if (mWebView != null) {
            mWebView.loadUrl(js);
        }
    }

    /**
     * Handles requests from the web page: camera, album, saving an image, and sharing. Every
     * result or cancel is reported back to the page.
     */
    private final class InsuranceCallBackSub implements InsuranceCallBackInWebView {

        private MaterialDialog materialDialog;

        @Override
        public void intentStartCameraCallBack(int position, final InSureIntentStartCameraBean inSureIntentStartCameraBean) {

            ((ImageCameraWrapper) ((ImageCameraWrapper) ((ImageCameraWrapper) Album.camera(mActivityInstance).image()).filePath(PathUtils.getExternalAppFilesPath() + File.separator + "insurance" + TimeUtils.getNowMills() + ".jpg")).onResult(new Action<String>() {
                @Override
                public void onAction(@NonNull String result) {
                    fillImagesLogic_clickCamera(result, inSureIntentStartCameraBean);
                }
            })).onCancel(new Action<String>() {
                @Override
                public void onAction(@NonNull String result) {
                    CommUtils.displayToastShort(mActivityInstance, "拍照取消了");
                    // Cancelling still answers the page, with code 401 and msg "failure", so the
                    // web side is not left waiting.
                    InsuranceCallBackFather insuranceCallBackFather = new InsuranceCallBackFather();
                    insuranceCallBackFather.setCode(401);
                    insuranceCallBackFather.setMsg("failure");
                    insuranceCallBackForCamera(inSureIntentStartCameraBean, insuranceCallBackFather, null);
                }
            }).start();
        }

        @Override
        public void intentBrowserPhotoAlbumCallBack(int position, final InSureIntentBrowserPhotoAlbumBean inSureIntentBrowserPhotoAlbumBean) {
            ((ImageSingleWrapper) ((ImageSingleWrapper) ((ImageSingleWrapper) ((ImageSingleWrapper) Album.image(mActivityInstance).singleChoice()).camera(false).columnCount(3)).widget(Widget.newLightBuilder(mActivityInstance)
                    .title("选择图库")
                    .statusBarColor(Color.WHITE)
                    .toolBarColor(Color.WHITE)
                    .mediaItemCheckSelector(Color.WHITE, Color.BLUE)
                    .bucketItemCheckSelector(Color.WHITE, Color.BLUE)
                    .buttonStyle(Widget.ButtonStyle.newLightBuilder(mActivityInstance)
                            .setButtonSelector(Color.BLUE, Color.WHITE).build())
                    .build())).onResult(new Action<ArrayList<AlbumFile>>() {
                @Override
                public void onAction(@NonNull ArrayList<AlbumFile> result) {
                    // The picker is single-choice, so only the first entry is used; an empty
                    // result sends nothing back.
                    if (result != null && !result.isEmpty()) {
                        fillImagesLogic_clickAlbum(result.get(0).getPath(), inSureIntentBrowserPhotoAlbumBean);
                    }
                }
            })).onCancel(new Action<String>() {
                @Override
                public void onAction(@NonNull String result) {
                    CommUtils.displayToastShort(mActivityInstance, "选择相册取消了");
                    // Like the camera path, cancelling reports 401 "failure" to the page.
                    InsuranceCallBackFather insuranceCallBackFather = new InsuranceCallBackFather();
                    insuranceCallBackFather.setCode(401);
                    insuranceCallBackFather.setMsg("failure");
                    insuranceCallBackForAlum(inSureIntentBrowserPhotoAlbumBean, insuranceCallBackFather, null);
                }
            }).start();

        }

        @Override
        public void imageSaveToPhoneAlbumCallBack(final String imagePath, final ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
            //保存至手机相册
            imageSaveToPhoneAlbumSub = new ImageSaveToPhoneAlbumSub(imgSaveToPhoneAlbumBean);
            // The SDK 33 (Android 13) branch and the older branch both check
            // MANAGE_EXTERNAL_STORAGE before downloading.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                imageSaveToPhoneAlbumCallBack12(imagePath);
            } else {
                //安卓13
                imageSaveToPhoneAlbumCallBack13(imagePath);
            }

        }

        private void imageSaveToPhoneAlbumCallBack12(String imagePath) {
            if (XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                tryDownload(imagePath);
            } else {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        // The explanation dialog is closed before the system permission prompt
                        // appears.
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant only shows a toast, and the image is not
                                // downloaded.
                                if (!all) {
                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                    return;
                                }
                                tryDownload(imagePath);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);

                                // If the permission was denied with "don't ask again", the system
                                // prompt will not show again, so the user is sent to the app's
                                // permission settings page.
                                if (never) {
                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                } else {
                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                }
                            }
                        });
                    }
                });
            }
        }

        private void imageSaveToPhoneAlbumCallBack13(String imagePath) {
            if (XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                tryDownload(imagePath);
            } else {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        // Same flow as the pre-13 path: close the explanation dialog, then ask the
                        // system.
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant stops here without a download.
                                if (!all) {
                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                    return;
                                }
                                tryDownload(imagePath);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);

                                // If the permission is permanently denied, open the app's
                                // permission settings page.
                                if (never) {
                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                } else {
                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                }
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void shareToThridPlatfromCallBack(final InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean) {
            //分享到第三方平台
            closeShareDialgBottom(shareDialogBottomOutside);
            String shareTitle = insuranceShareToThridPlatfromBean.getShareTitle();
            // A missing title, or the literal text "null", means a plain image share with no
            // bottom sheet.
            if (TextUtils.isEmpty(shareTitle) || TextUtils.equals(shareTitle, "null")) {
                CommUtils.methodShare(mActivityInstance, insuranceShareToThridPlatfromBean.getShareImgUrl().trim().toString(), umShareListener);
            } else {
                shareDialogBottomOutside = BottomDialog.create(getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        if (TextUtils.isEmpty(insuranceShareToThridPlatfromBean.getShareTitle())) {
                            CommUtils.methodShare(mActivityInstance, insuranceShareToThridPlatfromBean.getShareImgUrl(), umShareListener);
                        } else {
                            // 792 selects the titled share layout. The other share callback passes
                            // 791.
                            initShareView(view, insuranceShareToThridPlatfromBean, 792);
                        }
                    }
                }).setLayoutRes(R.layout.paydialogshareinsurance).setDimAmount(0.5f).setCancelOutside(true).setTag("sharedialogshare").show();
            }

        }

        @Override
        public void shareToThridPlatfromForOurCallBack(final InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean) {
            //分享到第三方平台的分享弹窗
            closeShareDialgBottom(shareDialogBottomOutside);
            shareDialogBottomOutside = BottomDialog.create(getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View view) {
                    // 791 selects the share layout for this callback; shareToThridPlatfromCallBack
                    // passes 792.
                    initShareView(view, insuranceShareToThridPlatfromBean, 791);
                }
            }).setLayoutRes(R.layout.paydialogshareinsurance).setDimAmount(0.5f).setCancelOutside(true).setTag("sharedialogshare").show();

        }
    }

    /**
     * Watches system-dialog close broadcasts while a payment is in progress, and finishes this
     * page when the reason is the Home key.
     */
    private class WebWatcherReceiver extends BroadcastReceiver {

        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (!TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                return;
            }
            final String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Other reasons, such as the recent-apps key, leave the page open.
            if (!TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                return;
            }
            // This guard avoids finishing an activity that is already finishing or destroyed.
            if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                ActivityUtils.finishActivity(WebViewNormalActivity.this);
            }
        }

    }

    /**
     * Callbacks for the camera-or-album chooser in methodAddComplaintFeedBackImage. Both receive
     * the chosen list index: 0 for camera, 1 for album.
     */
    interface PicInComplaintChooseCallback {
        void clickCamera(int buttonValue);

        void clickAlbum(int buttonValue, int count);
    }

    /**
     * Bridge callbacks from the web page; InsuranceCallBackSub implements them.
     */
    interface InsuranceCallBackInWebView {
        void intentStartCameraCallBack(int result, InSureIntentStartCameraBean inSureIntentStartCameraBean);

        void intentBrowserPhotoAlbumCallBack(int result, InSureIntentBrowserPhotoAlbumBean inSureIntentBrowserPhotoAlbumBean);

        void imageSaveToPhoneAlbumCallBack(String imagePath, ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean);

        void shareToThridPlatfromCallBack(InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean);

        void shareToThridPlatfromForOurCallBack(InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean);
    }
}
