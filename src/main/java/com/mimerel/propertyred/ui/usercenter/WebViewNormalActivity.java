/*
 * Picks one of many page sources from the integer extras flag. Most flags send a POST or GET to a
 * backend address under a request code; the data field of the JSON answer becomes the page
 * address, which reaches the view through handlerNomal as message 202 and then safeLoadUrl. A few
 * flags load an address from the extras directly and append the session token when the address
 * lacks one. Pages call back through four JavaScript objects registered in initViews, and results
 * return to the page as evaluated script calls whose function names come from the page's own JSON.
 * Payment runs through the Alipay SDK on a worker thread or through the WeChat SDK, and either
 * outcome is reported to the page's paymentResult function. Dialog, download and receiver state
 * lives in fields that onDestroy clears, and the web view itself is torn down one second after
 * that.
 */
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

import com.blankj.utilcode.util.ObjectUtils;
import com.mimerel.propertyred.dao.ShopGoodsEntity;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.ShareInfoBean;
import com.mimerel.propertyred.response.ShareInfoTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.response.SuggestionAddImageBean;
import com.mimerel.propertyred.response.SuggestionAddImageTools;
import com.mimerel.propertyred.utils.CommTools;
import com.tencent.smtt.sdk.ValueCallback;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mimerel.propertyred.configeng.GifSizeFilter;
import com.mimerel.propertyred.configeng.Glide4Engine;
import com.mimerel.propertyred.event.RxMiddleTitle;
import com.mimerel.propertyred.listener.RxBus;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
import java.io.File;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mimerel.propertyred.X5CorePreLoadService;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.enu.PayResultToH5;
import com.mimerel.propertyred.event.EventBusAddressKill;
import com.mimerel.propertyred.event.EventBusAddressNotice;
import com.mimerel.propertyred.event.EventFromNoticeDetail;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.PaymentResultSendToH5;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.houserentorsell.HousePublishSubmitActivity;
import com.mimerel.propertyred.ui.suggestion.SuggestionsListActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.mimerel.propertyred.downLoad.Download;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.JsBridgeListener;
import com.mimerel.propertyred.ui.person.PersonMallActivity;
import com.mimerel.propertyred.ui.videoplay.MJavascriptInterface;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.adapter.ShareViewAdapter;
import com.mimerel.propertyred.response.ShareBean;
import com.flyco.roundview.RoundTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mimerel.propertyred.response.EnforceBean;
import com.mimerel.propertyred.response.FarmBean;
import com.tencent.mmkv.MMKV;
import me.shaohui.bottomdialog.BottomDialog;
import android.net.Uri;
import android.view.KeyEvent;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.mimerel.propertyred.downLoad.DownloadCallback;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.response.InsuranceCallBackAlbum;
import com.mimerel.propertyred.response.InsuranceCallBackCamera;
import com.mimerel.propertyred.response.InsuranceCallBackFather;
import com.mimerel.propertyred.utils.DomeImage;
import com.yanzhenjie.nohttp.Headers;
import com.zxy.tiny.callback.FileCallback;
import android.webkit.JavascriptInterface;
import com.alibaba.fastjson.TypeReference;
import com.mimerel.propertyred.event.EventBusPickUpAddress;
import com.mimerel.propertyred.response.AccountPaySubmitBean;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.WebViewJsonObject;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderDetailActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderTransActivity;
import com.mimerel.propertyred.ui.person.OrderHistoryActivity;
import com.mimerel.propertyred.ui.person.PersonDetailFeeActivity;
import android.content.IntentFilter;
import android.os.Message;
import androidx.annotation.NonNull;
import com.alipay.sdk.app.PayTask;
import com.mimerel.propertyred.response.AlipayPayBean;
import com.mimerel.propertyred.response.WechatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.rest.StringRequest;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.afollestad.materialdialogs.DialogAction;
import com.mimerel.propertyred.pay.PayResult;
import java.lang.ref.WeakReference;

/**
 * Hosts an X5WebView page and exposes camera, album, image-save and share actions to it through
 * jsBridgeInterface. Storage and camera permissions are checked before each action is forwarded.
 *
 * Hosts an X5WebView page and adds native helpers around it. It takes images from the camera or
 * album after runtime permission checks and passes their paths to fillImagesLogic. It also listens
 * for RxBus title updates and registers itself on EventBus.
 *
 * Shows a web page in an X5WebView. The toolbar buttons, title handling and close behaviour are
 * chosen by the integer "extra_webview_flag". The class also relays in-app payment results to the
 * page and enlarges images that the user taps.
 *
 * 普通网页,即我的页面节点网页
 *
 * Screen that hosts an X5WebView and implements the download presenter, so images from the page
 * are saved into the camera folder under DCIM. It also drives the share panel and the back
 * navigation, which depends on the webViewFlagBack and webViewFlagBackAccount flags and on
 * jumpFromFlag.
 */
