package com.mimerel.propertyred.ui.usercenter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.enu.OpenMainType;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.ApiRequestListenerUpload;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.JsBridgeInterface;
import com.mimerel.propertyred.listener.ShareListenerInterface;
import com.mimerel.propertyred.response.ImgSaveToPhoneAlbumBean;
import com.mimerel.propertyred.response.InSureIntentBrowserPhotoAlbumBean;
import com.mimerel.propertyred.response.InSureIntentStartCameraBean;
import com.mimerel.propertyred.response.InsuranceShareToThridPlatfromBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.ProgressView;
import com.mimerel.propertyred.views.X5WebView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMShareListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.zxy.tiny.Tiny;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.json.JSONObject;

/**
 * Hosts an X5WebView page and exposes camera, album, image-save and share actions to it through
 * jsBridgeInterface. Storage and camera permissions are checked before each action is forwarded.
 */
public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter,
        View.OnTouchListener {
    /**
     * Album and camera requests are told apart by these values: 1 for the album and 0 for the
     * camera. Call sites pass them as literals, so changing a value here also means changing those
     * calls.
     */
    public static final int FLAG_PHOTO_ALBUM_SELECTION = 1;
    public static final int FLAG_PHOTO_CAMERA = 0;
    @BindView(R.id.layoutprogressbarnomal)
    MaterialProgressBar materialProgressBar;
    @BindView(R.id.framelayoutwebviewnomal)
    FrameLayout frameLayoutWebviewNomal;
    private int extraCode;
    private ToolbarHelper toolbarHandler;
    private ProgressView progressView;
    /**
     * This is a blank final field. Every constructor must assign it exactly once, or the class
     * will not compile.
     */
    private final int HANDLER_NOMAL_FLAG;
    private final int HANDLER_QCODE_FLAG;
    private final int HANDLER_PROGRESS_FLAG;
    private final int HANDLER_TEXTURL_PRIVACY_POLICY;
    private final int HANDLER_TEXTURL_USER_AGREEMENT;
    private BetterHandlerInWebView handlerNomal;
    private AlertView mAlertView;
    private int productIdPass;
    private int productCountPass;
    private String decorationOrderNumber;
    private String isjumpfrom_hometop_title;
    private String decorationHouseprojectid;
    private String decorationOrderId;
    private String extra_shopstoreid_flag;
    private String extra_availableId_flag;
    /**
     * Starts as an empty string, so it is never null until something reassigns it.
     */
    private  String titleName = "";
    /**
     * This is a blank final field as well. It has to be assigned exactly once in each constructor.
     */
    private final int RXBUS_MIDDLETITLE;
    private MaterialDialog materialDialog;
    private MaterialDialog materialDialogDebug;
    private MaterialDialog shareDialog;
    private MaterialDialog materialDialogGainBusinessId;
    private MaterialDialog shareDialogInside;
    private BaseBottomDialog shareDialogBottomOutside;
    private Tiny.FileCompressOptions compressOptions;
    private String payToken_upLoad;
    /**
     * This value shares 1 with FLAG_PHOTO_ALBUM_SELECTION. The two belong to separate message
     * spaces and must not be compared with each other.
     */
    private static final int SDK_PAY_FLAG = 1;
    private MaterialDialog materialDialogSubmit;
    private Bitmap bitmapShareTemp;
    private ImageSaveToPhoneAlbumSub imageSaveToPhoneAlbumSub;

    float x;
    float y;

    private DownloadRequest mRequest;
    private boolean loadError;
    private CompositeDisposable mCompositeDisposable;

    private IWXAPI mWinXinApi;

    private UMShareListener umShareListener;
    private ApiRequestListenerUpload<String> apiRequestListenerUpload;
    private HttpListener<String> httpListenerUpload;
    private PicInComplaintChooseCallback picInComplaintChooseCallback;
    private String requestCurrentLoadPgeUrl;
    private ShareListenerInterface shareListenerInterface;

    /**
     * 客户端JS交互相关
     */
    private JsBridgeInterface jsBridgeInterface = new JsBridgeInterface() {
        @Override
        public void intentStartCamera(final String data) {
            // The page's JSON is parsed before the permission check. The resulting bean is then
            // captured by the permission callbacks and used after the user answers.
            final InSureIntentStartCameraBean intentStartCameraBean = JSON.toJavaObject(JSON.parseObject(data), InSureIntentStartCameraBean.class);
            /**
             * 启动摄像头，需要动态检测摄像头权限
             */
            if (!XXPermissions.isGranted(mActivityInstance, Permission.CAMERA)) {
                // The dialog is kept in materialDialog so that doSomeThing can close it before the
                // system request. Unlike the album paths, this branch does not dismiss a
                // previously held dialog first.
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance,
                        "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.checkMaterialDialog(materialDialog);

                                XXPermissions.with(mActivityInstance)
                                        // 设置权限代码组
                                        .permission(Permission.CAMERA)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // A partial grant counts as failure. The toast is
                                                // shown and the album or camera flow never starts.
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                    return;
                                                }
                                                /**
                                                 * 跳转开启照相界面
                                                 */
                                                openMain(OpenMainType.TYPE_CAMERA.getTypeUpLoad());
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                // Keeps the library's default handling of a denial
                                                // before the custom toasts run.
                                                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                                // With doNotAskAgain set, the system will not show
                                                // the prompt again. The only way left to grant the
                                                // permission is the app settings page, so the user
                                                // is sent there after the toast.
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                    // 如果是被拒绝的，那么就跳转到应用设置界面去修改权限
                                                    XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                } else {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                }
                                            }
                                        });

                            }
                        });
            } else {
                /**
                 * 跳转开启照相界面
                 */
                if (insuranceCallBackSub != null) {
                    // The 0 here matches FLAG_PHOTO_CAMERA. If insuranceCallBackSub is null, the
                    // page's request is dropped without any feedback.
                    insuranceCallBackSub.intentStartCameraCallBack(0, intentStartCameraBean);
                }
            }
        }

        // Used below API 33. Here READ_EXTERNAL_STORAGE is an ordinary runtime permission, and the
        // system dialog can grant it.
        private void intentBrowserPhotoAlbum12(
                InSureIntentBrowserPhotoAlbumBean intentBrowserPhotoAlbumBean) {
            //12及以下的权限请求
            if (!XXPermissions.isGranted(mActivityInstance, Permission.READ_EXTERNAL_STORAGE)) {
                // Dismiss any dialog still held before the field is overwritten. Otherwise an
                // older dialog would stay on screen with no reference left to close it.
                CommUtils.checkMaterialDialog(materialDialog);

                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance,
                        "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                // Close the explanation dialog first, so it is not left behind the
                                // system permission prompt.
                                CommUtils.checkMaterialDialog(materialDialog);
                                XXPermissions.with(mActivityInstance)
                                        // 设置权限代码组
                                        .permission(Permission.READ_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions,
                                                                  boolean allGranted) {
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                    return;
                                                }
                                                /**
                                                 * 存储权限通过后的逻辑
                                                 */
                                                if (insuranceCallBackSub != null) {
                                                    // The 1 here matches FLAG_PHOTO_ALBUM_SELECTION. It
                                                    // must stay in step with that constant and with the
                                                    // value the callback expects.
                                                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(
                                                            1,
                                                            intentBrowserPhotoAlbumBean);
                                                }

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions,
                                                                 boolean doNotAskAgain) {
                                                OnPermissionCallback.super.onDenied(permissions,
                                                        doNotAskAgain);
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(
                                                            getString(R.string.demo_obtain_permission_donotaskagain),
                                                            PermissionNameConvert.getPermissionNames(mActivityInstance,
                                                                    permissions)));
                                                    // 如果是被拒绝的，那么就跳转到应用设置界面去修改权限
                                                    XXPermissions.startPermissionActivity(mActivityInstance,
                                                            permissions);
                                                } else {
                                                    Toaster.show(String.format(
                                                            getString(R.string.demo_obtain_permission_ondenied),
                                                            PermissionNameConvert.getPermissionNames(
                                                                    WebViewNormalActivity.this,
                                                                    permissions)));
                                                }
                                            }
                                        });

                            }
                        });
            } else {
                /**
                 * 存储权限通过后的逻辑
                 */
                if (insuranceCallBackSub != null) {
                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(1,
                            intentBrowserPhotoAlbumBean);
                }
            }
        }

        // Used on API 33 and above. MANAGE_EXTERNAL_STORAGE is granted on a system settings page
        // rather than through a runtime dialog. The user therefore leaves the app to grant it, and
        // the result comes back through the same callback.
        private void intentBrowserPhotoAlbum13(
                InSureIntentBrowserPhotoAlbumBean intentBrowserPhotoAlbumBean) {
            //13及以上的权限请求
            if (!XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                CommUtils.checkMaterialDialog(materialDialog);

                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance,
                        "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.checkMaterialDialog(materialDialog);
                                XXPermissions.with(mActivityInstance)
                                        // 设置权限代码组
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions,
                                                                  boolean allGranted) {
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                    return;
                                                }
                                                /**
                                                 * 存储权限通过后的逻辑
                                                 */
                                                if (insuranceCallBackSub != null) {
                                                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(
                                                            1,
                                                            intentBrowserPhotoAlbumBean);
                                                }

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions,
                                                                 boolean doNotAskAgain) {
                                                OnPermissionCallback.super.onDenied(permissions,
                                                        doNotAskAgain);
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(
                                                            getString(R.string.demo_obtain_permission_donotaskagain),
                                                            PermissionNameConvert.getPermissionNames(mActivityInstance,
                                                                    permissions)));
                                                    // 如果是被拒绝的，那么就跳转到应用设置界面去修改权限
                                                    XXPermissions.startPermissionActivity(mActivityInstance,
                                                            permissions);
                                                } else {
                                                    Toaster.show(String.format(
                                                            getString(R.string.demo_obtain_permission_ondenied),
                                                            PermissionNameConvert.getPermissionNames(
                                                                    WebViewNormalActivity.this,
                                                                    permissions)));
                                                }
                                            }
                                        });

                            }
                        });
            } else {
                /**
                 * 存储权限通过后的逻辑
                 */
                if (insuranceCallBackSub != null) {
                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(1,
                            intentBrowserPhotoAlbumBean);
                }
            }
        }

        // Entry point called by the page. It only parses the request and picks the permission path
        // by SDK level.
        @Override
        public void intentBrowserPhotoAlbum(String data) {
            final InSureIntentBrowserPhotoAlbumBean intentBrowserPhotoAlbumBean = JSON.toJavaObject(JSON.parseObject(data), InSureIntentBrowserPhotoAlbumBean.class);
            //Build.VERSION_CODES.S_V2 为 12以及12以下
            if (Build.VERSION.SDK_INT < 33) {
                //12及以下权限请求
                intentBrowserPhotoAlbum12(intentBrowserPhotoAlbumBean);
            } else {
                intentBrowserPhotoAlbum13(intentBrowserPhotoAlbumBean);
            }
        }

        @Override
        public void shareToThridPlatfrom(String data) {
            // The parsed share request is passed through unchanged. Nothing happens if
            // insuranceCallBackSub is null.
            final InsuranceShareToThridPlatfromBean type = JSON.toJavaObject(JSON.parseObject(data), InsuranceShareToThridPlatfromBean.class);
            if (insuranceCallBackSub != null) {
                insuranceCallBackSub.shareToThridPlatfromCallBack(type);
            }
        }

        // Saving an image uses the same API 33 threshold as album browsing, so both paths choose
        // their storage permission the same way.
        @Override
        public void imgSaveToPhoneAlbum(String data) {
            // The image URL is read before the version branch. Both the API 33+ path and the older
            // path get the same URL and bean.
            ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean = JSON.toJavaObject(JSON.parseObject(data), ImgSaveToPhoneAlbumBean.class);
            String imgUrl = imgSaveToPhoneAlbumBean.getImgUrl();
            //Build.VERSION_CODES.S_V2 为 12以及12以下
            if (Build.VERSION.SDK_INT < 33) {
                //12及以下权限请求
                imgSaveToPhoneAlbum12(imgUrl, imgSaveToPhoneAlbumBean);
            } else {
                imgSaveToPhoneAlbum13(imgUrl, imgSaveToPhoneAlbumBean);
            }
        }
    };

    private InsuranceCallBackSub insuranceCallBackSub;

    private String webViewFlagBack;

    private int webViewFlag;

    private String webViewFlagBackAccount;

    private int jumpFromFlag;
    private X5WebView mWebView;
    private HttpListener<JSONObject> httpListener;
    private ApiRequestListener<JSONObject> apiRequestListener;

    private WebWatcherReceiver mWebWatcherReceiver;

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered. Keep this flag in step with every register and unregister of
     * mWebWatcherReceiver.
     */
    private boolean webWatcherReceiverRegistered;

    /**
     * flag takes one of the FLAG_PHOTO_* values. count in clickAlbum is the number of pictures
     * that may be picked.
     */
    interface PicInComplaintChooseCallback {
        void clickAlbum(int flag, int count);

        void clickCamera(int flag);
    }

    /**
     * Finishes this activity when the user presses Home. The system signals this with
     * ACTION_CLOSE_SYSTEM_DIALOGS and a "reason" extra of "homekey". Other reasons, or a missing
     * extra, leave the page open.
     */
    private class WebWatcherReceiver extends BroadcastReceiver {

        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // The reason extra can be null or hold other values. TextUtils.equals treats null
                // safely, so only an exact "homekey" match finishes the page.
                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 监测到按home键，销毁界面的逻辑
                    if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                        ActivityUtils.finishActivity(WebViewNormalActivity.this);
                    }
                }
            }
        }
    }
}
