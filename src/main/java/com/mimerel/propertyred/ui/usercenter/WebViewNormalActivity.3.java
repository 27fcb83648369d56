package com.mimerel.propertyred.ui.usercenter;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.configeng.GifSizeFilter;
import com.mimerel.propertyred.configeng.Glide4Engine;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.enu.OpenMainType;
import com.mimerel.propertyred.event.RxMiddleTitle;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.ImgSaveToPhoneAlbumBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.X5WebView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.utils.SocializeUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.zhongjh.albumcamerarecorder.listener.OnResultCallbackListener;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MultiMedia;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zxy.tiny.Tiny;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts an X5WebView page and adds native helpers around it. It takes images from the camera or
 * album after runtime permission checks and passes their paths to fillImagesLogic. It also listens
 * for RxBus title updates and registers itself on EventBus.
 */
public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {

    //宿主的title
    private ErrorActivity.ToolbarHelper toolbarHandler;
    //webview
    private X5WebView mWebView;
    //微信
    private IWXAPI mWinXinApi;
    //分享的pop
    private MaterialDialog shareDialog;
    //保险工具类在webview界面
    private InsuranceCallBackSub insuranceCallBackSub;
    //权限
    private MaterialDialog materialDialog;
    //压缩
    private Tiny.FileCompressOptions compressOptions;
    //重写的hander类
    private BetterHandlerInWebView handlerNomal;

    // rxjava订阅管理
    private CompositeDisposable mCompositeDisposable;


    /**
     * Saves an image to the album once READ_EXTERNAL_STORAGE is held. If it is already granted,
     * the save runs at once. Otherwise an explanation dialog appears first, and the system prompt
     * starts only from that dialog's confirm action. If insuranceCallBackSub is null, nothing is
     * saved on either path.
     */
    private void imgSaveToPhoneAlbum12(String imageLoadUrl, ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
        if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Closes any dialog still referenced by materialDialog before the field is replaced,
            // so only one explanation dialog is tracked and shown at a time.
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                @Override
                public void doSomeThing() {
                    // The explanation dialog is closed before the system prompt appears, so the
                    // two never overlap.
                    CommUtils.checkMaterialDialog(materialDialog);
                    XXPermissions.with(mActivityInstance)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // A partial grant is treated as a refusal. The user sees a
                                    // toast and the save is not attempted.
                                    if (!allGranted) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    if (insuranceCallBackSub != null) {
                                        insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    // After "don't ask again" the request can no longer show a
                                    // prompt. The settings page is opened instead so the user can
                                    // grant the permission by hand.
                                    if (doNotAskAgain) {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                    } else {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(WebViewNormalActivity.this, permissions)));
                                    }
                                }
                            });
                }
            });
        } else {
            if (insuranceCallBackSub != null) {
                insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
            }
        }
    }


    /**
     * Same flow as imgSaveToPhoneAlbum12, but gated on MANAGE_EXTERNAL_STORAGE.
     */
    private void imgSaveToPhoneAlbum13(String imageLoadUrl, ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
        if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                @Override
                public void doSomeThing() {
                    CommUtils.checkMaterialDialog(materialDialog);
                    XXPermissions.with(mActivityInstance)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (!allGranted) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    if (insuranceCallBackSub != null) {
                                        insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    if (doNotAskAgain) {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                    } else {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(WebViewNormalActivity.this, permissions)));
                                    }
                                }
                            });
                }
            });
        } else {
            if (insuranceCallBackSub != null) {
                insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
            }
        }
    }

    /**
     * Builds a new picker configuration on every call and discards the previous mGlobalSetting, so
     * options from an earlier call do not carry over. If openMainType matches the TYPE_ALBUM
     * upload type, both album and camera settings are applied. Otherwise a value of 0 applies only
     * the camera setting, and any other value applies neither.
     */
    private void openMain(int openMainType) {
        if (null != mGlobalSetting) {
            mGlobalSetting = null;
        }
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        //初始化CameraSetting
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        // This compares against the numeric upload type of the enum, not its ordinal. Callers must
        // pass that same number.
        if (openMainType == OpenMainType.TYPE_ALBUM.getTypeUpLoad()) {
            //初始化AlbumSetting
            AlbumSetting albumSetting = new AlbumSetting(true)
                    .mimeTypeSet(MimeType.ofImage())//限制格式
                    .countable(true)//是否显示数字作为选中编号(true)，还是显示勾号(false)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))//图片gif定制过滤器
                    .originalEnable(true)//图片原图选择
                    .maxOriginalSize(20);
            mGlobalSetting.albumSetting(albumSetting);
            mGlobalSetting.cameraSetting(cameraSetting);
        } else if (openMainType == 0) {
            mGlobalSetting.cameraSetting(cameraSetting);
        }
        // The authority string has to equal the authority of this app's declared FileProvider. If
        // it does not, captured files cannot be turned into content URIs.
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.mimerel.propertyred.fileprovider", "middlelow"))
                .isImageEdit(false)//是否启用图片编辑器
                .theme(R.style.AppTheme_RedCom)
                .imageEngine(new Glide4Engine())//引入第三方图片加载库
                .maxSelectablePerMediaType(9, 9, 9,
                        9, 0, 0, 0);
        mGlobalSetting.forResult(new OnResultCallbackListener() {
                                     @Override
                                     public void onResult(List<? extends LocalFile> mMediaSelectedList) {
                                         // Each selected file is handled on its own. Null entries
                                         // are skipped. Entries with an empty path only raise a
                                         // toast and never reach fillImagesLogic.
                                         for (LocalFile _mediaSelectBean : mMediaSelectedList) {
                                             if (_mediaSelectBean != null) {
                                                 if (!TextUtils.isEmpty(_mediaSelectBean.getPath())) {
                                                     LogUtils.d("itchen-->---图片路径是=>" + _mediaSelectBean.getPath());
                                                     fillImagesLogic(0, _mediaSelectBean.getPath());
                                                 } else {
                                                     ToastUtils.showShort(getResources().getString(R.string.path_image_null));
                                                 }
                                             }
                                         }
                                     }

                                     // Results returned from the preview screen are ignored.
                                     @Override
                                     public void onResultFromPreview(List<? extends MultiMedia> mediaList, boolean isOriginalPic) {

                                     }
                                 }
        );
    }

    /**
     * Clears the field after closing, so a second call does nothing and the closed dialog is no
     * longer referenced.
     */
    private void closeShareDialog() {
        SocializeUtils.safeCloseDialog(shareDialog);
        if (null != shareDialog) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }


    //WebView安全操作方法（区别于异常，针对当前界面是否可用以及WebView状态）
    private boolean canOperateWebView() {
        // Once the activity is finishing or destroyed, the WebView must not be touched. Every
        // safe* helper and tryWebViewGoBack checks this first.
        if (mWebView == null || isFinishing()) {
            return false;
        }
        if (isDestroyed()) {
            return false;
        }
        return true;
    }

    //WebView安全操作方法（区别于异常，针对当前界面是否可用以及WebView状态）
    private void safeEvaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (!canOperateWebView()) {
            return;
        }
        try {
            // A no-op callback is substituted so evaluateJavascript always receives a non-null
            // callback. Callers may pass null when they don't need the result.
            if (resultCallback == null) {
                resultCallback = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 空实现
                    }
                };
            }

            mWebView.evaluateJavascript(script, resultCallback);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    //WebView安全操作方法（区别于异常，针对当前界面是否可用以及WebView状态）
    private void safeLoadUrl(String url) {
        if (!canOperateWebView()) {
            return;
        }
        // Null or empty URLs are dropped without logging.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mWebView.loadUrl(url);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * Returns true only when the WebView actually moved back in its own history. False means
     * nothing was consumed, and the caller should handle back itself.
     */
    private boolean tryWebViewGoBack() {
        if (!canOperateWebView()) {
            return false;
        }
        try {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return false;
    }


    /**
     * Opens the camera once CAMERA is granted. The same dialog-then-request flow is used as for
     * storage.
     */
    void methodAndYanClickCamera() {
        if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.CAMERA)) {
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                @Override
                public void doSomeThing() {
                    CommUtils.checkMaterialDialog(materialDialog);
                    XXPermissions.with(mActivityInstance)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (!allGranted) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    takePhotoCamera();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    if (doNotAskAgain) {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                    } else {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                    }
                                }
                            });
                }
            });
        } else {
            takePhotoCamera();

        }

    }

    /**
     * Below Android 13 (TIRAMISU) the album needs READ_EXTERNAL_STORAGE. From 13 on, this checks
     * MANAGE_EXTERNAL_STORAGE instead. remainNum is passed unchanged to clickAlum on every success
     * path.
     */
    void methodAndYanClickAlbum(int remainNum) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (!allGranted) {
                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        clickAlum(remainNum);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                        if (doNotAskAgain) {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        }
                                    }
                                });
                    }
                });
            } else {
                clickAlum(remainNum);
            }
        } else {
            if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance)
                                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (!allGranted) {
                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        clickAlum(remainNum);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                        if (doNotAskAgain) {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        }
                                    }
                                });
                    }
                });
            } else {
                clickAlum(remainNum);
            }
        }
    }


    /**
     * Each photo goes into the app-specific external files directory. The file is named "repair"
     * plus the current time in milliseconds plus ".jpg", so every shot gets its own name. For
     * example, a capture at 1700000000000 ms becomes repair1700000000000.jpg.
     */
    private void takePhotoCamera() {
        Album.camera(mActivityInstance)
                .image()
                .filePath(PathUtils.getExternalAppFilesPath() + File.separator + "repair" + TimeUtils.getNowMills() + ".jpg")
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // The result path goes to fillImagesLogic with 0, the same first argument
                        // the picker path uses.
                        fillImagesLogic(0, result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        //用户取消
                        CommUtils.displayToastShort(mActivityInstance, getResources().getString(R.string.camera_cancel));
                    }
                })
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because the permission and dialog helpers below take
        // mActivityInstance as their context.
        mActivityInstance = this;
        //键盘弹出时调整布局，初始隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //标记该界面不需要跳转到webviewBulletin界面
        _sessionErrorActivity.setPushToBulletinWebview(false);

        // Created only once. onCreate runs on the main thread, whose looper always exists, so
        // requireNonNull does not throw here.
        if (handlerNomal == null) {
            handlerNomal = new BetterHandlerInWebView(Objects.requireNonNull(Looper.myLooper()), this);
        }
        //压缩
        compressOptions = new Tiny.FileCompressOptions();
        // ARGB_8888 keeps full colour and alpha during compression. Quality 96 out of 100 keeps
        // output close to the source.
        compressOptions.config = Bitmap.Config.ARGB_8888;
        compressOptions.quality = 96;

        preInitX5Core();//提前初始化

        // Loading and views are set up before processExtraData, which reads the launch extras into
        // them.
        initloading();
        initViews();

        processExtraData();

        //rxbus订阅，更新标题
        mCompositeDisposable.add(RxBus.getInstance().toObserverable(RxMiddleTitle.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxMiddleTitle>() {
                    @Override
                    public void accept(RxMiddleTitle mRxMiddleTitleInfo) throws Exception {
                        if (null != mRxMiddleTitleInfo) {
                            // Only messages with code 15 change the title. If the content is null
                            // or empty, the title is cleared to "" rather than left stale.
                            if (mRxMiddleTitleInfo.getMessage() == 15 && toolbarHandler != null) {
                                if (!TextUtils.isEmpty(mRxMiddleTitleInfo.getContentString())) {
                                    toolbarHandler.setTitle(mRxMiddleTitleInfo.getContentString());
                                } else {
                                    toolbarHandler.setTitle("");
                                }
                            }
                        }
                    }
                }));


        insuranceCallBackSub = new WebViewNormalActivity.InsuranceCallBackSub();
        //获取IWXAPI实例，微信注册
        mWinXinApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");//用于分享
        // The app is registered so later share calls through mWinXinApi are accepted.
        if (mWinXinApi != null) {
            mWinXinApi.registerApp("WX_APP_ID_PLACEHOLDER");
        }
        // EventBus throws if the same subscriber registers twice. The check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and sets the navigation bar colour. This runs
        // after the parent's own immersion setup.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)//导航栏颜色
                .init();
    }
}