public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter,
        View.OnTouchListener {
    /**
     * Same value as the literal position that the storage-permission paths pass to
     * intentBrowserPhotoAlbumCallBack once access is granted.
     */
    public static final int FLAG_PHOTO_ALBUM_SELECTION = 1;
    /**
     * Same value as the literal position passed to intentStartCameraCallBack, and as the type that
     * makes openMain set up the camera alone.
     */
    public static final int FLAG_PHOTO_CAMERA = 0;
    /**
     * Bound by ButterKnife. tryDownload makes it visible when a download starts and hides it on
     * finish, error or cancel. onDestroy drops the reference, so later callbacks check it for null
     * first.
     */
    @BindView(R.id.layoutprogressbarnomal)
    MaterialProgressBar materialProgressBar;

    /**
     * Holds the X5WebView that initViews adds at full width and height. The delayed teardown
     * scheduled in onDestroy sets it to null after removing the view.
     */
    @BindView(R.id.framelayoutwebviewnomal)
    FrameLayout frameLayoutWebviewNomal;

    /**
     * Read from the "extra_jumpfrom_extracode" extra in initToolBar, with 0 when the extra is
     * absent.
     */
    private int extraCode;
    //宿主的title
    private ToolbarHelper toolbarHandler;
    /**
     * Thin bar added as a child of the web view. onProgressChanged reports the percentage through
     * message 2122, and the handler hides the bar once that value reaches 100.
     */
    private ProgressView progressView;
    /**
     * Message code for loading a plain address. Callers pass the literal 202 to sendMsg, and the
     * handler's case 202 hands the string to safeLoadUrl.
     */
    private final int HANDLER_NOMAL_FLAG = 202;
    /**
     * Message code that the QR helpers in CommUtils receive as the literal 2022; the handler then
     * shows a dialog to open or copy the decoded text.
     */
    private final int HANDLER_QCODE_FLAG = 2022;
    /**
     * Message code for page load progress. The percentage travels in msg.obj as an Integer.
     */
    private final int HANDLER_PROGRESS_FLAG = 2122;
    /**
     * Message code used by flag 743 to load its address; the handler treats it the same way as
     * 202.
     */
    private final int HANDLER_TEXTURL_PRIVACY_POLICY = 2123;
    /**
     * Message code used by flag 742 to load its address; handled the same way as 202.
     */
    private final int HANDLER_TEXTURL_USER_AGREEMENT = 2124;
    //重写的hander类
    private BetterHandlerInWebView handlerNomal;
    //购买用到的属性
    private AlertView mAlertView;
    /**
     * Set by buttonAddToShopCart before the cart request goes out, so the 632 success branch can
     * write the same product into the local cart once the server accepts it.
     */
    private int productIdPass;
    /**
     * Starts at 1 and is overwritten by each add-to-cart call. onDestroy sets it to 0.
     */
    private int productCountPass = 1;
    /**
     * Order number from the extras, sent as "orderNo" in the flag 6 request.
     */
    private String decorationOrderNumber;
    /**
     * Title fallback from the "hometop_title" extra. onReceivedTitle posts it when a listed flag's
     * page reports an empty title.
     */
    private String isjumpfrom_hometop_title;
    /**
     * Sent as "houseProjectId" in the flag 6 request.
     */
    private String decorationHouseprojectid;
    /**
     * Sent as "decorationOrderId" in the flag 6 request.
     */
    private String decorationOrderId;
    /**
     * Store id from the extras. Flag 11 sends it as "storeId", and reads the bundle again only
     * when this field is empty.
     */
    private String extra_shopstoreid_flag;
    /**
     * Card id from the "extra_vipcustomerid_flag" extra. Flags 2620 and 2621 send it as
     * "availableId", and read the bundle again if it is still empty.
     */
    private String extra_availableId_flag;
    /**
     * Toolbar title taken from the "extra_category_id" extra, or empty when there is none.
     */
    private  String titleName = "";
    /**
     * Same value as the message that the RxBus title subscriber in onCreate filters on, and that
     * onReceivedTitle posts.
     */
    private final int RXBUS_MIDDLETITLE = 15;
    //权限
    private MaterialDialog materialDialog;
    /**
     * List dialog created in initViews only for flag 2 when the X5 extension object is
     * unavailable. Its items load two diagnostic pages, clear the cache, open app settings or
     * restart the app.
     */
    private MaterialDialog materialDialogDebug;
    //分享的pop
    private MaterialDialog shareDialog;
    /**
     * Loading dialog shown while request 804 fetches share data. Both the success and the error
     * branch of 804 dismiss it.
     */
    private MaterialDialog materialDialogGainBusinessId;
    /**
     * Progress dialog for shares started from the bottom share panels. shareListenerInterface
     * opens it at start and closes it on any outcome.
     */
    private MaterialDialog shareDialogInside;
    /**
     * The one bottom sheet reference kept at a time. Each new sheet closes the previous one
     * through closeShareDialgBottom before it replaces this field.
     */
    private BaseBottomDialog shareDialogBottomOutside;
    //压缩
    private Tiny.FileCompressOptions compressOptions;
    /**
     * Pay token from the last methodWechatOrAliPay call. Both method_pay_success and
     * method_pay_fail echo it back to the page so the page can match the result to its order.
     */
    private String payToken_upLoad;
    /**
     * Same value as the msg.what that method_paymentAlipaySDK sends, which the handler's case 1
     * reads as an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Dialog that asks the user to pick camera or album for a feedback image.
     */
    private MaterialDialog materialDialogSubmit;
    /**
     * Thumbnail bitmap made by the share panels' Glide loads. onDestroy passes it to
     * BitmapUtil.recycleBitmap.
     */
    private Bitmap bitmapShareTemp;
    /**
     * Receives the outcome of the save started by tryDownload and turns it into a page callback.
     * Each imageSaveToPhoneAlbumCallBack call replaces it with one bound to the newest request
     * bean.
     */
    private ImageSaveToPhoneAlbumSub imageSaveToPhoneAlbumSub;

    /**
     * Touch-down position divided by screen density, kept so that onTouch can measure how far the
     * finger moved before it lifted.
     */
    float x = 0;
    float y = 0;

    /**
     * The download in progress, or null when none is. Every finish, error and cancel callback sets
     * it back to null.
     */
    private DownloadRequest mRequest;
    /**
     * onPageFinished reads it to choose between hiding the loading view and showing the network
     * error view. onDestroy resets it to false.
     */
    private boolean loadError = false;
    // rxjava订阅管理
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    //微信
    private IWXAPI mWinXinApi;

    /**
     * Share callback passed to the CommUtils share helpers, which cover the QR dialog and the
     * image-only share. It keeps the progress dialog in shareDialog open from start to outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Closing first keeps a second start from leaving an earlier dialog on screen with no
            // field pointing at it.
            closeShareDialog();
            if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {//如果弹出对话框之前activity还未被回收则使用shareDialog引用该对话框
                shareDialog = new MaterialDialog.Builder(WebViewNormalActivity.this).content("请稍等~").progress(true, 0).show();
            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success only closes the progress dialog; no message is shown.
            closeShareDialog();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure closes the dialog without showing the error t.
            closeShareDialog();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel closes the dialog the same way as success and failure do.
            closeShareDialog();
        }
    };

    /**
     * Handles answers to the multipart image upload. The switch has a branch for request code 604
     * alone; any other code does nothing on success.
     */
    private ApiRequestListenerUpload<String> apiRequestListenerUpload = new ApiRequestListenerUpload<String>() {
        @Override
        public void onStart(int _what) {
        }

        @Override
        public void addLog(int _what, Request<String> request, Map<String, Object> headers, String _responseMessage) {
            // Log entries go to CommUtils.addLog unchanged.
            CommUtils.addLog(_what, request, headers, _responseMessage);
        }

        @Override
        public void onSuccess(int _what, Response<String> _response, Request<String> request, Map<String, Object> headers) {
            switch (_what) {
                case 604:
                    // The upload answer is parsed from its string form. A null result from the
                    // parser skips the whole branch without any message.
                    SuggestionAddImageTools suggestionAddComplainTools = SuggestionAddImageTools.getSuggestionAddImageTools(_response.get().toString());
                    if (suggestionAddComplainTools != null) {
                        if (suggestionAddComplainTools.getCode() == 20000) {//如果请求数据成功执行如下操作
                            ArrayList<SuggestionAddImageBean> mComplainImages = (ArrayList<SuggestionAddImageBean>) suggestionAddComplainTools.getData();
                            // Each returned image leads to its own script call. For example, two
                            // returned images with addresses a and b make two calls,
                            // reviewImage(["a"]) and then reviewImage(["b"]), each with a
                            // one-element JSON array.
                            if (mComplainImages != null && !mComplainImages.isEmpty()) {
                                for (SuggestionAddImageBean suggestionAddImageBean : mComplainImages) {
                                    String javaScript = "javascript:reviewImage(" + JSON.toJSONString(new String[]{suggestionAddImageBean.getUrl()}) + ")";
                                    // The result of reviewImage is not used, so the callback does
                                    // nothing.
                                    safeEvaluateJavascript(javaScript, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {

                                        }
                                    });
                                }
                            }
                        } else {//如果请求数据成功但是返回的数据是异常值则提示数据异常
                            // A parsed answer whose code is not 20000 goes to onError, which shows
                            // a toast, and is logged with its code and message.
                            apiRequestListenerUpload.onError(_what, suggestionAddComplainTools.getCode(), suggestionAddComplainTools.getMessage());
                            apiRequestListenerUpload.addLog(_what, request, headers, CommUtils.addLogFormatCodeMessage(suggestionAddComplainTools.getCode(), suggestionAddComplainTools.getMessage()));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(int _what, int _responseCode, String _responseMessage) {
            // Every upload error, whatever its code or message, shows the same short
            // connection-failure toast.
            CommUtils.displayToastShort(mActivityInstance, "连接失败，请稍后重试");
        }
    };

    /**
     * Network layer for the upload request. It checks the HTTP status before handing the answer to
     * apiRequestListenerUpload.
     */
    private HttpListener<String> httpListenerUpload = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> headers) {
            // Only status 200 reaches the parser. Any other status shows the connection-failure
            // toast.
            if (response.getHeaders().getResponseCode() == 200) {//请求成功
                if (response != null) {
                    apiRequestListenerUpload.onSuccess(what, response, request, headers);
                }
            } else {
                CommUtils.displayToastShort(mActivityInstance, "连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> headers) {
            // Transport failures go to CommUtils.onFailedUpload, which needs the activity cast to
            // ErrorActivity.
            CommUtils.onFailedUpload((ErrorActivity) mActivityInstance, response);
        }
    };

    /**
     * Links the feedback image chooser to the permission-checked camera and album flows.
     * clickAlbum passes remainNumber on as the album's remaining count.
     */
    private PicInComplaintChooseCallback picInComplaintChooseCallback = new PicInComplaintChooseCallback() {

        @Override
        public void clickCamera(int pos) {
            WebViewNormalActivity.this.methodAndYanClickCamera();
        }

        @Override
        public void clickAlbum(int pos, int remainNumber) {
            WebViewNormalActivity.this.methodAndYanClickAlbum(remainNumber);
        }

    };

    /**
     * Address of the page requested now, set by each flag branch in getServerDatas. onTouch
     * compares it with the combo product and combo order addresses to turn off tap-to-enlarge
     * there. onDestroy clears it.
     */
    private String requestCurrentLoadPgeUrl = "";

    /**
     * Share callback for the bottom panels, wrapped by MyCustomShareListener. It works like
     * umShareListener but uses the separate shareDialogInside field.
     */
    private ShareListenerInterface shareListenerInterface = new ShareListenerInterface() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Any earlier panel progress dialog is closed before a new one is assigned.
            closeShareDialogInSide();
            // A dialog is built only while the activity is alive, because a finished activity
            // cannot host one.
            if (ActivityUtils.isActivityAlive(mActivityInstance)) {
                shareDialogInside = new MaterialDialog.Builder(mActivityInstance).content("请稍等~").progress(true, 0).show();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            closeShareDialogInSide();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            closeShareDialogInSide();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            closeShareDialogInSide();
        }
    };

    /**
     * 客户端JS交互相关
     */
    private JsBridgeInterface jsBridgeInterface = new JsBridgeInterface() {
        // Called by the page through the jsOpenAndroidSystem object. The JSON in data becomes an
        // InSureIntentStartCameraBean, whose callback method name later receives the photo.
        @Override
        public void intentStartCamera(final String data) {
            final InSureIntentStartCameraBean intentStartCameraBean = JSON.toJavaObject(JSON.parseObject(data), InSureIntentStartCameraBean.class);
            /**
             * 启动摄像头，需要动态检测摄像头权限
             */
            if (!XXPermissions.isGranted(mActivityInstance, Permission.CAMERA)) {
                // The explanation dialog comes first. The system prompt appears only after the
                // user confirms, through doSomeThing.
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance,
                        "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                // Dismisses the explanation dialog before the system prompt opens
                                // over it.
                                CommUtils.checkMaterialDialog(materialDialog);

                                // Asks for the camera permission alone. The outcome arrives in
                                // onGranted or onDenied.
                                XXPermissions.with(mActivityInstance)
                                        // 设置权限代码组
                                        .permission(Permission.CAMERA)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // A partial grant shows a toast and stops. The page
                                                // then gets no callback for this request.
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                    return;
                                                }
                                                /**
                                                 * 跳转开启照相界面
                                                 */
                                                if (insuranceCallBackSub != null) {
                                                    // With the permission granted, the camera opens at
                                                    // position 0. The photo is then compressed and sent
                                                    // to the page's callback.
                                                    insuranceCallBackSub.intentStartCameraCallBack(0, intentStartCameraBean);
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                // Runs the default denial handling of
                                                // OnPermissionCallback before the custom toasts.
                                                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                                // With "don't ask again" set, a request would fail
                                                // silently, so the app settings screen opens after
                                                // the toast.
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                    // 如果是被拒绝的，那么就跳转到应用设置界面去修改权限
                                                    XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                } else {
                                                    // A plain denial only shows a toast naming the
                                                    // denied permissions, so the page can ask again
                                                    // later.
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
                    // The permission was already granted, so the camera opens without any dialog.
                    insuranceCallBackSub.intentStartCameraCallBack(0, intentStartCameraBean);
                }
            }
        }

        // Album path for API levels below 33, where reading images needs READ_EXTERNAL_STORAGE.
        private void intentBrowserPhotoAlbum12(
                InSureIntentBrowserPhotoAlbumBean intentBrowserPhotoAlbumBean) {
            //12及以下的权限请求
            if (!XXPermissions.isGranted(mActivityInstance, Permission.READ_EXTERNAL_STORAGE)) {
                // materialDialog is shared by every permission prompt in the activity, so any
                // dialog it still holds is dismissed before the field is replaced.
                CommUtils.checkMaterialDialog(materialDialog);

                // The explanation text names the QR, SD card and album features that need storage
                // access.
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance,
                        "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                // The explanation dialog closes before the system permission
                                // prompt opens.
                                CommUtils.checkMaterialDialog(materialDialog);
                                XXPermissions.with(mActivityInstance)
                                        // 设置权限代码组
                                        .permission(Permission.READ_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions,
                                                                  boolean allGranted) {
                                                // A partial grant shows a toast and ends the flow
                                                // without a page callback.
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                    return;
                                                }
                                                /**
                                                 * 存储权限通过后的逻辑
                                                 */
                                                if (insuranceCallBackSub != null) {
                                                    // Opens the single-choice album at position 1. The
                                                    // picked image is compressed and returned to the
                                                    // page as a path plus Base64 data.
                                                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(
                                                            1,
                                                            intentBrowserPhotoAlbumBean);
                                                }

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions,
                                                                 boolean doNotAskAgain) {
                                                // Default denial handling runs before the toasts
                                                // below.
                                                OnPermissionCallback.super.onDenied(permissions,
                                                        doNotAskAgain);
                                                // A permanent denial sends the user to the app
                                                // settings screen, since the system will not prompt
                                                // again.
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(
                                                            getString(R.string.demo_obtain_permission_donotaskagain),
                                                            PermissionNameConvert.getPermissionNames(mActivityInstance,
                                                                    permissions)));
                                                    // 如果是被拒绝的，那么就跳转到应用设置界面去修改权限
                                                    XXPermissions.startPermissionActivity(mActivityInstance,
                                                            permissions);
                                                } else {
                                                    // A plain denial shows a toast only.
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
                    // Access is already in place, so the album opens at once.
                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(1,
                            intentBrowserPhotoAlbumBean);
                }
            }
        }

        // Used on API 33 and above. READ_MEDIA_IMAGES is asked through a runtime dialog, unless
        // all-files access was granted before; the result comes back through the same callback.
        private void intentBrowserPhotoAlbum13(
                InSureIntentBrowserPhotoAlbumBean intentBrowserPhotoAlbumBean) {
            //13及以上的权限请求
            if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_MEDIA_IMAGES)
                    && !XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                // Clears any earlier prompt held in the shared field before building a new one.
                CommUtils.checkMaterialDialog(materialDialog);

                // Same explanation text as the path for older API levels.
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance,
                        "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                // The explanation dialog closes before the system prompt appears.
                                CommUtils.checkMaterialDialog(materialDialog);
                                // The request names READ_MEDIA_IMAGES alone; all-files access only
                                // counts when it was granted earlier.
                                XXPermissions.with(mActivityInstance)
                                        // 设置权限代码组
                                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions,
                                                                  boolean allGranted) {
                                                // A partial grant stops the flow with a toast.
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                    return;
                                                }
                                                /**
                                                 * 存储权限通过后的逻辑
                                                 */
                                                if (insuranceCallBackSub != null) {
                                                    // Once granted, the album opens the same way as on
                                                    // older API levels.
                                                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(
                                                            1,
                                                            intentBrowserPhotoAlbumBean);
                                                }

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions,
                                                                 boolean doNotAskAgain) {
                                                // Default denial handling runs first.
                                                OnPermissionCallback.super.onDenied(permissions,
                                                        doNotAskAgain);
                                                // A permanent denial opens the settings screen.
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(
                                                            getString(R.string.demo_obtain_permission_donotaskagain),
                                                            PermissionNameConvert.getPermissionNames(mActivityInstance,
                                                                    permissions)));
                                                    // 如果是被拒绝的，那么就跳转到应用设置界面去修改权限
                                                    XXPermissions.startPermissionActivity(mActivityInstance,
                                                            permissions);
                                                } else {
                                                    // A plain denial shows a toast only.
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
                    // Either permission is already granted, so the album opens directly.
                    insuranceCallBackSub.intentBrowserPhotoAlbumCallBack(1,
                            intentBrowserPhotoAlbumBean);
                }
            }
        }

        // Entry point for the page's album request. It parses the request and picks the permission
        // path by API level.
        @Override
        public void intentBrowserPhotoAlbum(String data) {
            // The bean carries the name of the page function that later receives the picked image.
            final InSureIntentBrowserPhotoAlbumBean intentBrowserPhotoAlbumBean = JSON.toJavaObject(JSON.parseObject(data), InSureIntentBrowserPhotoAlbumBean.class);
            //Build.VERSION_CODES.S_V2 为 12以及12以下
            if (Build.VERSION.SDK_INT < 33) {
                //12及以下权限请求
                intentBrowserPhotoAlbum12(intentBrowserPhotoAlbumBean);
            } else {
                // API 33 and above have their own image permission, so they take the other path.
                intentBrowserPhotoAlbum13(intentBrowserPhotoAlbumBean);
            }
        }

        // Share request from the page. No permission is needed, so the parsed bean goes straight
        // to shareToThridPlatfromCallBack.
        @Override
        public void shareToThridPlatfrom(String data) {
            // If the page sends JSON that fastjson cannot map, the bean fields stay null, and the
            // callback then reads them.
            final InsuranceShareToThridPlatfromBean type = JSON.toJavaObject(JSON.parseObject(data), InsuranceShareToThridPlatfromBean.class);
            if (insuranceCallBackSub != null) {
                insuranceCallBackSub.shareToThridPlatfromCallBack(type);
            }
        }

        // Page request to save an image. The image address and the callback name both come from
        // the parsed bean.
        @Override
        public void imgSaveToPhoneAlbum(String data) {
            ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean = JSON.toJavaObject(JSON.parseObject(data), ImgSaveToPhoneAlbumBean.class);
            // This address is later handed to tryDownload as the download source.
            String imgUrl = imgSaveToPhoneAlbumBean.getImgUrl();
            //Build.VERSION_CODES.S_V2 为 12以及12以下
            if (Build.VERSION.SDK_INT < 33) {
                //12及以下权限请求
                imgSaveToPhoneAlbum12(imgUrl, imgSaveToPhoneAlbumBean);
            } else {
                // API 33 and above check a different permission before the save continues.
                imgSaveToPhoneAlbum13(imgUrl, imgSaveToPhoneAlbumBean);
            }
        }
    };

    //保险工具类在webview界面
    private InsuranceCallBackSub insuranceCallBackSub;

    /**
     * Value of the "jumpfrom_payment" extra. checkWebBack treats "wallet", "wallet_password" and
     * "wallet_recharge" as coming from the wallet, and sends back navigation to the mine tab once
     * the page history is used up.
     */
    private String webViewFlagBack = "";

    /*标记*/
    /**
     * 节点类型,按照webViewFlag字段的数字区分
     */
    private int webViewFlag = 0;

    /**
     * Value of the "extra_jumpfrompayaccount" extra. "hasaddress" and "noaddress" change what the
     * back and close buttons post on EventBus and whether page history is used.
     */
    private String webViewFlagBackAccount = "";

    /**
     * Value of the "extra_jumpfrom_where" extra. checkFinish reacts to 304, and buttonBuyNow
     * passes 2630 on to the checkout screen.
     */
    private int jumpFromFlag;
    //webview
    private X5WebView mWebView;

    /**
     * Network layer for every JSON request the activity sends. It checks the HTTP status and
     * passes good answers to apiRequestListener under their request code.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> headers) {
            // Only status 200 is parsed. Any other status shows the network error view.
            if (response.getHeaders().getResponseCode() == 200) {//请求成功
                apiRequestListener.onSuccess(what, response, request, headers);
            } else {
                netWorkError();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> headers) {
            // Transport failures are handled by CommUtils.onFailed, called with the fixed code
            // 201, and then the error view is shown.
            CommUtils.onFailed(WebViewNormalActivity.this, 201, response);
            netWorkError();
        }
    };

    /**
     * Parses JSON answers by request code. Page-address codes go to method_result, while the cart
     * (632), decoration page (671) and share info (804) codes have their own branches.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int _what, Request<JSONObject> request, Map<String, Object> headers, String _responseMessage) {
            // Log entries go to CommUtils.addLog unchanged.
            CommUtils.addLog(_what, request, headers, _responseMessage);
        }

        @Override
        public void onStart(int _what) {
            // Ignores the request code and only hides the loading view. The success branches below
            // call it directly for that reason.
            loadingGone();
        }

        @Override
        public void onSuccess(int _what, Response<JSONObject> _response, Request<JSONObject> request, Map<String, Object> headers) {
            // Codes not listed fall to default and are ignored.
            switch (_what) {
                case 12:
                case 608:
                case 628:
                case 668:
                case 669:
                case 670:
                case 678:
                case 694:
                case 697:
                case 699:
                case 765:
                case 775:
                case 798:
                case 799:
                case 801:
                case 808:
                case 2615:
                case 2616:
                case 2618:
                case 2619:
                case 2620:
                case 2621:
                case 2622:
                case 2623:
                case 2624:
                case 2626:
                case 6270:
                    // Every code here answers a page-source request from getServerDatas. Its data
                    // field is the address to load.
                    method_result(_what, _response, request, headers);
                    break;
                // Answer to the add-to-cart request sent by method_updateWebView.
                case 632: {
                    SingleObjectTools singleObject = SingleObjectTools.getSingleObject(_response.get().toString());
                    // A null or empty parsed object skips the branch without any message.
                    if (!ObjectUtils.isEmpty(singleObject)) {
                        if (singleObject.getCode() == 20000) {
                            //先提示添加成功并更新本地购物车，稍后再关闭提示
                            mCompositeDisposable.add(Observable.just(1, 2)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Integer>() {
                                        // Observable.just(1, 2) delivers two values in order on
                                        // the main thread. The first shows the alert and updates
                                        // the local cart; the second starts the timer that hides
                                        // the alert.
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            // First value: show the confirmation and update the
                                            // local cart.
                                            if (integer == 1) {
                                                // Closes any alert still open so that only the new
                                                // confirmation is on screen.
                                                checkClose();
                                                mAlertView = new AlertView("", "添加成功", null, null, null,
                                                        WebViewNormalActivity.this, AlertView.Style.Alert, null);
                                                mAlertView.setCancelable(true).show();
                                                // The local cart entry takes the product id and
                                                // count stored by buttonAddToShopCart, because the
                                                // server answer does not carry them.
                                                ShopGoodsEntity entity = new ShopGoodsEntity();
                                                entity.setProductid(String.valueOf(productIdPass));
                                                entity.setNumber(productCountPass);
                                                // Stores the item in the local cart kept by the
                                                // session object.
                                                _sessionErrorActivity.insertShopCar(entity, WebViewNormalActivity.this);
                                                // Writes the current total back through its own
                                                // setter.
                                                _sessionErrorActivity.setTotalNumber(_sessionErrorActivity.getTotalNumber());
                                            } else if (integer == 2) {
                                                // Second value: the alert stays up for 500 ms and
                                                // then closes. For example, the user sees the
                                                // confirmation for about half a second.
                                                mCompositeDisposable.add(Observable.timer(500L, TimeUnit.MILLISECONDS)
                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) throws Exception {
                                                                // Closes the confirmation if it is still showing and
                                                                // clears the field.
                                                                checkClose();
                                                            }
                                                        }));
                                            }
                                        }
                                    }));
                        } else {
                            // A failed cart answer is shown through onError, which uses an alert
                            // for code 632, and is logged.
                            apiRequestListener.onError(_what, singleObject.getCode(), singleObject.getMessage());
                            apiRequestListener.addLog(_what, request, headers, CommUtils.addLogFormatCodeMessage(singleObject.getCode(), singleObject.getMessage()));
                        }
                    }
                    break;
                }
                // Answer to the flag 10 request. Its data field is the address to load.
                case 671: {
                    SingleObjectTools singleObject = SingleObjectTools.getSingleObject(_response.get().toString());
                    if (singleObject != null) {
                        if (singleObject.getCode() == 20000) {
                            String loadUrl = singleObject.getData();
                            // Hides the loading view before the page starts to load.
                            onStart(_what);
                            if (!TextUtils.isEmpty(loadUrl)) {
                                // With handlerNomal present, the address goes straight to
                                // method_loadUrl. Otherwise the load is deferred by one
                                // main-thread emission, and the last branch calls it directly.
                                if (handlerNomal != null) {
                                    method_loadUrl(loadUrl);
                                } else if (mCompositeDisposable != null) {
                                    //切换到主线程再加载
                                    mCompositeDisposable.add(Observable.just(1)
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Integer>() {
                                                @Override
                                                public void accept(Integer integer) throws Exception {
                                                    if (integer == 1) {
                                                        method_loadUrl(loadUrl);
                                                    }
                                                }
                                            }));
                                } else {
                                    method_loadUrl(loadUrl);
                                }
                            } else {
                                // An empty address shows the server message as a toast, and the
                                // view stays as it is.
                                CommUtils.displayToastShort(WebViewNormalActivity.this, singleObject.getMessage());
                            }
                        } else {
                            // A failed answer is logged and shown through onError.
                            apiRequestListener.onError(_what, singleObject.getCode(), singleObject.getMessage());
                            apiRequestListener.addLog(_what, request, headers, CommUtils.addLogFormatCodeMessage(singleObject.getCode(), singleObject.getMessage()));
                        }
                    }
                    break;
                }
                // Answer to the share-info request sent by methodShareRentAndSellByBusinessId.
                case 804: {
                    ShareInfoTools shareInfoTools = ShareInfoTools.getShareInfoTools(_response.get().toString());
                    if (shareInfoTools != null) {
                        if (shareInfoTools.getCode() == 20000) {
                            // The loading dialog opened before the request closes on both success
                            // and failure.
                            CommUtils.checkMaterialDialog(materialDialogGainBusinessId);
                            // Hides the loading view. onStart ignores the code passed to it.
                            onStart(6380);
                            ShareInfoBean shareInfoBean = shareInfoTools.getData();
                            if (shareInfoBean != null) {
                                // Opens the bottom share sheet only when the answer includes share
                                // data.
                                createShareDialogForRentAndSell(shareInfoBean);
                            }
                        } else {
                            // Closes the loading dialog before the error is shown.
                            CommUtils.checkMaterialDialog(materialDialogGainBusinessId);
                            apiRequestListener.onError(_what, shareInfoTools.getCode(), shareInfoTools.getMessage());
                            apiRequestListener.addLog(_what, request, headers, CommUtils.addLogFormatCodeMessage(shareInfoTools.getCode(), shareInfoTools.getMessage()));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Error path for every JSON answer that is not code 20000.
        @Override
        public void onError(int _what, int _responseCode, String _responseMessage) {
            // Cart and share errors show an alert and leave the current page in place. Any other
            // code also switches to the network error view, because those requests were meant to
            // bring the page itself.
            if (_what == 632 || _what == 804) {
                // CommTools.errorTokenOrEqument gets the code first and is given the alert as its
                // follow-up step.
                CommTools.errorTokenOrEqument(mActivityInstance, _responseCode, _responseMessage, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommTools.errorAlertViewFullAll(mActivityInstance, _responseCode, _responseMessage);
                    }
                });
            } else {
                // For the other request codes, the follow-up step is CommUtils.onError instead of
                // the alert.
                CommTools.errorTokenOrEqument(mActivityInstance, _responseCode, _responseMessage, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(true, WebViewNormalActivity.this, _responseCode, _responseMessage);
                    }
                });
                // The error view replaces the page, since the requested page address never
                // arrived.
                netWorkError();
            }
        }
    };

    /**
     * Receiver that finishes the activity when the home key is pressed during a payment.
     * registerReceiver creates and registers it.
     */
    private WebWatcherReceiver mWebWatcherReceiver;

    /**
     * Set when the receiver is registered, so that onDestroy unregisters only a receiver that was
     * registered, and registerReceiver never registers twice.
     */
    private boolean webWatcherReceiverRegistered;

    /**
     * Save path for API levels below 33. READ_EXTERNAL_STORAGE must be granted before the save
     * continues in insuranceCallBackSub.
     */
    private void imgSaveToPhoneAlbum12(String imageLoadUrl, ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
        if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Any prompt still held in the shared field is dismissed before a new one is assigned.
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                @Override
                public void doSomeThing() {
                    // The explanation dialog closes before the system prompt.
                    CommUtils.checkMaterialDialog(materialDialog);
                    XXPermissions.with(mActivityInstance)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // A partial grant stops the save with a toast, and the page
                                    // gets no callback.
                                    if (!allGranted) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    if (insuranceCallBackSub != null) {
                                        // Continues the save, which then checks storage access a
                                        // second time before downloading.
                                        insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    // A permanent denial opens the settings screen after the
                                    // toast.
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
                // Already granted, so the save continues at once.
                insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
            }
        }
    }

    /**
     * Save path for API 33 and above. It asks for all-files access, and the download step that
     * follows checks the same permission again.
     */
    private void imgSaveToPhoneAlbum13(String imageLoadUrl, ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
        if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // Dismisses the earlier prompt before the field is replaced.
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
                                    // Partial grant stops the flow.
                                    if (!allGranted) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    if (insuranceCallBackSub != null) {
                                        // Continues to the download step once access is in place.
                                        insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    // A permanent denial opens the settings screen.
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
                // All-files access is already granted, so the save continues.
                insuranceCallBackSub.imageSaveToPhoneAlbumCallBack(imageLoadUrl, imgSaveToPhoneAlbumBean);
            }
        }
    }

    /**
     * Builds the picker settings in mGlobalSetting for images. Every selected file is handed to
     * fillImagesLogic for compression and upload.
     */
    private void openMain(int openMainType) {
        // Any earlier setting is dropped so that this call builds a fresh one.
        if (null != mGlobalSetting) {
            mGlobalSetting = null;
        }
        // Limits the picker to images.
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        //初始化CameraSetting
        CameraSetting cameraSetting = new CameraSetting();
        // The camera part is also limited to images.
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        // The album type adds both album and camera settings; type 0 adds the camera only. Any
        // other type value adds neither.
        if (openMainType == OpenMainType.TYPE_ALBUM.getTypeUpLoad()) {
            //初始化AlbumSetting
            AlbumSetting albumSetting = new AlbumSetting(true)
                    .mimeTypeSet(MimeType.ofImage())//限制格式
                    .countable(true)//是否显示数字作为选中编号(true)，还是显示勾号(false)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))//图片gif定制过滤器
                    .originalEnable(true)//图片原图选择
                    .maxOriginalSize(20);
            // The album setting is applied first and the camera setting right after it.
            mGlobalSetting.albumSetting(albumSetting);
            mGlobalSetting.cameraSetting(cameraSetting);
        } else if (openMainType == 0) {
            mGlobalSetting.cameraSetting(cameraSetting);
        }
        // Saves captured files through the app's file provider authority, with the image editor
        // turned off, the app theme and the Glide engine.
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.mimerel.propertyred.fileprovider", "middlelow"))
                .isImageEdit(false)//是否启用图片编辑器
                .theme(R.style.AppTheme_RedCom)
                .imageEngine(new Glide4Engine())//引入第三方图片加载库
                .maxSelectablePerMediaType(9, 9, 9,
                        9, 0, 0, 0);
        // Results arrive as a list of local files.
        mGlobalSetting.forResult(new OnResultCallbackListener() {
                                     @Override
                                     public void onResult(List<? extends LocalFile> mMediaSelectedList) {
                                         // Null entries are skipped. An entry with an empty path
                                         // shows a toast, while each entry with a path is
                                         // compressed and uploaded on its own.
                                         for (LocalFile _mediaSelectBean : mMediaSelectedList) {
                                             if (_mediaSelectBean != null) {
                                                 if (!TextUtils.isEmpty(_mediaSelectBean.getPath())) {
                                                     LogUtils.d("itchen-->---图片路径是=>" + _mediaSelectBean.getPath());
                                                     // The first argument of fillImagesLogic has no
                                                     // effect on the upload.
                                                     fillImagesLogic(0, _mediaSelectBean.getPath());
                                                 } else {
                                                     ToastUtils.showShort(getResources().getString(R.string.path_image_null));
                                                 }
                                             }
                                         }
                                     }

                                     @Override
                                     public void onResultFromPreview(List<? extends MultiMedia> mediaList, boolean isOriginalPic) {

                                     }
                                 }
        );
    }

    /**
     * Closes the dialog through the share library helper and then dismisses it directly. Setting
     * the field to null makes later calls do nothing.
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
        // Any operation on the view is skipped once it is gone or the activity is finishing or
        // destroyed. The safe* helpers below check this so that late callbacks do nothing.
        if (mWebView == null || isFinishing()) {
            return false;
        }
        // Checked on its own because a destroyed activity may not yet report itself as finishing.
        if (isDestroyed()) {
            return false;
        }
        return true;
    }

    //WebView安全操作方法（区别于异常，针对当前界面是否可用以及WebView状态）
    private void safeEvaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // Scripts sent after teardown are dropped without any error.
        if (!canOperateWebView()) {
            return;
        }
        try {
            // A no-op callback takes the place of a null one, so evaluateJavascript always
            // receives a callback.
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
            // Any Throwable, not only an Exception, is logged and swallowed, so a failing script
            // call cannot crash the activity.
            LogUtils.e(e);
        }
    }

    //WebView安全操作方法（区别于异常，针对当前界面是否可用以及WebView状态）
    private void safeLoadUrl(String url) {
        // Loads requested after teardown are dropped.
        if (!canOperateWebView()) {
            return;
        }
        // An empty address is ignored here. The handler cases check for an empty string first and
        // show the error view instead.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mWebView.loadUrl(url);
        } catch (Throwable e) {
            // A failing load is logged and swallowed.
            LogUtils.e(e);
        }
    }

    /**
     * Returns true only when a history step was actually taken. Back handlers use this to choose
     * between going back in the page and leaving the screen.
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
        // With no history, or when the view cannot be used, the caller goes on with its own exit
        // logic.
        return false;
    }

    /**
     * Camera branch of the feedback image chooser. It ends in takePhotoCamera once the camera
     * permission is in place.
     */
    void methodAndYanClickCamera() {
        if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.CAMERA)) {
            // Replaces any earlier prompt in the shared field.
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                @Override
                public void doSomeThing() {
                    // The explanation dialog closes before the system prompt.
                    CommUtils.checkMaterialDialog(materialDialog);
                    XXPermissions.with(mActivityInstance)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // Partial grant shows a toast and stops.
                                    if (!allGranted) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    // With the permission granted, the camera opens for a feedback
                                    // photo.
                                    takePhotoCamera();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                    // A permanent denial opens the settings screen.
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
            // Already granted, so the camera opens at once.
            takePhotoCamera();

        }

    }

    /**
     * Below Android 13 (TIRAMISU) the album needs READ_EXTERNAL_STORAGE. From 13 on, this checks
     * READ_MEDIA_IMAGES instead, or all-files access granted before. remainNum is passed unchanged
     * to clickAlum on every success path.
     */
    void methodAndYanClickAlbum(int remainNum) {
        // The split follows the Android 13 image permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                CommUtils.checkMaterialDialog(materialDialog);
                // The explanation dialog opens first, and the system prompt follows only if the
                // user confirms.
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
                                        // remainNum goes on to clickAlum, which allows one more
                                        // pick than this number.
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
            // Either permission is enough. For example, a device with all-files access but without
            // READ_MEDIA_IMAGES opens the album with no prompt.
            if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_MEDIA_IMAGES)
                    && !XXPermissions.isGranted(mActivityInstance, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance)
                                .permission(Manifest.permission.READ_MEDIA_IMAGES)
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
     * Opens the library camera and writes the photo under the app's external files folder as
     * "repair" plus the current milliseconds plus ".jpg", so each shot gets a new file name.
     */
    private void takePhotoCamera() {
        Album.camera(mActivityInstance)
                .image()
                .filePath(PathUtils.getExternalAppFilesPath() + File.separator + "repair" + TimeUtils.getNowMills() + ".jpg")
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // The photo path goes to compression and upload, the same as album picks.
                        fillImagesLogic(0, result);
                    }
                })
                .onCancel(new Action<String>() {
                    // A cancelled capture only shows a toast; nothing is uploaded.
                    @Override
                    public void onAction(String result) {
                        //用户取消
                        CommUtils.displayToastShort(mActivityInstance, getResources().getString(R.string.camera_cancel));
                    }
                })
                .start();
    }

    /**
     * Sets up the handler, compression options, web view and extras, then subscribes to title
     * updates, registers the WeChat API and joins EventBus, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inner callbacks use this field as their context, so it is set before anything else runs.
        mActivityInstance = this;
        //键盘弹出时调整布局，初始隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //标记该界面不需要跳转到webviewBulletin界面
        _sessionErrorActivity.setPushToBulletinWebview(false);

        // The handler is created once and bound to the looper of the thread running onCreate,
        // which is the main thread, so its messages touch views on that thread.
        if (handlerNomal == null) {
            handlerNomal = new BetterHandlerInWebView(Objects.requireNonNull(Looper.myLooper()), this);
        }
        //压缩
        compressOptions = new Tiny.FileCompressOptions();
        // Every Tiny compression in this activity uses these options: full ARGB_8888 colour and
        // quality 96.
        compressOptions.config = Bitmap.Config.ARGB_8888;
        compressOptions.quality = 96;

        // Starts the X5 preload service before the web view is built.
        preInitX5Core();//提前初始化

        // The loading view is set up before initViews builds the web view, and before
        // processExtraData starts a request that will hide it.
        initloading();
        // initViews must run before processExtraData, because the page request loads its answer
        // into mWebView.
        initViews();

        // Reads the extras into fields and starts the page request.
        processExtraData();

        //rxbus订阅，更新标题
        mCompositeDisposable.add(RxBus.getInstance().toObserverable(RxMiddleTitle.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxMiddleTitle>() {
                    @Override
                    public void accept(RxMiddleTitle mRxMiddleTitleInfo) throws Exception {
                        // Only messages tagged 15 change the title, and only while toolbarHandler
                        // exists; onDestroy sets toolbarHandler to null.
                        if (null != mRxMiddleTitleInfo) {
                            if (mRxMiddleTitleInfo.getMessage() == 15 && toolbarHandler != null) {
                                if (!TextUtils.isEmpty(mRxMiddleTitleInfo.getContentString())) {
                                    toolbarHandler.setTitle(mRxMiddleTitleInfo.getContentString());
                                } else {
                                    // An empty title string clears the toolbar title.
                                    toolbarHandler.setTitle("");
                                }
                            }
                        }
                    }
                }));


        // Created after initViews. Every bridge call checks it for null, so a page call that
        // arrives earlier does nothing.
        insuranceCallBackSub = new WebViewNormalActivity.InsuranceCallBackSub();
        //获取IWXAPI实例，微信注册
        mWinXinApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");//用于分享
        if (mWinXinApi != null) {
            // The same app id is used to create the handle and to register the app.
            mWinXinApi.registerApp("WX_APP_ID_PLACEHOLDER");
        }
        // EventBus throws when a subscriber registers twice, so the registration is guarded; this
        // subscription delivers the WeChat payment results.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Places the toolbar under the status bar with system window fitting and sets the navigation
     * bar colour.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)//导航栏颜色
                .init();
    }

    /**
     * Builds the toolbar from the extras alone. It reads the bundle itself, so it does not depend
     * on processExtraData having run.
     */
    @Override
    protected void initToolBar(ErrorActivity.ToolbarHelper toolbarHelper) {
        this.toolbarHandler = toolbarHelper;
        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, webViewFlag stays 0, the title is empty and no close or right button is
        // added.
        if (null != bundle) {
            //标题
            titleName = bundle.getString("extra_category_id", "");
            //这个标志，是判断从哪里跳转过来的
            webViewFlag = bundle.getInt("extra_webview_flag");
            extraCode = bundle.getInt("extra_jumpfrom_extracode");
            // Can be null; the TextUtils.equals checks in checkWebBack handle null.
            webViewFlagBack = bundle.getString("jumpfrom_payment");
        }

        // The scan button is always hidden on this screen.
        toolbarHelper.setLayoutSao(false, null);
        toolbarHelper.setTitle(titleName);
        //返回上一个页面
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWebBack();
            }
        });
        // Only these flags get a close button, which leaves the screen whatever page history the
        // web view holds.
        if (webViewFlag == 1 || webViewFlag == 7 || webViewFlag == 8 || webViewFlag == 2614 || webViewFlag == 2617 || webViewFlag == 10 ||
                webViewFlag == 2616 || webViewFlag == 2618 || webViewFlag == 11 || webViewFlag == 2619 || webViewFlag == 2620 ||
                webViewFlag == 2621 || webViewFlag == 2623 || webViewFlag == 2624 || webViewFlag == 12 || webViewFlag == 2626 ||
                webViewFlag == 2627 || webViewFlag == 2629 || webViewFlag == 774 || webViewFlag == 776 || webViewFlag == 14 ||
                webViewFlag == 2630 || webViewFlag == 2631 || webViewFlag == 800 || webViewFlag == 807 || webViewFlag == 743
                || webViewFlag == 899 || webViewFlag == 900 || webViewFlag == 8000) {
            //关闭
            toolbarHelper.setLayoutClose(true, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before the screen closes.
                    KeyboardUtils.hideSoftInput(WebViewNormalActivity.this);
                    // Address flows tell the caller what happened: "noaddress" posts
                    // EventBusAddressKill 3040 and "hasaddress" posts EventBusAddressNotice 3041.
                    if (TextUtils.equals(webViewFlagBackAccount, "noaddress")) {
                        EventBus.getDefault().post(new EventBusAddressKill(3040));
                    } else if (TextUtils.equals(webViewFlagBackAccount, "hasaddress")) {
                        EventBus.getDefault().post(new EventBusAddressNotice(3041));
                    }
                    // If the screen was opened from a push or an advert, this opens the home
                    // screen and may finish the activity first.
                    checkJumpFromWhere();
                    // The alive check avoids a second finish when checkJumpFromWhere has already
                    // finished the activity.
                    if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                        ActivityUtils.finishActivity(WebViewNormalActivity.this);
                    }
                }
            });
        } else {
            // All other flags hide the close button.
            toolbarHelper.setLayoutClose(false, "", null);
        }
        // Each flag below adds one right-hand button with its own action; all other flags hide it.
        if (webViewFlag == 2619) {
            toolbarHelper.setLayoutRight(true, 3, "去买卡", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Fast double taps are ignored so that the mall does not open twice.
                    if (!DoubleClickListener.isFastDoubleClick()) {
                        methodToPersonMallActivity();
                    }
                }
            });
        } else if (webViewFlag == 2622) {
            //建议 提交
            toolbarHelper.setLayoutRight(true, 4, "我的提交", new ClickUtils.OnDebouncingClickListener() {

                @Override
                public void onDebouncingClick(View v) {
                    // Opens the list of the user's own submissions.
                    ActivityUtils.startActivity(SuggestionsListActivity.class);
                }
            });
        } else if (webViewFlag == 2630) {
            toolbarHelper.setLayoutRight(true, 4, "我的订单", new ClickUtils.OnDebouncingClickListener() {

                @Override
                public void onDebouncingClick(View v) {
                    // Opens the order list through CommTools with its title.
                    CommTools.method_sendWater_myOrderList("我的订单");
                }
            });
        } else if (webViewFlag == 800) {
            //发布房源
            toolbarHelper.setLayoutRight(true, 4, "发布房源", new ClickUtils.OnDebouncingClickListener() {

                @Override
                public void onDebouncingClick(View v) {
                    // Opens the listing form with an empty bundle.
                    ActivityUtils.startActivity(new Bundle(), HousePublishSubmitActivity.class);
                }
            });
        } else if (webViewFlag == 8000) {//云供销商业街
            // Debug log for the flag 8000 branch.
            LogUtils.d("devtag-->云供销商业街");
            toolbarHelper.setLayoutRight(true, 4, "购物车", new ClickUtils.OnDebouncingClickListener() {

                @Override
                public void onDebouncingClick(View v) {
                    Bundle bundle = new Bundle();
                    // loginkey 6740 tells HomeMainActivity which tab to show; the same value is
                    // used by methodJumpToShopCart.
                    bundle.putInt("loginkey", 6740);
                    ActivityUtils.startActivity(bundle, HomeMainActivity.class);
                    //关闭当前webView
                    methodBack();
                }
            });
        } else {
            // No right-hand button for any other flag.
            toolbarHelper.setLayoutRight(false, 0, "", null);
        }
    }

    /**
     * Starts X5CorePreLoadService so the web kernel can load ahead of the first page.
     */
    private void preInitX5Core() {
        try {
            Intent intent1 = new Intent(mActivityInstance, X5CorePreLoadService.class);
            // Any exception from starting the service is ignored, and the page still opens.
            startService(intent1);
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the layout at default font size. When the system font scale is not 1, the
     * configuration is reset to defaults before the Resources object is returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, a user font scale of 1.3 is replaced by the defaults, so text and web
        // content keep their designed size.
        if (res.getConfiguration().fontScale != 1) {
            //非默认值
            Configuration config = new Configuration();
            config.setToDefaults();
            // Updating here affects every later lookup through this Resources object, not only
            // this call.
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Turns on hardware acceleration for the window before the content layout id is returned.
     */
    @Override
    protected int getContentViewId() {
        try {
            // Build.VERSION.SDK is the API level as a string, so it is parsed before the
            // comparison. A parse failure is caught and logged below.
            int currVersion = Integer.parseInt(Build.VERSION.SDK);
            //开启硬件加速
            if (currVersion >= Build.VERSION_CODES.HONEYCOMB) {
                // Hardware acceleration is requested in both the flag and its mask.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Layout that holds the progress bar and the web view container.
        return R.layout.activity_web_view_normal;
    }

    /**
     * Acts on a parsed page-source answer. Code 20000 loads its data as the page address; any
     * other code goes to onError and the log.
     */
    private void method_handlerData(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params, SingleObjectTools tools) {
        switch (tools.getCode()) {
            case 20000:
                // Notice pages first tell listeners, through EventFromNoticeDetail 316 with 319
                // and the notice id, that the notice was opened.
                if (webViewFlag == 1) {
                    Bundle bundle = getIntent().getExtras();
                    if (null != bundle) {
                        EventBus.getDefault().post(new EventFromNoticeDetail(316, bundle.getString("extra_webview_noticeid"), 319));
                    }
                }
                if (null != apiRequestListener) {
                    // Hides the loading view before the page itself starts to load.
                    apiRequestListener.onStart(what);
                }
                String data = tools.getData();
                if (!TextUtils.isEmpty(data)) {
                    // Notice addresses get a share-type parameter. For example, an address ending
                    // in "?id=5" becomes "?id=5&appShareType=RedProperty"; the code assumes the
                    // address already has a query part.
                    if (webViewFlag == 1) {
                        method_loadUrl(data + "&appShareType=RedProperty");
                    } else {
                        method_loadUrl(data);
                    }
                } else {
                    // An empty address shows the error view together with the server message.
                    netWorkError();
                    CommUtils.displayToastShort(WebViewNormalActivity.this, tools.getMessage());
                }
                break;
            default:
                // A non-20000 code is shown and logged, and no page loads.
                apiRequestListener.onError(what, tools.getCode(), tools.getMessage());
                apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(tools.getCode(), tools.getMessage()));
                break;
        }
    }

    /**
     * Re-reads the extras when the activity is brought back with a new intent, then requests the
     * new page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because processExtraData and getServerDatas read getIntent().
        setIntent(intent);
        processExtraData();
    }

    /**
     * Copies the extras into fields, overwriting earlier values, then calls gainDatas to request
     * the page.
     */
    private void processExtraData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The flag is read again here, so a new intent can switch which page is requested.
            webViewFlag = bundle.getInt("extra_webview_flag");
            //跳转的来源
            jumpFromFlag = bundle.getInt("extra_jumpfrom_where");
            // Each getString below leaves its field null when the key is absent.
            isjumpfrom_hometop_title = bundle.getString("hometop_title");
            decorationOrderId = bundle.getString("extra_order_id");
            decorationOrderNumber = bundle.getString("extra_order_number");
            decorationHouseprojectid = bundle.getString("extra_order_houseprojectid");
            extra_shopstoreid_flag = bundle.getString("extra_shopstoreid_flag");
            extra_availableId_flag = bundle.getString("extra_vipcustomerid_flag");

            webViewFlagBackAccount = bundle.getString("extra_jumpfrompayaccount");
        }
        // With no network, gainDatas shows the error view instead of sending the request.
        gainDatas();
    }

    /**
     * Resumes the web view's timers and media, then closes any share progress dialog still open
     * after returning from another app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }
        // Share callbacks do not always arrive after a switch to another app, so the dialog is
        // closed here as well.
        closeShareDialog();
    }

    /**
     * 设置WebView的WebViewClient和WebChromeClient
     */
    private void findWebView() {
        // Installs the page and chrome clients. initViews calls it, and so does onClickNoData
        // before retrying, which replaces the clients.
        if (null != mWebView) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    //证书校验失败时不继续加载
                    handler.cancel();
                }

                //拦截URL加载数据
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Navigation is always handled here (the method returns true). URLs starting
                    // with "http" (which also covers "https") load in this same view, with its JS
                    // bridges, only on the backend's host or the host of the page shown now; others
                    // open in the browser. Other schemes are dropped. An empty URL shows the
                    // network error view.
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("http") || url.startsWith("https")) {
                            String host = Uri.parse(url).getHost();
                            // view.getUrl() can be null. String.valueOf then makes "null", whose
                            // parsed host is null, so in that case only the backend host matches.
                            if (host != null && (host.equalsIgnoreCase(Uri.parse(Constants.getInstance().getPublic_url_prefix()).getHost())
                                    || host.equalsIgnoreCase(Uri.parse(String.valueOf(view.getUrl())).getHost()))) {
                                view.loadUrl(url);
                            } else {
                                // Addresses on other hosts open in the system browser through
                                // ACTION_VIEW.
                                ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }
                    } else {
                        // An empty address never loads; the error view is shown and navigation is
                        // still reported as handled.
                        netWorkError();
                    }
                    return true;
                }

                //一开始加载数据的时候
                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    // JavaScript is switched on again at the start of each page. The teardown in
                    // onDestroy is the only place that switches it off.
                    webView.getSettings().setJavaScriptEnabled(true);
                    super.onPageStarted(webView, s, bitmap);
                    //不阻止网络图片的加载
                    mWebView.getSettings().setBlockNetworkImage(false);
                }

                @Override
                public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                    super.doUpdateVisitedHistory(webView, s, b);
                }

                //加载完毕执行的动作
                @Override
                public void onPageFinished(WebView webView, String s) {
                    webView.getSettings().setJavaScriptEnabled(true);
                    super.onPageFinished(webView, s);
                    //web view在加载完网页后将图片资源在加载
                    mWebView.getSettings().setBlockNetworkImage(false);
                    // Hides the loading view once the page is finished.
                    loadingGone();
                    // While loadError stays false the branch repeats loadingGone; once it is true,
                    // the finished page is replaced by the error view.
                    if (!loadError) {
                        loadingGone();
                    } else {
                        netWorkError();
                    }
                }
            });
            // Handles the video poster, progress and title reports from the page.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    //设置网页中视频站位icon
                    try {
                        // Uses the app's error icon as the poster for videos. If decoding fails,
                        // the default poster is used.
                        return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.iconerrorone);
                    } catch (Exception e) {
                    }
                    return super.getDefaultVideoPoster();
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // Progress is sent through the handler as message 2122 with the percentage, so
                    // the bar updates on the handler's thread.
                    if (null != handlerNomal) {
                        sendMsg(handlerNomal, 2122, i);
                    }
                    super.onProgressChanged(webView, i);
                }

                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                    // Flag 6 posts the page title only when it is not empty, so an empty title
                    // leaves the current one in place.
                    if (webViewFlag == 6) {
                        if (!TextUtils.isEmpty(s)) {
                            RxBus.getInstance().post(new RxMiddleTitle(15, s));
                        }
                    } else if (webViewFlag == 7 || webViewFlag == 8 || webViewFlag == 2614 || webViewFlag == 2617 ||
                            webViewFlag == 2616 || webViewFlag == 2618 || webViewFlag == 10 || webViewFlag == 11 ||
                            webViewFlag == 2619 || webViewFlag == 2620 || webViewFlag == 2621 || webViewFlag == 2622 ||
                            webViewFlag == 2623 || webViewFlag == 2624 || webViewFlag == 12 || webViewFlag == 2626 ||
                            webViewFlag == 2629 || webViewFlag == 2627 || webViewFlag == 14) {
                        if (!TextUtils.isEmpty(s)) {
                            // The listed flags post the page title as message 15, and the RxBus
                            // subscriber in onCreate puts it on the toolbar.
                            RxBus.getInstance().post(new RxMiddleTitle(15, s));
                        } else {
                            // An empty page title falls back to the "hometop_title" extra, which
                            // may be null; the subscriber then clears the title.
                            RxBus.getInstance().post(new RxMiddleTitle(15, isjumpfrom_hometop_title));
                        }
                    }
                }
            });
        }
    }

    /**
     * The UMeng share SDK receives its results through the activity, so every result is passed on
     * to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the panel share progress dialog when the screen is no longer visible, such as while
     * another app handles the share.
     */
    @Override
    protected void onStop() {
        super.onStop();
        closeShareDialogInSide();
    }

    /**
     * Treats a short press and lift as a tap and asks CommUtils to enlarge any image under it. It
     * always returns false, so the web view still receives the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are divided by density, so the saved and compared values are in
        // density-independent units.
        float density = ScreenUtils.getScreenDensity();
        float v1 = event.getX() / density;
        float v2 = event.getY() / density;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = v1;
            y = v2;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cha1 = Math.abs(v1 - x);
            float cha2 = Math.abs(v2 - y);
            // The threshold is 10 divided by density, which works out to 10 raw pixels of
            // movement. For example, at density 3 a press at raw x 300 (100) and a lift at raw x
            // 309 (103) differ by 3, which is under 3.33, so it counts as a tap.
            double num = 10.0 / density;
            if (cha1 < num && cha2 < num) {
                //直购的时候不能点击图片放大
                if (!TextUtils.isEmpty(requestCurrentLoadPgeUrl) &&
                        (TextUtils.equals(requestCurrentLoadPgeUrl, Constants.getInstance().getComboProductUrl())
                                || TextUtils.equals(requestCurrentLoadPgeUrl, Constants.getInstance().getComboOrderUrl()))) {
                    // On the combo product and combo order pages, taps never enlarge images.
                    return false;
                }
                // CommUtils receives the density-independent coordinates together with the web
                // view, to find the image under the finger.
                CommUtils.clickImageInWebView(v1, v2, mWebView);
            }
        }
        //通过坐标去计算，如果点击的位置在图片的位置，就放大图片
        return false;
    }

    /**
     * Receives WeChat payment results posted on EventBus and reports each known code to the page
     * as success or failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventPayWechat(EventPay event) {
        if (null != event) {
            int message = event.getMessage();
            // Code 0 is the only success. Each other listed code picks its own failure text from
            // the string resources; codes that are not listed do nothing.
            if (message == 0) {
                method_pay_success();
            } else if (message == -2) {
                method_pay_fail(getResources().getString(R.string.wechat_pay_cancel));
            } else if (message == -4) {
                method_pay_fail(getResources().getString(R.string.wechat_pay_failed));
            } else if (message == -1) {
                method_pay_fail(getResources().getString(R.string.wechat_pay_error));
            } else if (message == -3) {
                method_pay_fail(getResources().getString(R.string.wechat_pay_send_fail));
            } else if (message == -5) {
                method_pay_fail(getResources().getString(R.string.wachat_not_support));
            }
        } else {
            // A null event is reported as an unknown payment failure.
            method_pay_fail(getResources().getString(R.string.wechat_pay_notkown));
        }
    }

    /**
     * Shows a success toast, then, if the view is still usable, calls the page's paymentResult
     * with the pay token and the success index and value.
     */
    private void method_pay_success() {
        CommUtils.displayToastShort(WebViewNormalActivity.this, "支付成功");
        // The toast is shown even if the view is gone; only the page notice is skipped.
        if (null != mWebView && !isFinishing()) {
            //把支付结果传给H5
            PaymentResultSendToH5 resultSendToH5 = new PaymentResultSendToH5();
            resultSendToH5.setPayToken(payToken_upLoad);
            resultSendToH5.setResult(PayResultToH5.RESULT_SUCCESS.getIndex());
            resultSendToH5.setMessage(PayResultToH5.RESULT_SUCCESS.getValue());

            // The payload is the JSON form of PaymentResultSendToH5, for example
            // javascript:paymentResult({"payToken":..., "result":..., "message":...}).
            String message = "javascript:paymentResult(" + JSON.toJSONString(resultSendToH5) + ")";
            LogUtils.d("devtag---evaluateJavascript--传递给H5的消息是-->" + message);
            // The page's return value is only logged.
            safeEvaluateJavascript(message, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.d("devtag---evaluateJavascript--支付成功之后传递消息给H5-->" + value);
                }
            });
        }
    }

    /**
     * Shows a non-cancellable failure alert with the given text, then reports failure to the page
     * with the stored pay token.
     */
    private void method_pay_fail(String message) {
        // Any earlier alert is closed before the field points to the new one.
        CommUtils.checkDialog(mAlertView);
        mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", message, false);
        mAlertView.show();

        // The alert is shown even when the web view is gone; only the page callback depends on the
        // view.
        if (null != mWebView && !isFinishing()) {
            //把支付结果传给H5
            PaymentResultSendToH5 resultSendToH5 = new PaymentResultSendToH5();
            resultSendToH5.setPayToken(payToken_upLoad);
            resultSendToH5.setResult(PayResultToH5.RESULT_FAIL.getIndex());
            resultSendToH5.setMessage(PayResultToH5.RESULT_FAIL.getValue());

            // Uses the same payload form as the success path, with the failure index and value.
            String message2 = "javascript:paymentResult(" + JSON.toJSONString(resultSendToH5) + ")";
            LogUtils.d("devtag---evaluateJavascript---支付失败--传递给H5的消息是-->" + message2);
            safeEvaluateJavascript(message2, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.d("devtag---evaluateJavascript--支付失败  之后传递消息给H5-->" + value);
                }
            });
        }
    }

    /**
     * Releases downloads, subscriptions, the receiver, dialogs and listeners, and schedules the
     * web view teardown one second later so that it runs after the activity has gone.
     */
    @Override
    protected void onDestroy() {
        // Cancels every download tagged with this activity as its cancel sign, as tryDownload
        // does.
        Download.getInstance().cancelBySign(this);
        requestCurrentLoadPgeUrl = "";
        // Session flags for push and advert entry are reset so that a later screen does not act on
        // them.
        _sessionErrorActivity.setPushToBulletinWebview(false);
        _sessionErrorActivity.setPushToBulletinWebviewProce(false);
        _sessionErrorActivity.setClickToAdvertiseMentWebviewProce(false);

        loadError = false;
        // Field values go back to their defaults so that no callback arriving late acts on the old
        // flag or order.
        webViewFlag = 0;
        productIdPass = 0;
        productCountPass = 0;
        webViewFlagBack = "";
        decorationOrderId = "";
        decorationOrderNumber = "";
        decorationHouseprojectid = "";
        if (mCompositeDisposable != null) {
            // Stops the title subscription and any cart alert timer still pending.
            mCompositeDisposable.clear();
        }
        if (toolbarHandler != null) {
            toolbarHandler = null;
        }
        if (mRequest != null) {
            mRequest = null;
        }
        if (!ObjectUtils.isEmpty(handlerNomal)) {
            // Pending loads, progress and QR messages are removed so that they do not reach a
            // closing screen. The teardown below uses a separate Handler, so this call does not
            // cancel it.
            handlerNomal.removeCallbacksAndMessages(null);
        }
        if (mWebWatcherReceiver != null && webWatcherReceiverRegistered) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is logged.
                unregisterReceiver(mWebWatcherReceiver);
            } catch (IllegalArgumentException e) {
                LogUtils.e(e);
            }
            webWatcherReceiverRegistered = false;
        }
        mWebWatcherReceiver = null;
        // The current view is captured so the delayed task can tell whether it is still the same
        // view a second later.
        final X5WebView webViewRef = mWebView;
        if (webViewRef != null) {
            // 延迟销毁WebView，仅当它仍是当前的WebView时才执行
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != webViewRef) return;
                    try {
                        // The view is detached from its parent before it is destroyed.
                        ViewParent parent = webViewRef.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(webViewRef);
                        }
                        // Stops loading, blanks the page, turns off JavaScript, clears history and
                        // children, hides the view and destroys it, in that order.
                        webViewRef.stopLoading();
                        webViewRef.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        webViewRef.getSettings().setJavaScriptEnabled(false);
                        webViewRef.clearHistory();
                        webViewRef.clearView();
                        webViewRef.removeAllViews();
                        webViewRef.setVisibility(View.GONE);
                        webViewRef.destroy();
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                    // Clearing both fields lets the view and its container be garbage collected.
                    mWebView = null;
                    frameLayoutWebviewNomal = null;
                }
            }, 1000);
        }

        if (progressView != null) {
            progressView = null;
        }
        closeShareDialog();
        if (!ObjectUtils.isEmpty(umShareListener)) {
            umShareListener = null;
        }
        if (materialProgressBar != null) {
            materialProgressBar = null;
        }
        if (insuranceCallBackSub != null) {
            insuranceCallBackSub = null;
        }
        if (!TextUtils.isEmpty(payToken_upLoad)) {
            payToken_upLoad = "";
        }
        // Frees the share thumbnail, if any, through BitmapUtil.
        BitmapUtil.recycleBitmap(bitmapShareTemp);
        // EventBus is left before super.onDestroy so that no payment event reaches a destroyed
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Pauses the web view's timers and media along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Retry from the error view. It reinstalls the web clients and requests the page again, but
     * only when the network is connected.
     */
    @Override
    public void onClickNoData(View view) {
        if (NetworkUtils.isConnected()) {
            findWebView();
            gainDatas();
        }
    }

    /**
     * Builds the X5WebView in code, adds the progress strip and the JavaScript objects, places the
     * view in its container and installs the clients. For flag 2 without the X5 extension, it also
     * shows the debug menu.
     */
    @Override
    public void initViews() {
        // The window format is set to translucent before the web view is created.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A new view is made on each call. The teardown in onDestroy compares against this
        // instance.
        mWebView = new X5WebView(this);
        progressView = new ProgressView(this);
        // Two density-independent pixels, rounded. For example, density 2.75 gives 2.75 * 2 + 0.5
        // = 6.0, which is 6 px.
        int progressHeight = (int) ((getResources().getDisplayMetrics().density * 2) + 0.5f);
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight));
        progressView.setColor(Color.parseColor("#31CE15"));
        // The strip starts at 10 so that it shows before the first progress report.
        progressView.setProgress(10);
        if (mWebView != null) {
            mWebView.addView(progressView);
            mWebView.requestFocus();
        }

        // Applies the shared web view settings from CommUtils with mode 0.
        CommUtils.setWebViewX5(mWebView, 0);
        // Prefixes the user agent. For example, an agent string "X" becomes "RedProperty/X", which
        // the backend pages can check for.
        mWebView.getSettings().setUserAgentString("RedProperty/" + mWebView.getSettings().getUserAgentString());
        // The page reaches getHtmlObject as "Android" and the camera, album, save and share bridge
        // as "jsOpenAndroidSystem".
        mWebView.addJavascriptInterface(getHtmlObject(), "Android");
        mWebView.addJavascriptInterface(new JsBridgeListener(mActivityInstance, jsBridgeInterface), "jsOpenAndroidSystem");
        // Image and video click handlers reach the page as "imageClick" and "videoClick"; the
        // video one also receives the view.
        mWebView.addJavascriptInterface(new MJavascriptInterface(mActivityInstance, mActivityInstance), "imageClick");
        mWebView.addJavascriptInterface(new MJavascriptInterface(mActivityInstance, mActivityInstance, mWebView), "videoClick");
        // 该方法让mWebView知道，他是被手指触摸的
        mWebView.setOnTouchListener(this);
        // Lets page script open new windows without a user gesture.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The container exists only when the layout binding worked; otherwise the view is never
        // added to the screen.
        if (frameLayoutWebviewNomal != null) {
            // 不要垂直边缘渐变
            frameLayoutWebviewNomal.setVerticalFadingEdgeEnabled(false);
            // 不要自己的滚动条
            frameLayoutWebviewNomal.setVerticalScrollBarEnabled(false);
            // 不要自己的滚动条
            frameLayoutWebviewNomal.setHorizontalScrollBarEnabled(false);
            // The web view fills the container in both directions.
            frameLayoutWebviewNomal.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // Installs the clients once the view is attached.
        findWebView();
        try {
            Request<JSONObject> requestRequestProducts = NoHttp.createJsonObjectRequest(Constants.getInstance().getProductWebPage(), RequestMethod.POST);
            Map<String, Object> mapParamsRequest = new HashMap<>();
            mapParamsRequest.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
            mapParamsRequest.put("communityId", _sessionErrorActivity.getCommunityId());
            requestRequestProducts.setDefineRequestBodyForJson(JSON.toJSONString(mapParamsRequest));
            // When the X5 extension object is available, its scroll bars are hidden and the video
            // options are passed through invokeMiscMethod.
            if (mWebView.getX5WebViewExtension() != null) {  //此处全屏代码
                mWebView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false); //水平不显示小方块
                mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false); //垂直不显示小方块
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", true);
                data.putInt("DefaultVideoScreen", 2);
                mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            } else if (webViewFlag == 2) {
                if (materialDialogDebug != null) {
                    materialDialogDebug = null;
                }
                materialDialogDebug = new MaterialDialog.Builder(mActivityInstance)
                        .items("打开调试", "检验tbs集成", "清理tbs缓存", "打开设置", "重启应用")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Positions 0 and 1 load diagnostic pages through message 202, 2
                                // clears the web view cache, 3 opens the app settings and 4
                                // restarts the app.
                                switch (position) {
                                    case 0:
                                        // 打开调试
                                        if (handlerNomal != null) {
                                            String url = "http://debugtbs.qq.com";
                                            sendMsg(handlerNomal, 202, url);
                                        }
                                        break;
                                    case 1:
                                        // 检验tbs集成
                                        if (handlerNomal != null) {
                                            String url = "http://soft.imtt.qq.com/browser/tes/feedback.html";
                                            sendMsg(handlerNomal, 202, url);
                                        }
                                        break;
                                    case 2:
                                        // 清理tbs缓存
                                        QbSdk.clearAllWebViewCache(mActivityInstance, true);
                                        break;
                                    case 3:
                                        // 打开设置
                                        PermissionUtils.launchAppDetailsSettings();
                                        break;
                                    case 4:
                                        // 重启应用
                                        AppUtils.relaunchApp(true);
                                        break;
                                }
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*长按提取二维码*/
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Reads what lies under the long press. Only images and linked images go on to QR
                // decoding.
                WebView.HitTestResult resultImageUrlLoad = mWebView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (resultImageUrlLoad != null) {
                    // IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE both carry the image address in
                    // getExtra().
                    if (resultImageUrlLoad.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            resultImageUrlLoad.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                        // Fetching the file blocks, so it runs on a fixed pool of two threads
                        // instead of the main thread.
                        ThreadUtils.executeByFixed(2, new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                // Glide downloads the image to a cached file. future.get() waits
                                // for the download to finish.
                                FutureTarget<File> futureTarget = Glide
                                        .with(WebViewNormalActivity.this)
                                        .asFile()
                                        .load(resultImageUrlLoad.getExtra().trim())
                                        .submit();
                                if (futureTarget != null) {
                                    File file = null;
                                    try {
                                        file = futureTarget.get();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Any failure returns an empty string, which onSuccess shows
                                    // as an image load error.
                                    return file != null ? file.getAbsolutePath() : "";
                                }
                                return "";
                            }

                            @Override
                            public void onSuccess(String result_thread) {
                                if (!TextUtils.isEmpty(result_thread)) {
                                    // QR decoding also blocks, so it runs in an AsyncTask. Its
                                    // result comes back on the main thread in onPostExecute.
                                    new AsyncTask<Void, Void, String>() {
                                        @Override
                                        protected String doInBackground(Void... params) {
                                            return QRCodeDecoder.syncDecodeQRCode(result_thread);
                                        }

                                        @Override
                                        protected void onPostExecute(String result) {
                                            // Both outcomes go to CommUtils with the handler,
                                            // message code 2022 and umShareListener. A decoded
                                            // link later reaches the open-or-copy dialog through
                                            // that message.
                                            if (TextUtils.isEmpty(result)) {
                                                CommUtils.methodZXingQRCodeFailed(
                                                        WebViewNormalActivity.this,
                                                        resultImageUrlLoad,
                                                        handlerNomal,
                                                        2022,
                                                        WebViewNormalActivity.this,
                                                        umShareListener
                                                );
                                            } else {
                                                CommUtils.methodZXingQRCodeSuccessed(
                                                        WebViewNormalActivity.this,
                                                        resultImageUrlLoad,
                                                        handlerNomal,
                                                        2022,
                                                        WebViewNormalActivity.this,
                                                        umShareListener
                                                );
                                            }
                                        }
                                    }.execute();
                                } else {
                                    // An empty file path means the image could not be fetched.
                                    CommUtils.displayToastShort(mActivityInstance, "图片加载失败~");
                                }
                            }
                        });
                    }
                }
                // Returning false lets the web view run its own long-press handling as well.
                return false;
            }
        });
    }

    /**
     * Asks before dialling. A confirmed tap opens the dialler with the number; an empty number
     * gives a centred toast.
     */
    private void showAlertViewPhoneNumber(final String content) {
        // Any earlier alert is closed before the field points to the new one.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView.Builder()
                .setContext(this)
                .setStyle(AlertView.Style.Alert)
                .setTitle("")
                .setMessage(content)
                .setCancelText("取消")
                .setDestructive("拨打")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        //判断position为-1是取消
                        if (position != -1) {
                            // position -1 is the cancel button, so only other positions reach this
                            // check.
                            if (!TextUtils.isEmpty(content)) {
                                // The number goes to the dialler screen through CommUtils; it is
                                // not dialled directly.
                                startActivity(CommUtils.callThePhoneNumAction_dial(content));
                            } else {
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("电话信息获取失败~");
                            }
                        }
                    }
                })
                .setOthers(null)
                .build();
        mAlertView.setCancelable(true).show();
    }

    /**
     * Opens the mall screen with an empty bundle.
     */
    private void methodToPersonMallActivity() {
        ActivityUtils.startActivity(new Bundle(), PersonMallActivity.class);
    }

    /**
     * Dismisses the current alert only if it is showing. The field is cleared so a later call does
     * nothing.
     */
    private void checkClose() {
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            mAlertView = null;
        }
    }

    /**
     * Sends the cart update with product id and count under request code 632. The answer updates
     * the local cart and shows a short confirmation.
     */
    private void method_updateWebView(int productId, int productCount) {
        Request<JSONObject> requestCart = NoHttp.createJsonObjectRequest(Constants.getInstance().saveOrUpdateCart(), RequestMethod.POST);
        Map<String, Object> mapParamsRequestCart = new HashMap<>();
        mapParamsRequestCart.put("productId", productId);
        mapParamsRequestCart.put("productCount", productCount);
        requestCart.setDefineRequestBodyForJson(JSON.toJSONString(mapParamsRequestCart));
        // Reaches apiRequestListener through httpListener under code 632.
        startRequest(632, requestCart, mapParamsRequestCart, httpListener, true, false);
    }

    /**
     * Fills the bottom share sheet for page-driven shares. Each grid entry carries an index, and a
     * tap on the entry picks the target by that index.
     */
    private void initShareView(View view, final InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean, int where) {
        // All share fields come from the page's JSON and may be null.
        final String shareTitleH5 = insuranceShareToThridPlatfromBean.getShareTitle();
        final String shareImgUrlH5 = insuranceShareToThridPlatfromBean.getShareImgUrl();
        final String shareTextH5 = insuranceShareToThridPlatfromBean.getShareText();
        final String shareContentH5 = insuranceShareToThridPlatfromBean.getShareContent();
        final String shareUrlH5 = insuranceShareToThridPlatfromBean.getShareUrl();

        RoundTextView cancel = view.findViewById(R.id.textviewcancelshareinsurance);
        // Cancel only closes the sheet; no share starts.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialogBottomOutside != null) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }
        });
        // The order of entries in this list sets the order of the grid.
        List<ShareBean> shareBeanList = new ArrayList<>();

        // WeChat friends share, index 0.
        ShareBean shareBeanWeiXin = new ShareBean();
        shareBeanWeiXin.setShowWord("微信");
        shareBeanWeiXin.setIcon(R.drawable.umeng_socialize_wechat);
        shareBeanWeiXin.setIndex(0);
        shareBeanWeiXin.setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        shareBeanList.add(shareBeanWeiXin);

        // WeChat moments share, index 1.
        ShareBean shareBeanPengYouQuan = new ShareBean();
        shareBeanPengYouQuan.setShowWord("微信朋友圈");
        shareBeanPengYouQuan.setIcon(R.drawable.umeng_socialize_wxcircle);
        shareBeanPengYouQuan.setIndex(1);
        shareBeanPengYouQuan.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        shareBeanList.add(shareBeanPengYouQuan);

        // WeChat favourites, index 2.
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

        // Copy-link entry, index 5. It uses a custom platform created for the label and icon,
        // since it does not share through the SDK.
        ShareBean shareBeanFuzhilianjie = new ShareBean();
        shareBeanFuzhilianjie.setShowWord("复制链接");
        shareBeanFuzhilianjie.setIcon(R.drawable.umeng_socialize_copyurl);
        shareBeanFuzhilianjie.setIndex(5);
        shareBeanFuzhilianjie.setPlatform(SHARE_MEDIA.createSnsPlatform("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl", 0));
        shareBeanList.add(shareBeanFuzhilianjie);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerviewshareinsurance);
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ShareViewAdapter shareViewAdapter = new ShareViewAdapter(R.layout.shareinside, shareBeanList);
        recyclerView.setAdapter(shareViewAdapter);
        shareViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index;
                ShareBean item;
                item = (ShareBean) adapter.getItem(position);
                if (null != item) {

                    // Dispatch uses the entry's stored index, not its grid position, so the
                    // entries can sit in any order.
                    index = item.getIndex();
                    switch (index) {
                        case 0:
                            //Android 微信分享
                            if (mWinXinApi.isWXAppInstalled()) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN);
                            } else {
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
                        // Copy link puts the share address on the clipboard, or a fixed fallback
                        // address when the page gave none.
                        case 5:
                            //Android 复制链接。
                            if (!TextUtils.isEmpty(shareUrlH5)) {
                                CommUtils.methodCopyClip(shareUrlH5, true);
                            } else {
                                String destUrl = "http://app.example/";
                                CommUtils.methodCopyClip(destUrl, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The sheet closes after any tap, whether or not a share started.
                if (!ObjectUtils.isEmpty(shareDialogBottomOutside)) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }


            }

            private void shareUrlLink(SHARE_MEDIA platfrom) {

                // The field is cleared first, so the bitmap below can only come from this load
                // when Glide delivers it at once; while it is still null, UMImage is given the
                // image URL instead.
                bitmapShareTemp = null;
                Glide.with(mActivityInstance).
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
                // Only a bitmap delivered by the load above for this image is used here.
                UMImage imageRes = null;
                if (bitmapShareTemp != null) {
                    imageRes = new UMImage(mActivityInstance, BitmapUtil.changeColor(bitmapShareTemp));
                } else {
                    imageRes = new UMImage(mActivityInstance, shareImgUrlH5);
                }


                // Thumbnails are scaled down and sent as PNG.
                UMImage image = imageRes;
//                图片压缩
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.compressFormat = Bitmap.CompressFormat.PNG;
                // The share is a web link whose thumbnail is the image built above.
                UMWeb web = new UMWeb(shareUrlH5);
                web.setTitle(shareTitleH5);
                web.setThumb(image);
                // The share text is preferred as the description; the content field is used only
                // when the text is empty.
                if (!TextUtils.isEmpty(shareTextH5)) {
                    web.setDescription(shareTextH5);
                } else {
                    web.setDescription(shareContentH5);
                }
                // Outcomes reach shareListenerInterface through MyCustomShareListener, which keeps
                // a progress dialog up during the share.
                new ShareAction(mActivityInstance).withMedia(web)
                        .setPlatform(platfrom)
                        .setCallback(new MyCustomShareListener(shareListenerInterface)).share();

            }
        });
    }

    /**
     * Requests the page only when the network is connected; otherwise it shows the error view.
     */
    @Override
    public void gainDatas() {
        if (NetworkUtils.isConnected()) {
            getServerDatas();

        } else {
            netWorkError();
        }
    }

    /**
     * 初始化数据
     */
    private void getServerDatas() {
        // Starts the work for the current flag. Most flags send a backend request whose answer is
        // the page address; flags 8, 14, 2627, 776, 777, 743, 742, 889, 900 and 899 load an
        // address directly. Without extras, or for any other flag, nothing happens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            switch (webViewFlag) {
                case 1://公告节点
                    // Notice page: the request carries community, shop and notice ids and is
                    // answered under code 608.
                    Request<JSONObject> requestNotice = NoHttp.createJsonObjectRequest(Constants.getInstance().getNoticeInfoWebPage(), RequestMethod.POST);
                    String v_notice = bundle.getString("extra_webview_noticeid");
                    requestCurrentLoadPgeUrl = Constants.getInstance().getNoticeInfoWebPage();
                    Map<String, Object> map_notice_detail = new HashMap<>();
                    map_notice_detail.put("communityId", _sessionErrorActivity.getCommunityId());
                    map_notice_detail.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    map_notice_detail.put("noticeId", v_notice);
                    requestNotice.setDefineRequestBodyForJson(JSON.toJSONString(map_notice_detail));
                    startRequest(608, requestNotice, map_notice_detail, httpListener, true, false);
                    break;
                case 2://意见反馈节点
                    // Feedback page: POST with no JSON body, answered under code 628.
                    Request<JSONObject> request_feedback = NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageHelpWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVillageHelpWebPage();
                    Map<String, Object> params = new HashMap<>();
                    params.put("request_param_key", "空参数~");
                    startRequest(628, request_feedback, params, httpListener, true, false);
                    break;
                case 6://项目详情
                    // Project detail page: sends the decoration fields read from the extras, plus
                    // hideBar true, under code 678.
                    Request<JSONObject> request6 = NoHttp.createJsonObjectRequest(Constants.getInstance().getProjectDetailWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getProjectDetailWebPage();
                    Map<String, Object> project_map = new HashMap<>();
                    project_map.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    project_map.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    project_map.put("communityId", _sessionErrorActivity.getCommunityId());
                    project_map.put("houseProjectId", decorationHouseprojectid);
                    project_map.put("orderNo", decorationOrderNumber);
                    project_map.put("hideBar", true);
                    project_map.put("decorationOrderId", decorationOrderId);
                    request6.setDefineRequestBodyForJson(JSON.toJSONString(project_map));
                    startRequest(678, request6, project_map, httpListener, true, false);
                    break;
                case 7://政务服务
                    // Government service page under code 697. The last startRequest argument is
                    // true here, as it is for several other flags.
                    Request<JSONObject> request_government = NoHttp.createJsonObjectRequest(Constants.getInstance().getGovernmentServiceUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getGovernmentServiceUrl();
                    Map<String, Object> param7 = new HashMap<>();
                    param7.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param7.put("communityId", _sessionErrorActivity.getCommunityId());
                    param7.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_government.setDefineRequestBodyForJson(JSON.toJSONString(param7));
                    startRequest(697, request_government, param7, httpListener, true, true);
                    break;
                case 8:
                case 14://二级网页中有跳转链接
                    // The address comes from "extra_jumpfrom_extraurl". For example, "page?a=1"
                    // becomes "page?a=1&userToken=T" and "page" becomes "page?userToken=T". An
                    // address that already contains "userToken" anywhere is loaded as given.
                    String v_linkurl_default = bundle.getString("extra_jumpfrom_extraurl");//相关链接URL
                    if (!TextUtils.isEmpty(v_linkurl_default)) {
                        if (!v_linkurl_default.contains("userToken")) {//链接中不包含本身的token字段
                            if (v_linkurl_default.contains("?")) {//链接中符号?存在
                                requestCurrentLoadPgeUrl = v_linkurl_default + "&userToken=" + _sessionErrorActivity.getToken();
                            } else
                                requestCurrentLoadPgeUrl = v_linkurl_default + "?userToken=" + _sessionErrorActivity.getToken();
                            method_loadUrl(requestCurrentLoadPgeUrl);
                        } else {
                            //链接自带token,直接跳转
                            requestCurrentLoadPgeUrl = v_linkurl_default;
                            method_loadUrl(v_linkurl_default);
                        }
                    }
                    break;
                case 9://我要出售
                    FarmBean republish_bean = bundle.getParcelable("republish_bean");
                    if (republish_bean != null) {
                        // Sell page, requested only when the "republish_bean" parcel is present.
                        // Its answer shares code 628 with flag 2.
                        Request<JSONObject> requestSellorder = NoHttp.createJsonObjectRequest(Constants.getInstance().getFarmProductWebPage(), RequestMethod.POST);
                        requestCurrentLoadPgeUrl = Constants.getInstance().getFarmProductWebPage();
                        Map<String, Object> param = new HashMap<>();
                        param.put("farmProductId", republish_bean.getFarmProductId());
                        requestSellorder.setDefineRequestBodyForJson(JSON.toJSONString(param));
                        startRequest(628, requestSellorder, param, httpListener, true, false);
                    }
                    break;
                case 10://我要装修
                    // Decoration home page under code 671. That answer has its own branch in
                    // onSuccess instead of going through method_result.
                    Request<JSONObject> requestdecorate = NoHttp.createJsonObjectRequest(Constants.getInstance().getDecorationHomeWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getDecorationHomeWebPage();
                    Map<String, Object> paramdecorate = new HashMap<>();
                    paramdecorate.put("communityId", _sessionErrorActivity.getCommunityId());
                    paramdecorate.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    paramdecorate.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    paramdecorate.put("showBar", false);
                    requestdecorate.setDefineRequestBodyForJson(JSON.toJSONString(paramdecorate));
                    startRequest(671, requestdecorate, paramdecorate, httpListener, true, false);
                    break;
                case 11://我要采购
                    // Purchase page under code 699. Besides the ids and store, it sends the token
                    // stored under "p_token" in MMKV, or an empty string.
                    Request<JSONObject> request7 = NoHttp.createJsonObjectRequest(Constants.getInstance().getShopInfoProductWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getShopInfoProductWebPage();
                    Map<String, Object> paramprocure = new HashMap<>();
                    paramprocure.put("communityId", _sessionErrorActivity.getCommunityId());
                    paramprocure.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    if (!TextUtils.isEmpty(extra_shopstoreid_flag))
                        paramprocure.put("storeId", extra_shopstoreid_flag);
                    else paramprocure.put("storeId", bundle.getString("extra_shopstoreid_flag"));
                    String token_content = MMKV.defaultMMKV().decodeString("p_token", "");
                    paramprocure.put("userToken", token_content);
                    request7.setDefineRequestBodyForJson(JSON.toJSONString(paramprocure));
                    startRequest(699, request7, paramprocure, httpListener, true, false);
                    break;
                case 12://地址
                    // Address page under code 12, with source "order".
                    Request<JSONObject> request_address = NoHttp.createJsonObjectRequest(Constants.getInstance().getAddressUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getAddressUrl();
                    Map<String, Object> param1 = new HashMap<>();
                    param1.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param1.put("communityId", _sessionErrorActivity.getCommunityId());
                    param1.put("source", "order");
                    request_address.setDefineRequestBodyForJson(JSON.toJSONString(param1));
                    startRequest(12, request_address, param1, httpListener, true, true);
                    break;
                case 2614://农村助农商城
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVillageFarmProductWebPage();
                    // GET request with no body map, answered under code 2615.
                    startRequest(2615, NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageFarmProductWebPage(), RequestMethod.GET), null, httpListener, true, false);
                    break;
                case 2616://农产品
                    // Product page under code 2616, with shop, community and action bar height.
                    Request<JSONObject> request_production = NoHttp.createJsonObjectRequest(Constants.getInstance().getAgriculturalProductsWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getAgriculturalProductsWebPage();
                    Map<String, Object> param_production = new HashMap<>();
                    param_production.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_production.put("communityId", _sessionErrorActivity.getCommunityId());
                    param_production.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_production.setDefineRequestBodyForJson(JSON.toJSONString(param_production));
                    startRequest(2616, request_production, param_production, httpListener, true, false);
                    break;
                case 2617://社区商品模块
                    // Community goods page; its answer uses code 6270.
                    Request<JSONObject> request_shopclassificationvillage = NoHttp.createJsonObjectRequest(Constants.getInstance().getProductWebPageVillage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getProductWebPageVillage();
                    Map<String, Object> param_shopclassificationvillage = new HashMap<>();
                    param_shopclassificationvillage.put("communityId", _sessionErrorActivity.getCommunityId());
                    param_shopclassificationvillage.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_shopclassificationvillage.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_shopclassificationvillage.setDefineRequestBodyForJson(JSON.toJSONString(param_shopclassificationvillage));
                    startRequest(6270, request_shopclassificationvillage, param_shopclassificationvillage, httpListener, true, false);
                    break;
                case 2618://农产品销售
                    // Product sale page under code 2618.
                    Request<JSONObject> request_productionsale = NoHttp.createJsonObjectRequest(Constants.getInstance().getAgriculturalProductSaleWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getAgriculturalProductSaleWebPage();
                    Map<String, Object> param_productionsale = new HashMap<>();
                    param_productionsale.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_productionsale.put("communityId", _sessionErrorActivity.getCommunityId());
                    param_productionsale.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_productionsale.setDefineRequestBodyForJson(JSON.toJSONString(param_productionsale));
                    startRequest(2618, request_productionsale, param_productionsale, httpListener, true, false);
                    break;
                case 2619:
                    requestCurrentLoadPgeUrl = Constants.getInstance().getShopInfoProductWebPage();
                    // GET request under code 2619. The address requested is not the one stored in
                    // requestCurrentLoadPgeUrl.
                    startRequest(2619, NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCustomerHomeInfoWebPage(), RequestMethod.GET), null, httpListener, true, false);
                    break;
                case 2620:
                    // The card id falls back to the extra if the field is still empty.
                    if (TextUtils.isEmpty(extra_availableId_flag))
                        extra_availableId_flag = bundle.getString("extra_vipcustomerid_flag");
                    // Card share page under code 2620, sending only availableId.
                    Request<JSONObject> request_vipcard = NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCardShareWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVipCardShareWebPage();
                    Map<String, Object> param_vipcard = new HashMap<>();
                    param_vipcard.put("availableId", extra_availableId_flag);
                    request_vipcard.setDefineRequestBodyForJson(JSON.toJSONString(param_vipcard));
                    startRequest(2620, request_vipcard, param_vipcard, httpListener, true, false);
                    break;
                case 2621:
                    if (TextUtils.isEmpty(extra_availableId_flag))
                        extra_availableId_flag = bundle.getString("extra_vipcustomerid_flag");
                    // Card give page under code 2621, sending only availableId.
                    Request<JSONObject> request_vipcardgive = NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCardGiveWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVipCardGiveWebPage();
                    Map<String, Object> param_vipcardgive = new HashMap<>();
                    param_vipcardgive.put("availableId", extra_availableId_flag);
                    request_vipcardgive.setDefineRequestBodyForJson(JSON.toJSONString(param_vipcardgive));
                    startRequest(2621, request_vipcardgive, param_vipcardgive, httpListener, true, false);
                    break;
                case 2622:
                    // Feedback list page under code 2622. The toolbar's right button for this flag
                    // opens the submissions list.
                    Request<JSONObject> request_feedbacklistnotice = NoHttp.createJsonObjectRequest(Constants.getInstance().getFeedbackListUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getFeedbackListUrl();
                    Map<String, Object> param_feedbacklistnotice = new HashMap<>();
                    param_feedbacklistnotice.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_feedbacklistnotice.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_feedbacklistnotice.setDefineRequestBodyForJson(JSON.toJSONString(param_feedbacklistnotice));
                    startRequest(2622, request_feedbacklistnotice, param_feedbacklistnotice, httpListener, true, true);
                    break;
                case 2623:
                    // Presale list under code 2623.
                    Request<JSONObject> request_presale = NoHttp.createJsonObjectRequest(Constants.getInstance().getPreSaleListUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getPreSaleListUrl();
                    Map<String, Object> param_presale = new HashMap<>();
                    param_presale.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_presale.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_presale.setDefineRequestBodyForJson(JSON.toJSONString(param_presale));
                    startRequest(2623, request_presale, param_presale, httpListener, true, true);
                    break;
                case 2624:
                    // Property list under code 2624.
                    Request<JSONObject> request_property = NoHttp.createJsonObjectRequest(Constants.getInstance().getPropertyListUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getPropertyListUrl();
                    Map<String, Object> param_property = new HashMap<>();
                    param_property.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_property.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_property.setDefineRequestBodyForJson(JSON.toJSONString(param_property));
                    startRequest(2624, request_property, param_property, httpListener, true, true);
                    break;
                case 2626:
                    // Open-direct page under code 2626.
                    Request<JSONObject> request_opendirect = NoHttp.createJsonObjectRequest(Constants.getInstance().openPropertyDirect(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().openPropertyDirect();
                    Map<String, Object> param_opendirect = new HashMap<>();
                    param_opendirect.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_opendirect.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_opendirect.setDefineRequestBodyForJson(JSON.toJSONString(param_opendirect));
                    startRequest(2626, request_opendirect, param_opendirect, httpListener, true, true);
                    break;
                case 2627://二级节点可能存在不同跳转网页,因此区分对待
                    // Takes its address from "extra_linkurl" and adds the token the same way as
                    // flags 8 and 14. An empty address only shows a toast.
                    String v_linkurl = bundle.getString("extra_linkurl");//相关链接URL
                    if (!TextUtils.isEmpty(v_linkurl)) {
                        if (!v_linkurl.contains("userToken")) {//链接中不包含本身的token字段
                            if (v_linkurl.contains("?")) {//链接中符号?存在
                                requestCurrentLoadPgeUrl = v_linkurl + "&userToken=" + _sessionErrorActivity.getToken();
                            } else
                                requestCurrentLoadPgeUrl = v_linkurl + "?userToken=" + _sessionErrorActivity.getToken();
                            method_loadUrl(requestCurrentLoadPgeUrl);
                        } else {
                            //链接自带token,直接跳转
                            requestCurrentLoadPgeUrl = v_linkurl;
                            method_loadUrl(v_linkurl);
                        }
                    } else
                        CommUtils.displayToastShort(mActivityInstance, "url地址为空~");
                    break;
                case 13://查看举报详情-详情界面
                    EnforceBean bean = bundle.getParcelable("extra_enforce_bean");
                    if (bean != null) {
                        // Report detail page, requested only when the "extra_enforce_bean" parcel
                        // exists. It is answered under code 765.
                        Request<JSONObject> request_report_detail = NoHttp.createJsonObjectRequest(Constants.getInstance().getReportDetailWebPage(), RequestMethod.POST);
                        requestCurrentLoadPgeUrl = Constants.getInstance().getReportDetailWebPage();
                        Map<String, Object> param_enforcedetail = new HashMap<>();
                        param_enforcedetail.put("reportId", bean.getReportId());
                        request_report_detail.setDefineRequestBodyForJson(JSON.toJSONString(param_enforcedetail));
                        startRequest(765, request_report_detail, param_enforcedetail, httpListener, true, false);
                    }
                    break;
                case 774:
                    // Coupon code page: POST with an empty JSON object, answered under code 775.
                    String couponcodeurl = Constants.getInstance().toCouponCode();
                    Request<JSONObject> request_couponcode = NoHttp.createJsonObjectRequest(couponcodeurl, RequestMethod.POST);
                    requestCurrentLoadPgeUrl = couponcodeurl;
                    HashMap<String, Object> paramcouponcode = new HashMap<>();
                    request_couponcode.setDefineRequestBodyForJson(JSON.toJSONString(paramcouponcode));
                    startRequest(775, request_couponcode, paramcouponcode, httpListener, true, false);
                    break;
                case 2630:
                    // Combo product page under code 798. onTouch turns off image enlarging on this
                    // address.
                    String v_comboproducturl = Constants.getInstance().getComboProductUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getComboProductUrl();
                    Request<JSONObject> request_comboproduct = NoHttp.createJsonObjectRequest(v_comboproducturl, RequestMethod.POST);
                    Map<String, Object> param_comboproduct = new HashMap<>();
                    param_comboproduct.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_comboproduct.setDefineRequestBodyForJson(JSON.toJSONString(param_comboproduct));
                    startRequest(798, request_comboproduct, param_comboproduct, httpListener, true, false);
                    break;
                case 800:
                    // Housing page under code 801. The toolbar for this flag has a publish button.
                    String housingUrl = Constants.getInstance().getHousingUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getHousingUrl();
                    Request<JSONObject> housingUrl_request = NoHttp.createJsonObjectRequest(housingUrl, RequestMethod.POST);
                    Map<String, Object> housingUrl_param = new HashMap<>();
                    housingUrl_param.put("communityId", _sessionErrorActivity.getCommunityId());
                    housingUrl_request.setDefineRequestBodyForJson(JSON.toJSONString(housingUrl_param));
                    startRequest(801, housingUrl_request, housingUrl_param, httpListener, true, false);
                    break;
                case 807:
                    // Collection page under code 808.
                    String myCollection = Constants.getInstance().getMyCollectionUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getMyCollectionUrl();
                    Request<JSONObject> collectionUrl_request = NoHttp.createJsonObjectRequest(myCollection, RequestMethod.POST);
                    Map<String, Object> collectionUrl_param = new HashMap<>();
                    collectionUrl_param.put("communityId", _sessionErrorActivity.getCommunityId());
                    collectionUrl_request.setDefineRequestBodyForJson(JSON.toJSONString(collectionUrl_param));
                    startRequest(808, collectionUrl_request, collectionUrl_param, httpListener, true, false);
                    break;
                case 2631:
                    // Combo order page under code 799. It sends an empty JSON body, and image
                    // enlarging is off here as well.
                    String v_comboorder = Constants.getInstance().getComboOrderUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getComboOrderUrl();
                    Request<JSONObject> request_comboorder = NoHttp.createJsonObjectRequest(v_comboorder, RequestMethod.POST);
                    HashMap<String, Object> params_comboorder = new HashMap<>();
                    request_comboorder.setDefineRequestBodyForJson(JSON.toJSONString(params_comboorder));
                    startRequest(799, request_comboorder, params_comboorder, httpListener, true, false);
                    break;
                case 776:
                    // Loads the "extra_linkurl" address as it is, with no token added.
                    String v_linkurl_guorenpic = bundle.getString("extra_linkurl");//相关链接URL
                    if (!TextUtils.isEmpty(v_linkurl_guorenpic)) {
                        if (!v_linkurl_guorenpic.contains("guorenpcic"))
                            requestCurrentLoadPgeUrl = v_linkurl_guorenpic;
                        else requestCurrentLoadPgeUrl = v_linkurl_guorenpic;
                        method_loadUrl(requestCurrentLoadPgeUrl);
                    }
                    break;
                case 777:
                    if (handlerNomal != null) {
                        // Loads a diagnostic page directly through message 202, with no backend
                        // call.
                        requestCurrentLoadPgeUrl = "http://debugtbs.qq.com";
                        sendMsg(handlerNomal, 202, requestCurrentLoadPgeUrl);
                    }
                    break;
                case 743:
                    // Privacy page: the app name is appended as the "name" query value and the
                    // page loads through message 2123.
                    requestCurrentLoadPgeUrl = Constants.getInstance().secrecytUrl() + "?name=" + AppUtils.getAppName();
                    sendMsg(handlerNomal, 2123, Constants.getInstance().secrecytUrl() + "?name=" + AppUtils.getAppName());
                    break;
                case 742:
                    // Agreement page: the app name is appended and the page loads through message
                    // 2124.
                    requestCurrentLoadPgeUrl = Constants.getInstance().agreementPage() + "?name=" + AppUtils.getAppName();
                    sendMsg(handlerNomal, 2124, Constants.getInstance().agreementPage() + "?name=" + AppUtils.getAppName());
                    break;
                case 889:
                case 900:
                    if (handlerNomal != null) {
                        // Loads the "extra_jumpfrom_extraurl" address as given through message
                        // 202.
                        requestCurrentLoadPgeUrl = bundle.getString("extra_jumpfrom_extraurl");
                        sendMsg(handlerNomal, 202, requestCurrentLoadPgeUrl);
                    }
                    break;
                case 899:
                    if (handlerNomal != null) {
                        // Same token rule as flags 8 and 14, applied to "extra_jumpfrom_extraurl",
                        // and then loaded through message 202.
                        String quickPayUrl = bundle.getString("extra_jumpfrom_extraurl");
                        if (!quickPayUrl.contains("userToken")) {//链接中不包含本身的token字段
                            if (quickPayUrl.contains("?")) {//链接中符号?存在
                                requestCurrentLoadPgeUrl = quickPayUrl + "&userToken=" + _sessionErrorActivity.getToken();
                            } else
                                requestCurrentLoadPgeUrl = quickPayUrl + "?userToken=" + _sessionErrorActivity.getToken();
                        } else requestCurrentLoadPgeUrl = quickPayUrl;
                        sendMsg(handlerNomal, 202, requestCurrentLoadPgeUrl);
                    }
                    break;
            }
        }
    }

    /**
     * 数据网络请求返回
     *
     * @param what
     * @param response
     * @param request
     * @param param
     */
    private void method_result(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> param) {
        // Parses a page-source answer. A parse result of null shows the error view; otherwise
        // method_handlerData acts on its code.
        SingleObjectTools tools = SingleObjectTools.getSingleObject(response.get().toString());
        if (tools != null) {
            method_handlerData(what, response, request, param, tools);
        } else {
            netWorkError();
        }
    }

    //创建分享出售或者出租的Dialog
    private void createShareDialogForRentAndSell(final ShareInfoBean _shareInfoBean) {
        // Closes any open sheet before the new one replaces the field.
        closeShareDialgBottom(shareDialogBottomOutside);
        shareDialogBottomOutside = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {//加载布局
                    @Override
                    public void bindView(View v) {
                        // The sheet's view is filled when the dialog binds it.
                        initShareViewForRentAndSellPanel(v, _shareInfoBean, 805);
                    }
                })
                .setLayoutRes(R.layout.sharedialogrentorsell)
                .setDimAmount(0.5f).setCancelOutside(true)//点击空白地方取消dialog
                .setTag("sharedialogshareforrentandsell").show();
    }

    /**
     * Fills the rent-or-sell share sheet. It works like initShareView but offers only the three
     * WeChat targets and copy link.
     */
    private void initShareViewForRentAndSellPanel(View inflate, ShareInfoBean shareInfoBean, int flag) {
        String shareTitleH5 = shareInfoBean.getShareTitle();
        final String shareImgUrlH5 = shareInfoBean.getShareImg();
        final String shareContentH5 = shareInfoBean.getShareContent();
        final String shareUrlH5 = shareInfoBean.getShareLink();

        /*分享面板内部处理*/

        /*取消按钮*/
        RoundTextView textviewcancelshare = inflate.findViewById(R.id.textviewcancelshareinrentorsell);
        // Cancel only closes the sheet.
        textviewcancelshare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (shareDialogBottomOutside != null){
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }
        });


        ArrayList<ShareBean> shareBeans = new ArrayList<>();

        // Entries keep indices 0, 1, 2 and 5, the same numbers initShareView uses, so both
        // switches match the same targets.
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
        // Four columns per row.
        shareinsidelist.setLayoutManager(new GridLayoutManager(this, 4));
        ShareViewAdapter shareInSideViewAdapter = new ShareViewAdapter(R.layout.shareinside, shareBeans);
        shareInSideViewAdapter.notifyDataSetChanged();
        // The adapter is set after the list of entries is complete.
        shareinsidelist.setAdapter(shareInSideViewAdapter);

        shareInSideViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareBean item = (ShareBean) adapter.getItem(position);
                if (item != null) {
                    // Dispatch goes by stored index. Indices not handled do nothing, apart from
                    // closing the sheet below.
                    switch (item.getIndex()) {
                        case 0: {
                            // Each WeChat target first checks that WeChat is installed; if not, a
                            // cancellable alert is shown.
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
                            // Copies the share link, or a fixed fallback address when the link is
                            // empty.
                            if (!TextUtils.isEmpty(shareUrlH5)) {
                                CommUtils.methodCopyClip(shareUrlH5, true);
                            } else {
                                CommUtils.methodCopyClip("http://share.example/", true);
                            }
                            break;
                        }
                    }
                }

                // The sheet closes after every tap.
                if (!ObjectUtils.isEmpty(shareDialogBottomOutside)) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }

            // Glide fills bitmapShareTemp asynchronously. The field is cleared first, so the check
            // below only sees a bitmap this load delivered at once. Without one, the thumbnail is
            // built straight from the image URL.
            private void shareUrlLink(SHARE_MEDIA share_media) {

                /*加载过程*/
                bitmapShareTemp = null;
                Glide.with(mActivityInstance).asDrawable().load(shareImgUrlH5)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    bitmapShareTemp = BitmapUtil.drawableToBitamp(resource);
                                }
                            }
                        });

                // The bitmap is used only when the Glide load filled it before this line;
                // otherwise the image address is used.
                UMImage thumb = null;
                if (bitmapShareTemp != null) {
                    thumb = new UMImage(mActivityInstance, BitmapUtil.changeColor(bitmapShareTemp));
                } else {
                    thumb = new UMImage(mActivityInstance, shareImgUrlH5);
                }

                // Thumbnails are scaled and sent as PNG, the same as in initShareView.
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                thumb.compressFormat = Bitmap.CompressFormat.PNG;

                UMWeb web = new UMWeb(shareUrlH5);
                web.setTitle(shareTitleH5);
                web.setThumb(thumb);
                // This sheet always uses the content field as the description.
                web.setDescription(shareContentH5);

                // Outcomes go to shareListenerInterface, which drives shareDialogInside.
                new ShareAction(mActivityInstance)
                        .withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(new MyCustomShareListener(shareListenerInterface))
                        .share();
            }
        });
    }

    /**
     * Every page load goes through handlerNomal as message 202, so the load runs on the handler's
     * thread and is dropped after onDestroy clears the queue.
     */
    private void method_loadUrl(String url) {
        sendMsg(handlerNomal, 202, url);
    }

    /**
     * Back-arrow logic. The wallet and "hasaddress" cases step back in page history first,
     * "noaddress" closes straight away, and everything else goes to methodBack.
     */
    private void checkWebBack() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Wallet pages go back in page history, and go to the mine tab once no history is left.
        if (TextUtils.equals(webViewFlagBack, "wallet") || TextUtils.equals(webViewFlagBack, "wallet_password")
                || TextUtils.equals(webViewFlagBack, "wallet_recharge")) {
            if (!tryWebViewGoBack()) {
                methodToMine();
            }
        } else {
            // With "hasaddress", history is used first and methodBack runs once it is empty;
            // methodBack then posts the address notice.
            if (TextUtils.equals(webViewFlagBackAccount, "hasaddress")) {
                if (!tryWebViewGoBack()) {
                    methodBack();
                }
            } else if (TextUtils.equals(webViewFlagBackAccount, "noaddress")) {
                // With "noaddress", the caller is told through EventBusAddressKill 3040 and the
                // screen closes at once, even if page history exists.
                EventBus.getDefault().post(new EventBusAddressKill(3040));
                KeyboardUtils.hideSoftInput(this);
                if (ActivityUtils.isActivityAlive(this)) {
                    ActivityUtils.finishActivity(this);
                }
            } else {
                // Every other case goes to methodBack, which also tries page history first.
                methodBack();
            }
        }
    }

    /**
     * Opens the home screen with loginkey 409 and then finishes this screen.
     */
    private void methodToMine() {
        Bundle bundle = new Bundle();
        bundle.putInt("loginkey", 409);
        ActivityUtils.startActivity(bundle, HomeMainActivity.class);
        if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
            ActivityUtils.finishActivity(WebViewNormalActivity.this);
        }
    }

    /**
     * The hardware back key first steps back in page history. Only when there is none does it run
     * the same logic as the back arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                /*手机返回键把弹窗给关闭*/
                CommUtils.checkDialog(mAlertView);
                // Returning true consumes the key, so the activity stays open.
                if (tryWebViewGoBack()) {
                    return true;
                } else {
                    // checkWebBack may finish the activity; the event is still passed to
                    // super.onKeyDown after the break.
                    checkWebBack();
                    break;
                }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back in page history if possible. Otherwise it posts the address notice where needed,
     * opens the home tab for some entries and finishes the screen.
     */
    @Override
    public void methodBack() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // A history step means the screen stays, so nothing else runs.
        if (tryWebViewGoBack()) {
            return;
        }

        if (mWebView != null) {
            // "hasaddress" tells the caller through EventBusAddressNotice 3041 before the screen
            // closes.
            if (TextUtils.equals(webViewFlagBackAccount, "hasaddress")) {
                EventBus.getDefault().post(new EventBusAddressNotice(3041));
            }
            // checkFinish runs before checkJumpFromWhere, so for jumpFromFlag 304 the home screen
            // with loginkey 410 is started first.
            checkFinish();
            checkJumpFromWhere();
        } else {
            // With no web view, only checkFinish runs; the push and advert check is skipped.
            checkFinish();
        }
        // Guarded because checkJumpFromWhere may already have finished the activity.
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * If the screen was opened from a push notice or an advert, both session flags are cleared,
     * the home screen opens with loginkey 6791 and this screen finishes.
     */
    private void checkJumpFromWhere() {
        /*推送公告跳入*/
        if (_sessionErrorActivity.isPushToBulletinWebviewProce() || _sessionErrorActivity.isClickToAdvertiseMentWebviewProce()) {
            // The flags are cleared first so that a second exit path does not open the home screen
            // again.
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
     * Entries marked 304 open the home screen with loginkey 410 on exit. Every other value leaves
     * navigation to the caller.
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
        // Only one download runs at a time. A call while one is active cancels it instead of
        // starting a new one; the cancel callback then reports 403 to the page.
        if (mRequest != null) {
            mRequest.cancel();
        } else {
            /*路径管理的*/
            final String fileFolder = new StringBuilder().append(PathUtils.getExternalDcimPath()).append(File.separator)
                    .append("Camera").append(File.separator).toString();
            // The name follows the address. For example, an address containing ".png" gives
            // "webnomal" plus the milliseconds plus ".png", and anything else gets ".jpg".
            final String finalFileName = (downLoadUrl.contains(".png") ? new StringBuilder().append("webnomal").append(System.currentTimeMillis()).append(".png").toString() : new StringBuilder().append("webnomal").append(System.currentTimeMillis()).append(".jpg").toString());
            mRequest = new DownloadRequest(downLoadUrl.trim().toString(), RequestMethod.GET, fileFolder, finalFileName, false, true);
            // The activity is the cancel sign, so onDestroy can cancel this download by that sign.
            mRequest.setCancelSign(this);
            // The library's what value is 0 and is not read by the callbacks.
            Download.getInstance().download(0, mRequest, new DownloadCallback(WebViewNormalActivity.this) {
                @Override
                public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                    // The progress bar appears when the transfer starts.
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
                    // Clearing the field lets the next call start a new download.
                    mRequest = null;
                }

                // When the download fails, the page first hears code 402, then the image is
                // fetched again through Glide into the same folder and name. If that succeeds, the
                // page later also hears code 0 for the same save.
                @Override
                public void onException(String info) {
                    if (materialProgressBar != null) {
                        materialProgressBar.setVisibility(View.GONE);
                    }
                    if (imageSaveToPhoneAlbumSub != null) {
                        imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumDownLoadFailured("");
                    }
                    mRequest = null;
                    // The fallback blocks on the Glide future, so it runs on a single background
                    // thread.
                    ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                        @Override
                        public String doInBackground() throws Throwable {
                            FutureTarget<File> future = Glide.with(WebViewNormalActivity.this)
                                    .asFile()
                                    .load(downLoadUrl.trim().toString())
                                    .submit();
                            if (future != null) {
                                // The fallback writes to the same folder and file name the
                                // download would have used.
                                final File fileResult = new File(fileFolder, finalFileName);
                                try {
                                    final File file = future.get();
                                    if (file != null) {
                                        // The cached Glide file is copied into the camera folder.
                                        // Success is reported to the page on the main thread
                                        // through Delivery.
                                        if (FileUtils.copy(file, fileResult)) {
                                            Delivery.getInstance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (imageSaveToPhoneAlbumSub != null && fileResult != null) {
                                                        imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumSavaSuccessed(fileResult.getAbsolutePath());
                                                    }
                                                }
                                            });
                                            // The path is returned so that onSuccess can show the
                                            // toast and ask the gallery to scan it.
                                            return fileResult.getAbsolutePath();
                                        } else {
                                            // A failed copy reports code 403.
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
                                        // A null file from Glide reports code 401.
                                        Delivery.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (imageSaveToPhoneAlbumSub != null) {
                                                    imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumSavaFailured(fileResult.getAbsolutePath());
                                                }
                                            }
                                        });
                                    }
                                    // The target path is returned only when the copy succeeded.
                                    return null;
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // An interrupted or failed fetch returns null with no page
                                // callback.
                                return null;
                            } else {
                                // A null future reports code 402 again.
                                Delivery.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (imageSaveToPhoneAlbumSub != null) {
                                            imageSaveToPhoneAlbumSub.imageSaveToPhoneAlbumDownLoadFailured("");
                                        }
                                    }
                                });
                            }
                            // A null result means no file was saved. In that case onSuccess shows
                            // no toast and sends no scan broadcast.
                            return null;
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Only the copy path returns a non-empty result, so the toast and scan
                            // happen only after a real copy.
                            if (!TextUtils.isEmpty(result)) {
                                CommUtils.displayToastLong(Utils.getApp(), new StringBuilder().append("\u56fe\u7247\u4fdd\u5b58\u5230\u76f8\u518c\uff1a").append(result).toString());
                                /*发送广播，通知图库更新*/
                                Utils.getApp().sendBroadcast(
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + result)));
                            }
                        }
                    });
                }

                // A cancelled download hides the bar, shows a toast, reports code 403 and frees
                // the slot for the next download.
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

    /**
     * Finishes the screen when the download presenter asks it to.
     */
    @Override
    public void bye() {
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * Compresses an album pick and returns it to the page as the file path plus Base64 data with
     * code 0.
     */
    private void fillImagesLogic_clickAlbum(final String path, final InSureIntentBrowserPhotoAlbumBean insureIntentInfo) {
        final Tiny tiny = Tiny.getInstance();
        tiny.source(path).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean success, String outFile, Throwable t) {
                // If compression fails, the uncompressed file path is used, so the page still gets
                // an image.
                String realPath = success ? outFile : path;

                /*图转base64*/
                String base64FromImage = DomeImage.imageToBase64(realPath);
                InsuranceCallBackAlbum callBackAlbum = new InsuranceCallBackAlbum();
                callBackAlbum.setFilePath(realPath);
                callBackAlbum.setBase64Datas(base64FromImage);
                InsuranceCallBackFather<InsuranceCallBackAlbum> callBackFather = new InsuranceCallBackFather<>();
                // Code 0 with "success" marks a picked image. The cancel path uses 401 instead.
                callBackFather.setCode(0);
                callBackFather.setMsg("success");
                insuranceCallBackForAlum(insureIntentInfo, callBackFather, callBackAlbum);
            }
        });
    }

    /**
     * Same as the album variant, but for camera shots; the result goes to
     * insuranceCallBackForCamera.
     */
    private void fillImagesLogic_clickCamera(final String path, final InSureIntentStartCameraBean insureIntentInfo) {
        final Tiny tiny = Tiny.getInstance();
        tiny.source(path).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean success, String outFile, Throwable t) {
                // Falls back to the uncompressed path when compression fails.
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
     * Dismisses a bottom sheet only when it has a dialog that is showing. Null or already closed
     * sheets are ignored.
     */
    private void closeShareDialgBottom(BaseBottomDialog dialogFragment) {
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            dialogFragment.dismissBottomDialog();
        }
    }

    /**
     * Builds the object the page sees as "Android". Its methods are called from the web view's
     * script thread, so each one moves its work to the UI thread with runOnUiThread.
     */
    public Object getHtmlObject() {
        return new Object() {
            @JavascriptInterface
            public void methodCallPhone(final String phoneNumber) {
                // The number comes from the page. Empty numbers give a toast instead of the dial
                // prompt.
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            showAlertViewPhoneNumber(phoneNumber);
                        } else {
                            CommUtils.displayToastShort(WebViewNormalActivity.this, "电话信息获取失败");
                        }
                    }
                });
            }

            @JavascriptInterface
            public void buttonAddToShopCart(final int _productId, final int _productCount, final int _productStore) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_productStore > 0) {
                            // The id and count are stored before the request, because the 632
                            // answer does not include them.
                            productIdPass = _productId;
                            productCountPass = _productCount;
                            method_updateWebView(_productId, _productCount);
                        } else {
                            // Closes any earlier alert before a new one is assigned.
                            checkClose();
                            mAlertView = new AlertView("", "库存不足", null, new String[]{"关    闭"},
                                    null, WebViewNormalActivity.this, AlertView.Style.Alert, null);
                            //                  setCancelable(true)  点击空白处是否响应
                            mAlertView.setCancelable(true).show();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void buttonBuyNow(final int productId, final int productCount, final int productStore) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (productStore > 0) {
                            Bundle _bundle = new Bundle();
                            _bundle.putInt("extra_productid", productId);
                            _bundle.putInt("extra_productcount", productCount);
                            if (jumpFromFlag == 2630) {
                                _bundle.putInt("extra_jumpfrom_where", 2630);
                            } else {
                                _bundle.putInt("extra_jumpfrom_where", 275);
                            }

                            // Checkout opens through ActivityUtils with the bundle built above.
                            ActivityUtils.startActivity(_bundle, AccountPayTransActivity.class);
                        } else {
                            checkClose();
                            mAlertView = new AlertView("", "库存不足", null, new String[]{"关    闭"},
                                    null, WebViewNormalActivity.this, AlertView.Style.Alert, null);
                            //                  setCancelable(true)  点击空白处是否响应
                            mAlertView.setCancelable(true).show();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodLoginOut(final int statusCode, final String message) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (statusCode == 20401) {
                            if (!TextUtils.isEmpty(message)) {
                                CommUtils.onError(true, WebViewNormalActivity.this, statusCode, message);
                            } else {
                                CommUtils.onError(true, WebViewNormalActivity.this, statusCode, "您的账号已在其它设备登录");
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodSubmitOleOrder() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putInt("extra_order_state", 219);
                        _bundle.putInt("extra_jumpfrom_where", 404);
                        ActivityUtils.startActivity(_bundle, OrderTransActivity.class);
                    }
                });
            }

            @JavascriptInterface
            public void methodOpenMember() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putInt("extra_jumpfrom_where", 286);
                        CommUtils.methodToPersonMain(_bundle, WebViewNormalActivity.this);
                    }
                });
            }

            @JavascriptInterface
            public void cardDetailClick(final String vipCardId) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putString("extra_vipcardid", vipCardId);
                        _bundle.putBoolean("extra_showorhide_buyornot", true);
                        ActivityUtils.startActivity(_bundle, PersonDetailFeeActivity.class);
                    }
                });
            }

            @JavascriptInterface
            public void orderDetailClick(final String orderNo) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(orderNo)) {
                            Bundle _bundle = new Bundle();
                            _bundle.putString("extra_order_number", orderNo);
                            ActivityUtils.startActivity(_bundle, OrderDetailActivity.class);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void orderHistoryClick() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!DoubleClickListener.isFastDoubleClick()) {
                            ActivityUtils.startActivity(OrderHistoryActivity.class);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodBuyCard() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        methodToPersonMallActivity();
                    }
                });
            }

            @JavascriptInterface
            public void methodToHome() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                            ActivityUtils.finishActivity(WebViewNormalActivity.this);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodSettleAccounts(final String productListJson) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!DoubleClickListener.isFastDoubleClick()) {
                            if (!TextUtils.isEmpty(productListJson)) {
                                // Invalid JSON makes fastjson throw on the UI thread, because
                                // there is no catch here.
                                ArrayList<GoodsBean> _cartGoodsList = JSON.parseObject(productListJson, new TypeReference<ArrayList<GoodsBean>>() {
                                });
                                // An empty list gets the same error toast as an empty string.
                                if (!_cartGoodsList.isEmpty()) {
                                    Bundle _bundle = new Bundle();
                                    _bundle.putParcelableArrayList("extra_productlist", _cartGoodsList);
                                    _bundle.putInt("extra_jumpfrom_where", 305);
                                    ActivityUtils.startActivity(_bundle, AccountPayTransActivity.class);
                                } else {
                                    // 列表为空时也算结算数据错误
                                    CommUtils.displayToastShort(WebViewNormalActivity.this, "结算数据出错~");
                                }
                            } else {
                                CommUtils.displayToastShort(WebViewNormalActivity.this, "结算数据出错~");
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodSharePage(final String jsonObject) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(jsonObject)) {
                            // A page passing undefined to a string parameter sends the text
                            // "undefined", so that text is rejected before parsing.
                            if (TextUtils.equals(jsonObject, "undefined")) {
                                CommUtils.displayToastShortCenter("分享内容是空值~");
                                return;
                            }
                            InsuranceShareToThridPlatfromBean _insuranceShareToThridPlatfromBean = JSON.toJavaObject(JSON.parseObject(jsonObject), InsuranceShareToThridPlatfromBean.class);
                            if (insuranceCallBackSub != null) {
                                if (_insuranceShareToThridPlatfromBean != null) {
                                    // Goes to shareToThridPlatfromForOurCallBack, which always
                                    // shows the full share grid.
                                    insuranceCallBackSub.shareToThridPlatfromForOurCallBack(_insuranceShareToThridPlatfromBean);
                                } else {
                                    CommUtils.displayToastShortCenter("分享内容是空值~");
                                }
                            } else {
                                CommUtils.displayToastShortCenter("分享内容是空值，关闭页面重试~");
                            }
                        } else {
                            CommUtils.displayToastShortCenter("分享内容是空值~");
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodDeliveryAddress(final String jsonAddress) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //把选择的地址通过EventBus发出，然后关闭页面
                        Bundle _bundle = new Bundle();
                        _bundle.putString("consigneeAddressId", jsonAddress);
                        EventBusPickUpAddress _eventBusPickUpAddress = new EventBusPickUpAddress();
                        _eventBusPickUpAddress.setActionFlag(3039);
                        _eventBusPickUpAddress.setBundle(_bundle);
                        EventBus.getDefault().post(_eventBusPickUpAddress);

                        // The keyboard is hidden before the screen closes.
                        if (KeyboardUtils.isSoftInputVisible(WebViewNormalActivity.this)) {
                            KeyboardUtils.hideSoftInput(WebViewNormalActivity.this);
                        }
                        if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                            ActivityUtils.finishActivity(WebViewNormalActivity.this);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodLikeSuccess(final int isLikeSuccess) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _extras = getIntent().getExtras();
                        if (isLikeSuccess == 1) {
                            if (_extras != null) {
                                EventBus.getDefault().post(new EventFromNoticeDetail(316, _extras.getString("extra_webview_noticeid"), 318));
                            }
                        } else if (isLikeSuccess == 0) {
                            if (_extras != null) {
                                EventBus.getDefault().post(new EventFromNoticeDetail(316, _extras.getString("extra_webview_noticeid"), 317));
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodJumpToShopCart() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putInt("loginkey", 6740);
                        ActivityUtils.startActivity(_bundle, HomeMainActivity.class);
                        methodBack();
                    }
                });
            }

            @JavascriptInterface
            public void sendMessageForRedDot() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewFlag == 2622) {
                            // Delivery.post runs the toolbar change as a separate task.
                            Delivery.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (toolbarHandler != null) {
                                        toolbarHandler.setLayoutRight(true, 5, "我的提交", new ClickUtils.OnDebouncingClickListener() {
                                            @Override
                                            public void onDebouncingClick(View v) {
                                                ActivityUtils.startActivity(SuggestionsListActivity.class);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @JavascriptInterface
            public void chooseImage() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        methodAddComplaintFeedBackImage();
                    }
                });
            }

            @JavascriptInterface
            public void methodShareRentAndSell(final String jsonPackageForBusinessId) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(jsonPackageForBusinessId)) {
                            // Invalid JSON makes fastjson throw, and nothing here catches it.
                            com.alibaba.fastjson.JSONObject _json = JSON.parseObject(jsonPackageForBusinessId);
                            if (_json != null) {
                                WebViewJsonObject _webViewJsonObject = JSON.toJavaObject(_json, WebViewJsonObject.class);
                                if (_webViewJsonObject != null) {
                                    methodShareRentAndSellByBusinessId(_webViewJsonObject.getBusinessId());
                                } else {
                                    CommUtils.displayToastShort(mActivityInstance, "methodShareRentAndSell方法传值：" + jsonPackageForBusinessId);
                                }
                            }
                        } else {
                            CommUtils.displayToastShort(mActivityInstance, "methodShareRentAndSell方法传值是空~");
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodWechatOrAliPay(final String jsonPackageForPay) {
                LogUtils.d("dev---触发 共享厨房的微信或者支付宝支付逻辑---methodShareRentAndSell-->");

                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(jsonPackageForPay)) {
                            com.alibaba.fastjson.JSONObject _json = JSON.parseObject(jsonPackageForPay);
                            if (_json != null) {
                                AccountPaySubmitBean _accountPaySubmitBean = JSON.toJavaObject(_json, AccountPaySubmitBean.class);
                                LogUtils.d("dev---解析支付的--accountPaySubmitBean--->");
                                if (_accountPaySubmitBean != null) {
                                    String _payTypeCode = _accountPaySubmitBean.getPayTypeCode();
                                    // The pay token is stored before the payment starts, so both
                                    // result paths can send it back to the page.
                                    payToken_upLoad = _accountPaySubmitBean.getPayToken();
                                    // Pay type codes other than these two start no payment, and no
                                    // message is shown.
                                    if (TextUtils.equals(_payTypeCode, "ALIPAY_APP")) {//支付宝app支付
                                        if (_accountPaySubmitBean.getAlipayPay() != null) {
                                            // The Alipay SDK needs READ_PHONE_STATE before it
                                            // starts. Without it, the same
                                            // explanation-then-request sequence as the other
                                            // permission paths runs.
                                            if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_PHONE_STATE")) {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的读取手机状态的权限，以便于完成支付SDK读取设备支付信息的功能", new AuthorityCallbackListener() {
                                                    @Override
                                                    public void doSomeThing() {
                                                        CommUtils.checkMaterialDialog(materialDialog);
                                                        XXPermissions.with(mActivityInstance)
                                                                .permission("android.permission.READ_PHONE_STATE")//权限名
                                                                .request(new OnPermissionCallback() {

                                                                    @Override
                                                                    public void onGranted(List<String> permissions, boolean all) {
                                                                        // A partial grant stops the payment with a toast.
                                                                        if (!all) {
                                                                            Toaster.show(getString(com.mimerel.propertyred.R.string.demo_obtain_permission_success_half));
                                                                            return;
                                                                        }
                                                                        // Starts the Alipay payment once the permission is
                                                                        // granted.
                                                                        method_paymentAlipaySDK(_accountPaySubmitBean.getAlipayPay());
                                                                    }

                                                                    @Override
                                                                    public void onDenied(List<String> permissions, boolean never) {
                                                                        OnPermissionCallback.super.onDenied(permissions, never);
                                                                        // A permanent denial opens the settings screen.
                                                                        if (never) {
                                                                            Toaster.show(String.format(getString(com.mimerel.propertyred.R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                                        } else {
                                                                            Toaster.show(String.format(getString(com.mimerel.propertyred.R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                            } else {
                                                // With the permission already granted, the payment
                                                // starts at once.
                                                method_paymentAlipaySDK(_accountPaySubmitBean.getAlipayPay());
                                            }
                                        } else {
                                            // An Alipay request without payment data shows a
                                            // payment error toast.
                                            CommUtils.displayToastShort(WebViewNormalActivity.this, "支付错误");
                                        }
                                    } else if (TextUtils.equals(_payTypeCode, "WECHAT_APP")) {//微信app支付
                                        if (_accountPaySubmitBean.getWechatPay() != null) {
                                            // WeChat needs no extra permission here; the request
                                            // is built from the bean.
                                            method_paymentWeChatSDK(_accountPaySubmitBean.getWechatPay());
                                        } else {
                                            CommUtils.displayToastShort(WebViewNormalActivity.this, "支付错误");
                                        }
                                    }
                                } else {
                                    CommUtils.displayToastShort(mActivityInstance, "methodWechatOrAliPay 方法传值：" + jsonPackageForPay);
                                }
                            }
                        } else {
                            CommUtils.displayToastShort(mActivityInstance, "methodWechatOrAliPay 方法传值是空~");
                        }
                    }
                });
            }
        };
    }

    /**
     * Closes the panel share progress dialog by every means available: the library helper,
     * dismiss, then cancel. Clearing the field makes a repeated call do nothing.
     */
    private void closeShareDialogInSide() {
        SocializeUtils.safeCloseDialog(shareDialogInside);

        if (shareDialogInside != null) {
            if (shareDialogInside.isShowing()) {
                shareDialogInside.dismiss();
            }
            // Cancel runs only when the dialog has not been cancelled yet.
            if (!shareDialogInside.isCancelled()) {
                shareDialogInside.cancel();
            }
            shareDialogInside = null;
        }
    }

    /**
     * Sends the album result, or null on cancel, to the page function named in the request bean.
     */
    private void insuranceCallBackForAlum(InSureIntentBrowserPhotoAlbumBean _insureIntentStartCameraBean, InsuranceCallBackFather _insuranceCallBackFather, InsuranceCallBackAlbum alumBean) {
        //向Js写回信息
        //构建要回调的json
        String _method = _insureIntentStartCameraBean.getCallbackMethod();

        if (alumBean != null) {
            _insuranceCallBackFather.setObject(alumBean);
        } else {
            _insuranceCallBackFather.setObject(null);
        }

        // The function name is inserted as the page gave it. For example, name "onPick" gives
        // javascript:onPick({"code":0,"msg":"success","object":{...}}).
        String _url = "javascript:" + _method + "(" + JSON.toJSONString(_insuranceCallBackFather) + ")";
        safeEvaluateJavascript(_url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Camera counterpart of insuranceCallBackForAlum. A null cameraBean, as on cancel, sends the
     * code with a null object.
     */
    private void insuranceCallBackForCamera(InSureIntentStartCameraBean _insureIntentStartCameraBean, InsuranceCallBackFather _insuranceCallBackFather, InsuranceCallBackCamera cameraBean) {//向Js写回信息
        //构建要回调的json
        InsuranceCallBackCamera _insuranceCallBackCamera;
        if (cameraBean != null) {
            _insuranceCallBackCamera = cameraBean;
            _insuranceCallBackFather.setObject(_insuranceCallBackCamera);
        } else {
            _insuranceCallBackFather.setObject(null);
        }

        // Built the same way as the album callback, using the camera request's callback name.
        String _url = "javascript:" + _insureIntentStartCameraBean.getCallbackMethod() + "(" + JSON.toJSONString(_insuranceCallBackFather) + ")";
        safeEvaluateJavascript(_url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Shows a loading dialog and requests the rent-or-sell share data for businessId under code
     * 804. The 804 branches close the dialog.
     */
    private void methodShareRentAndSellByBusinessId(String businessId) {
        // Dismisses any earlier loading dialog before the field is replaced.
        CommUtils.checkMaterialDialog(materialDialogGainBusinessId);
        materialDialogGainBusinessId = CommUtils.createMaterialDialog(mActivityInstance, "加载中");

        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getShareInfoforRentAndSell(), RequestMethod.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("businessId", businessId);

        request.setDefineRequestBodyForJson(JSON.toJSONString(map));
        int responseCode = 804;
        startRequest(responseCode, request, map, httpListener, true, true);
    }

    /**
     * Lets the user pick camera or album for a feedback image. Either choice first goes through a
     * permission check.
     */
    private void methodAddComplaintFeedBackImage() {
        // Any earlier chooser is dismissed before the new one is assigned.
        CommUtils.checkMaterialDialog(materialDialogSubmit);
        materialDialogSubmit = new MaterialDialog.Builder(mActivityInstance)
                .title("请选择图片")
                .items("相机拍照", "相册选择")
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {//radio选中后的回调
                        // Choice 0 is the camera and choice 1 the album. No item is selected at
                        // first, because the dialog starts with index -1.
                        if (which == 0) {
                            if (picInComplaintChooseCallback != null) {
                                picInComplaintChooseCallback.clickCamera(which);
                            }
                        } else if (which == 1) {
                            if (picInComplaintChooseCallback != null) {
                                // The album gets 2 as the remaining count, so clickAlum allows 3
                                // picks.
                                picInComplaintChooseCallback.clickAlbum(which, 2);
                            }
                        }
                        return true;
                    }
                })
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * Compresses one image and uploads it. If compression fails, the uncompressed file is uploaded
     * instead.
     */
    private void fillImagesLogic(int result, final String _imagePathOriginal) {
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

    /**
     * Uploads one image as a multipart form under code 604; an empty path does nothing. Answers go
     * through httpListenerUpload, and each returned address is passed to the page's reviewImage.
     */
    private void methodUploadComplaintFeedBackImages(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            List<File> list = new ArrayList<>();
            File file = new File(imagePath);
            list.add(file);

            Request<String> request = new StringRequest(Constants.getInstance().uploadImg(), RequestMethod.POST);
            // The file is sent in the form field "imageFileList".
            request.add("imageFileList", new FileBinary(new File(imagePath)));
            request.setMultipartFormEnable(true);

            HashMap<String, Object> map = new HashMap<>();
            map.put("key", JSON.toJSONString(imagePath));
            int responseCode = 604;
            startRequest(responseCode, request, map, httpListenerUpload, true, true);
        }

    }

    /**
     * Opens a multi-choice album with no camera tile and three columns, allowing maxSize + 1
     * picks. For example, maxSize 2 allows 3.
     */
    public void clickAlum(int maxSize) {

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
                // From one to three picks, each image is compressed and uploaded.
                if (result.size() > 0 && result.size() <= 3) {
                    for (int i = 0; i < result.size(); i++) {
                        fillImagesLogic(1, result.get(i).getPath());
                    }
                } else {
                    // With more than three picks, only the first three are uploaded.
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
                // Cancelling only shows a toast.
                CommUtils.displayToastShort(mActivityInstance, "取消了");
            }
        }).start();
    }

    /**
     * Alipay's payV2 blocks until the user finishes, so it runs on a new thread. The result map
     * comes back to the main thread as handler message 1.
     */
    private void method_paymentAlipaySDK(final AlipayPayBean _alipayPayBean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebViewNormalActivity.this);
                // The pay string comes from the page's payment JSON unchanged.
                Map<String, String> result = alipay.payV2(_alipayPayBean.getPayInfo(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // handlerNomal turns the result map into PayResult and reports it to the page.
                handlerNomal.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The home-key receiver is registered right after the payment starts, so pressing home
        // during payment closes the screen.
        registerReceiver();
    }

    /**
     * Registers the home-key receiver at most once; the flag guards later calls.
     */
    private void registerReceiver() {
        if (webWatcherReceiverRegistered) {
            return;
        }
        mWebWatcherReceiver = new WebWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast, among other cases, when the home key is
        // pressed.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mWebWatcherReceiver, filter);
        webWatcherReceiverRegistered = true;
    }

    /**
     * Copies the server-signed WeChat fields into a PayReq and sends it. The result comes back
     * later as EventPay through EventBus.
     */
    private void method_paymentWeChatSDK(WechatPayBean weChatParameter) {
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
                // With no API handle the request is not sent, but the receiver is still
                // registered.
                mWinXinApi.sendReq(req);
            }
            registerReceiver();
        } catch (Exception e) {
            // Any exception while building or sending gives a payment error toast.
            CommUtils.displayToastShort(WebViewNormalActivity.this, "微信支付异常");
        }

    }

    /**
     * Callback from the feedback image chooser to the camera and album flows.
     */
    interface PicInComplaintChooseCallback {
        void clickAlbum(int flag, int count);

        void clickCamera(int flag);
    }

    /**
     * Listens for system dialog close broadcasts while a payment is running.
     */
    private class WebWatcherReceiver extends BroadcastReceiver {

        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Only the home-key reason closes the screen; other reasons, such as recent apps,
                // are ignored.
                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 监测到按home键，销毁界面的逻辑
                    if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                        ActivityUtils.finishActivity(WebViewNormalActivity.this);
                    }
                }
            }
        }
    }

    /**
     * Runs the page-driven camera, album, save and share actions once permissions are in place. It
     * sends results back through the activity's page callback helpers.
     */
    private final class InsuranceCallBackSub implements InsuranceCallBackInWebView {

        /**
         * This dialog field belongs to this class alone and is not the activity's materialDialog,
         * so save prompts are tracked apart from the others.
         */
        private MaterialDialog materialDialog;

        /**
         * Opens the library camera, writing to the app's external files folder as "insurance" plus
         * the milliseconds plus ".jpg". The shot is then compressed and returned to the page.
         */
        @Override
        public void intentStartCameraCallBack(int position, final InSureIntentStartCameraBean inSureIntentStartCameraBean) {

            ((ImageCameraWrapper) ((ImageCameraWrapper) ((ImageCameraWrapper) Album.camera(mActivityInstance).image()).filePath(PathUtils.getExternalAppFilesPath() + File.separator + "insurance" + TimeUtils.getNowMills() + ".jpg")).onResult(new Action<String>() {
                @Override
                public void onAction(@NonNull String result) {
                    // The result path goes through compression and Base64 before the page
                    // callback.
                    fillImagesLogic_clickCamera(result, inSureIntentStartCameraBean);
                }
            })).onCancel(new Action<String>() {
                @Override
                public void onAction(@NonNull String result) {
                    // On cancel the page hears code 401 "failure" with a null object, so it can
                    // stop waiting.
                    CommUtils.displayToastShort(mActivityInstance, "拍照取消了");
                    InsuranceCallBackFather insuranceCallBackFather = new InsuranceCallBackFather();
                    insuranceCallBackFather.setCode(401);
                    insuranceCallBackFather.setMsg("failure");
                    insuranceCallBackForCamera(inSureIntentStartCameraBean, insuranceCallBackFather, null);
                }
            }).start();
        }

        /**
         * Opens a single-choice album with no camera tile and three columns. The pick goes to the
         * page as a path and Base64 data.
         */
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
                    // Only the first file is used. An empty result sends no callback.
                    if (result != null && !result.isEmpty()) {
                        fillImagesLogic_clickAlbum(result.get(0).getPath(), inSureIntentBrowserPhotoAlbumBean);
                    }
                }
            })).onCancel(new Action<String>() {
                @Override
                public void onAction(@NonNull String result) {
                    // On cancel the page hears code 401 with a null object.
                    CommUtils.displayToastShort(mActivityInstance, "选择相册取消了");
                    InsuranceCallBackFather insuranceCallBackFather = new InsuranceCallBackFather();
                    insuranceCallBackFather.setCode(401);
                    insuranceCallBackFather.setMsg("failure");
                    insuranceCallBackForAlum(inSureIntentBrowserPhotoAlbumBean, insuranceCallBackFather, null);
                }
            }).start();

        }

        /**
         * Creates a fresh result listener bound to this request's callback name, then checks
         * all-files access before downloading.
         */
        @Override
        public void imageSaveToPhoneAlbumCallBack(final String imagePath, final ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
            //保存至手机相册
            imageSaveToPhoneAlbumSub = new ImageSaveToPhoneAlbumSub(imgSaveToPhoneAlbumBean);
            // Both branches check the same permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                imageSaveToPhoneAlbumCallBack12(imagePath);
            } else {
                //安卓13
                imageSaveToPhoneAlbumCallBack13(imagePath);
            }

        }

        /**
         * Downloads at once when all-files access is granted; otherwise it shows the explanation
         * dialog and then asks for it.
         */
        private void imageSaveToPhoneAlbumCallBack12(String imagePath) {
            if (XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                tryDownload(imagePath);
            } else {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        // The explanation dialog closes before the system request.
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant stops the save with a toast.
                                if (!all) {
                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                    return;
                                }
                                // Access granted, so the download starts.
                                tryDownload(imagePath);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);

                                // A permanent denial opens the settings screen after the toast.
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

        /**
         * Same steps as the branch below API 33.
         */
        private void imageSaveToPhoneAlbumCallBack13(String imagePath) {
            if (XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                tryDownload(imagePath);
            } else {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant stops the save.
                                if (!all) {
                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                    return;
                                }
                                // Starts the download once access is granted.
                                tryDownload(imagePath);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);

                                // A permanent denial opens the settings screen.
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

        /**
         * Handles the page's share request. An empty title, or the text "null", shares the image
         * alone through CommUtils; any other title opens the share sheet.
         */
        @Override
        public void shareToThridPlatfromCallBack(final InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean) {
            //分享到第三方平台
            closeShareDialgBottom(shareDialogBottomOutside);
            String shareTitle = insuranceShareToThridPlatfromBean.getShareTitle();
            // The page may send the string "null" for a missing title, so that text is treated as
            // empty.
            if (TextUtils.isEmpty(shareTitle) || TextUtils.equals(shareTitle, "null")) {
                // The image address is trimmed before sharing. If it is null, this throws.
                CommUtils.methodShare(mActivityInstance, insuranceShareToThridPlatfromBean.getShareImgUrl().trim().toString(), umShareListener);
            } else {
                // The sheet uses the insurance share layout, dims the screen to 0.5 and closes
                // when tapped outside.
                shareDialogBottomOutside = BottomDialog.create(getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        if (TextUtils.isEmpty(insuranceShareToThridPlatfromBean.getShareTitle())) {
                            CommUtils.methodShare(mActivityInstance, insuranceShareToThridPlatfromBean.getShareImgUrl(), umShareListener);
                        } else {
                            initShareView(view, insuranceShareToThridPlatfromBean, 792);
                        }
                    }
                }).setLayoutRes(R.layout.paydialogshareinsurance).setDimAmount(0.5f).setCancelOutside(true).setTag("sharedialogshare").show();
            }

        }

        /**
         * Always opens the full share sheet, whatever the title, unlike
         * shareToThridPlatfromCallBack.
         */
        @Override
        public void shareToThridPlatfromForOurCallBack(final InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean) {
            //分享到第三方平台的分享弹窗
            closeShareDialgBottom(shareDialogBottomOutside);
            shareDialogBottomOutside = BottomDialog.create(getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View view) {
                    initShareView(view, insuranceShareToThridPlatfromBean, 791);
                }
            }).setLayoutRes(R.layout.paydialogshareinsurance).setDimAmount(0.5f).setCancelOutside(true).setTag("sharedialogshare").show();

        }
    }

    /**
     * Actions the page bridge asks for once permissions are settled; InsuranceCallBackSub carries
     * them out.
     */
    interface InsuranceCallBackInWebView {
        void intentStartCameraCallBack(int result, InSureIntentStartCameraBean inSureIntentStartCameraBean);

        void intentBrowserPhotoAlbumCallBack(int result, InSureIntentBrowserPhotoAlbumBean inSureIntentBrowserPhotoAlbumBean);

        void imageSaveToPhoneAlbumCallBack(String imagePath, ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean);

        void shareToThridPlatfromCallBack(InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean);

        void shareToThridPlatfromForOurCallBack(InsuranceShareToThridPlatfromBean insuranceShareToThridPlatfromBean);
    }

    /**
     * Runs page loads, progress, QR results and Alipay results on the looper given at
     * construction, which is the main one.
     */
    private class BetterHandlerInWebView extends Handler {
        private final WeakReference<WebViewNormalActivity> mainActivityWeakReference;

        public BetterHandlerInWebView(Looper looper, WebViewNormalActivity mainActivity) {
            super(looper);
            // The activity is held weakly, so messages arriving after it is collected are dropped.
            mainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the reference is cleared, the message is ignored.
            WebViewNormalActivity mainActivity = mainActivityWeakReference.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    // Alipay result from the payment thread.
                    case 1:
                        //拿到自己这边支付完成的回执,看看成功还是失败
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        LogUtils.d("itchen--->resultInfo=" + payResult.getResult());
                        // Only status "9000" counts as success. Every other status, including
                        // cancel, is reported as a failed order.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //直接通知h5支付成功
                            method_pay_success();
                        } else {
                            //返回给h5支付失败
                            method_pay_fail("订单支付失败~");
                        }
                        break;
                    // Loads the address in msg.obj. An empty address shows the error view instead.
                    case 202: {
                        //载入正常url
                        if (!TextUtils.isEmpty((String) msg.obj)) {
                            safeLoadUrl((String) msg.obj);
                        } else {
                            netWorkError();
                        }


                    }
                    break;
                    // Shows the decoded QR text with buttons to open it in a chosen app, copy it,
                    // or close.
                    case 2022: {
                        String codeResult = (String) msg.obj;
                        //弹框提示:该链接将跳转到外部地址
                        if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                            new MaterialDialog.Builder(WebViewNormalActivity.this)
                                    .title("扫描结果")
                                    .content("该链接将跳转到外部页面：\r\n" + codeResult)
                                    .positiveText("打开链接")
                                    .negativeText("关闭")
                                    .neutralText("复制链接")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            final Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(codeResult));
                                            // Checks that some app can open the link before
                                            // showing the chooser; if none can, a centred toast
                                            // says so.
                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                intent.resolveActivity(getPackageManager());
                                                startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                            } else {
                                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("没有匹配的程序打开该链接~");
                                            }
                                        }
                                    })
                                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            //这里复制文本到粘贴板
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Copies the decoded text to the clipboard as plain
                                            // text.
                                            clipboard.setPrimaryClip(ClipData.newPlainText("newPlainTextLabel", codeResult));
                                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("复制成功~");


                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {

                                        }
                                    })
                                    .cancelable(true)
                                    .show();

                        }

                    }
                    break;
                    // At 100 the bar hides; any other value shows it at that percentage.
                    case 2122:
                        if ((int) msg.obj == 100) {
                            if (progressView != null) {
                                progressView.setVisibility(View.GONE);
                            }
                        } else {
                            if (progressView != null) {
                                progressView.setVisibility(View.VISIBLE);
                                progressView.setProgress((int) msg.obj);
                            }
                        }

                        break;
                    // Same as 202: loads the privacy address or shows the error view.
                    case 2123:
                        if (!TextUtils.isEmpty((String) msg.obj)) {
                            safeLoadUrl((String) msg.obj);
                        } else {
                            netWorkError();
                        }
                        break;
                    // Same as 202: loads the agreement address or shows the error view.
                    case 2124:
                        if (!TextUtils.isEmpty((String) msg.obj)) {
                            safeLoadUrl((String) msg.obj);
                        } else {
                            netWorkError();
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /*****回调这里统一处理*******/
    interface ImageSaveToPhoneAlbumListener {

        /**
         * Save succeeded; the page hears code 0.
         */
        void imageSaveToPhoneAlbumSavaSuccessed(String path);

        /**
         * The image file could not be obtained; the page hears code 401.
         */
        void imageSaveToPhoneAlbumSavaFailured(String error);

        /**
         * The download failed; the page hears code 402.
         */
        void imageSaveToPhoneAlbumDownLoadFailured(String error);

        /**
         * Copying or saving to the folder failed, or the download was cancelled; the page hears
         * code 403.
         */
        void imageSaveToPhoneAlbumSaveToFolderFailured(String error);


    }

    /**
     * Turns download outcomes into calls to the page function named in the save request. The error
     * text is never sent, only the code.
     */
    private final class ImageSaveToPhoneAlbumSub implements ImageSaveToPhoneAlbumListener {
        private ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean;

        public ImageSaveToPhoneAlbumSub(ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
            this.imgSaveToPhoneAlbumBean = imgSaveToPhoneAlbumBean;
        }

        @Override
        public void imageSaveToPhoneAlbumSavaSuccessed(String path) {
            // A null bean skips the callback, since no function name is known.
            if (this.imgSaveToPhoneAlbumBean != null) {
                String jsMethodName = this.imgSaveToPhoneAlbumBean.getCallbackMethod();
                // Success sends code 0, "success" and a null object.
                InsuranceCallBackFather<Object> insuranceCallBackFather = new InsuranceCallBackFather<>();
                insuranceCallBackFather.setCode(0);
                insuranceCallBackFather.setMsg("success");
                insuranceCallBackFather.setObject(null);
                String json = JSON.toJSONString(insuranceCallBackFather);
                // Goes through buildCallbackScript, which resolves dotted names, unlike the camera
                // and album callbacks.
                safeEvaluateJavascript(buildCallbackScript(jsMethodName, json), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

            }
        }

        @Override
        public void imageSaveToPhoneAlbumSavaFailured(String error) {
            if (this.imgSaveToPhoneAlbumBean != null) {
                String jsMethodName = this.imgSaveToPhoneAlbumBean.getCallbackMethod();
                InsuranceCallBackFather<Object> insuranceCallBackFather = new InsuranceCallBackFather<>();
                // Code 401 is for a null file from Glide in the fallback path.
                insuranceCallBackFather.setCode(401);
                insuranceCallBackFather.setMsg("failure");
                insuranceCallBackFather.setObject(null);
                String json = JSON.toJSONString(insuranceCallBackFather);
                safeEvaluateJavascript(buildCallbackScript(jsMethodName, json), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

            }
        }

        @Override
        public void imageSaveToPhoneAlbumDownLoadFailured(String error) {
            if (this.imgSaveToPhoneAlbumBean != null) {
                String jsMethodName = this.imgSaveToPhoneAlbumBean.getCallbackMethod();
                InsuranceCallBackFather<Object> insuranceCallBackFather = new InsuranceCallBackFather<>();
                // Code 402 is for a failed download or a fallback without a future.
                insuranceCallBackFather.setCode(402);
                insuranceCallBackFather.setMsg("failure");
                insuranceCallBackFather.setObject(null);
                String json = JSON.toJSONString(insuranceCallBackFather);
                safeEvaluateJavascript(buildCallbackScript(jsMethodName, json), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

            }
        }

        @Override
        public void imageSaveToPhoneAlbumSaveToFolderFailured(String error) {

            if (this.imgSaveToPhoneAlbumBean != null) {
                String jsMethodName = this.imgSaveToPhoneAlbumBean.getCallbackMethod();
                InsuranceCallBackFather<Object> insuranceCallBackFather = new InsuranceCallBackFather<>();
                // Code 403 is for a failed copy or a cancelled download.
                insuranceCallBackFather.setCode(403);
                insuranceCallBackFather.setMsg("failure");
                insuranceCallBackFather.setObject(null);
                String json = JSON.toJSONString(insuranceCallBackFather);
                safeEvaluateJavascript(buildCallbackScript(jsMethodName, json), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

            }
        }

        /**
         * Builds a script that walks the dotted name from window and calls the function with its
         * parent object as this. For example, "app.cb" resolves window.app, then window.app.cb,
         * and runs cb.call(window.app, data). If the name does not lead to a function, nothing
         * runs. JSON encoding keeps quotes in the name from breaking the script.
         */
        private String buildCallbackScript(String methodName, String json) {
            return "javascript:(function(n,d){var o=window,f=window,p=String(n).split('.');"
                    + "for(var i=0;i<p.length&&f!=null;i++){o=f;f=f[p[i]];}"
                    + "if(typeof f==='function'){return f.call(o,d);}})("
                    + JSON.toJSONString(methodName) + "," + json + ")";
        }
    }

    /**
     * Passes UMeng's share callbacks on to the page's ShareListenerInterface.
     */
    private static class MyCustomShareListener implements UMShareListener {
        /**
         * Never null in the shown code, since every share passes shareListenerInterface.
         */
        private final ShareListenerInterface listener;

        private MyCustomShareListener(ShareListenerInterface listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Each callback is forwarded without change.
            listener.onStart(platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            listener.onResult(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            listener.onError(platform, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            listener.onCancel(platform);
        }
    }
}
