package com.mimerel.propertyred.ui.usercenter;
import android.text.TextUtils;
import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.mimerel.propertyred.dao.ShopGoodsEntity;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.ApiRequestListenerUpload;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.listener.ShareListenerInterface;
import com.mimerel.propertyred.response.ShareInfoBean;
import com.mimerel.propertyred.response.ShareInfoTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.response.SuggestionAddImageBean;
import com.mimerel.propertyred.response.SuggestionAddImageTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {

    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int _what, Request<JSONObject> request, Map<String, Object> headers, String _responseMessage) {
            CommUtils.addLog(_what, request, headers, _responseMessage);
        }

        @Override
        public void onStart(int _what) {
            loadingGone();
        }

        @Override
        public void onSuccess(int _what, Response<JSONObject> _response, Request<JSONObject> request, Map<String, Object> headers) {
            // All of these request codes share one result handler. Codes not listed here fall to
            // default and are ignored.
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
                    method_result(_what, _response, request, headers);
                    break;
                case 632: {
                    SingleObjectTools singleObject = SingleObjectTools.getSingleObject(_response.get().toString());
                    // A response that cannot be parsed into singleObject is dropped with no
                    // message and no log.
                    if (!ObjectUtils.isEmpty(singleObject)) {
                        if (singleObject.getCode() == 20000) {
                            //先提示添加成功并更新本地购物车，稍后再关闭提示
                            mCompositeDisposable.add(Observable.just(1, 2)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            if (integer == 1) {
                                                // Any earlier alert is closed before mAlertView is
                                                // replaced, so the old reference is not lost while
                                                // its dialog is still showing.
                                                checkClose();
                                                mAlertView = new AlertView("", "添加成功", null, null, null,
                                                        WebViewNormalActivity.this, AlertView.Style.Alert, null);
                                                mAlertView.setCancelable(true).show();
                                                ShopGoodsEntity entity = new ShopGoodsEntity();
                                                // The cart entry takes the product id as a string,
                                                // for example 37 becomes "37". The count defaults to
                                                // 1 unless productCountPass was changed.
                                                entity.setProductid(String.valueOf(productIdPass));
                                                entity.setNumber(productCountPass);
                                                _sessionErrorActivity.insertShopCar(entity, WebViewNormalActivity.this);
                                                // This runs after insertShopCar, so getTotalNumber
                                                // is read with the new entry already included.
                                                _sessionErrorActivity.setTotalNumber(_sessionErrorActivity.getTotalNumber());
                                            } else if (integer == 2) {
                                                mCompositeDisposable.add(Observable.timer(500L, TimeUnit.MILLISECONDS)
                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) throws Exception {
                                                                // Fires 500 ms after the confirmation, closing
                                                                // whatever alert mAlertView holds at that moment.
                                                                checkClose();
                                                            }
                                                        }));
                                            }
                                        }
                                    }));
                        } else {
                            apiRequestListener.onError(_what, singleObject.getCode(), singleObject.getMessage());
                            apiRequestListener.addLog(_what, request, headers, CommUtils.addLogFormatCodeMessage(singleObject.getCode(), singleObject.getMessage()));
                        }
                    }
                    break;
                }
                case 671: {
                    SingleObjectTools singleObject = SingleObjectTools.getSingleObject(_response.get().toString());
                    if (singleObject != null) {
                        if (singleObject.getCode() == 20000) {
                            String loadUrl = singleObject.getData();
                            // The loading view is hidden before the page loads, whatever request
                            // code is passed in.
                            onStart(_what);
                            if (!TextUtils.isEmpty(loadUrl)) {
                                // With handlerNomal present, the URL loads directly. Otherwise the
                                // load is posted through the main-thread scheduler when the
                                // disposable exists, and only falls back to a direct load when
                                // neither is available.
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
                                // A success code with an empty URL is not treated as an error.
                                // Only the server message is shown.
                                CommUtils.displayToastShort(WebViewNormalActivity.this, singleObject.getMessage());
                            }
                        } else {
                            apiRequestListener.onError(_what, singleObject.getCode(), singleObject.getMessage());
                            apiRequestListener.addLog(_what, request, headers, CommUtils.addLogFormatCodeMessage(singleObject.getCode(), singleObject.getMessage()));
                        }
                    }
                    break;
                }
                case 804: {
                    ShareInfoTools shareInfoTools = ShareInfoTools.getShareInfoTools(_response.get().toString());
                    if (shareInfoTools != null) {
                        if (shareInfoTools.getCode() == 20000) {
                            // The business-id progress dialog is dismissed on both the success and
                            // the error branch, so it never stays open after this response.
                            CommUtils.checkMaterialDialog(materialDialogGainBusinessId);
                            onStart(6380);
                            ShareInfoBean shareInfoBean = shareInfoTools.getData();
                            // When the share data is null, no share dialog is opened and nothing
                            // else is shown.
                            if (shareInfoBean != null) {
                                createShareDialogForRentAndSell(shareInfoBean);
                            }
                        } else {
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

        @Override
        public void onError(int _what, int _responseCode, String _responseMessage) {
            // Cart adding (632) and share info (804) report failures through a full alert and skip
            // netWorkError, so the page state is left as it is. All other codes show the generic
            // error and also switch to the network-error state.
            if (_what == 632 || _what == 804) {
                // doSomeThing is the callback handed to errorTokenOrEqument. The alert is shown
                // only if that helper runs it.
                CommTools.errorTokenOrEqument(mActivityInstance, _responseCode, _responseMessage, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommTools.errorAlertViewFullAll(mActivityInstance, _responseCode, _responseMessage);
                    }
                });
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, _responseCode, _responseMessage, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(true, WebViewNormalActivity.this, _responseCode, _responseMessage);
                    }
                });
                netWorkError();
            }
        }
    };

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> headers) {
            // Only HTTP 200 reaches the business-code handling. Any other status goes straight to
            // the network-error state, without the body being parsed.
            if (response.getHeaders().getResponseCode() == 200) {//请求成功
                apiRequestListener.onSuccess(what, response, request, headers);
            } else {
                netWorkError();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> headers) {
            CommUtils.onFailed(WebViewNormalActivity.this, 201, response);
            netWorkError();
        }
    };
    private MaterialDialog shareDialog;
    private MaterialDialog shareDialogInside;
    private AlertView mAlertView;
    private BetterHandlerInWebView handlerNomal;
    private MaterialDialog materialDialogGainBusinessId;

    private final int RXBUS_MIDDLETITLE = 15;

    private int webViewFlag = 0;
    private String webViewFlagBack = "";
    private String webViewFlagBackAccount = "";

    private boolean loadError = false;

    private ShareListenerInterface shareListenerInterface = new ShareListenerInterface() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Any earlier progress dialog is closed first, so shareDialogInside only ever refers
            // to one dialog. A new one is shown only while the activity is alive.
            closeShareDialogInSide();
            if (ActivityUtils.isActivityAlive(mActivityInstance)) {
                shareDialogInside = new MaterialDialog.Builder(mActivityInstance).content("请稍等~").progress(true, 0).show();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Every end state of a share (result, error, cancel) closes the progress dialog opened
            // in onStart.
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

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private int productIdPass;

    /**
     * Defaults to 1 and is stored as the item count when the cart entry is written.
     */
    private int productCountPass = 1;


    private final int HANDLER_NOMAL_FLAG = 202;
    private final int HANDLER_QCODE_FLAG = 2022;
    private final int HANDLER_PROGRESS_FLAG = 2122;
    private final int HANDLER_TEXTURL_PRIVACY_POLICY = 2123;
    private final int HANDLER_TEXTURL_USER_AGREEMENT = 2124;

    private String requestCurrentLoadPgeUrl = "";


    float x = 0;
    float y = 0;

    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Same pattern as shareListenerInterface, but tracked in shareDialog. Closing first
            // stops a second onStart from leaving an earlier dialog open with no reference.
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
            closeShareDialog();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            closeShareDialog();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            closeShareDialog();
        }
    };

    private ApiRequestListenerUpload<String> apiRequestListenerUpload = new ApiRequestListenerUpload<String>() {
        @Override
        public void onStart(int _what) {
        }

        @Override
        public void addLog(int _what, Request<String> request, Map<String, Object> headers, String _responseMessage) {
            CommUtils.addLog(_what, request, headers, _responseMessage);
        }

        @Override
        public void onSuccess(int _what, Response<String> _response, Request<String> request, Map<String, Object> headers) {
            switch (_what) {
                case 604:
                    SuggestionAddImageTools suggestionAddComplainTools = SuggestionAddImageTools.getSuggestionAddImageTools(_response.get().toString());
                    if (suggestionAddComplainTools != null) {
                        if (suggestionAddComplainTools.getCode() == 20000) {//如果请求数据成功执行如下操作
                            ArrayList<SuggestionAddImageBean> mComplainImages = (ArrayList<SuggestionAddImageBean>) suggestionAddComplainTools.getData();
                            // A null or empty image list makes no script call. Each image gets its
                            // own call.
                            if (mComplainImages != null && !mComplainImages.isEmpty()) {
                                for (SuggestionAddImageBean suggestionAddImageBean : mComplainImages) {
                                    // Each URL is passed as a one-element JSON array. For example,
                                    // "a.jpg" gives javascript:reviewImage(["a.jpg"]).
                                    String javaScript = "javascript:reviewImage(" + JSON.toJSONString(new String[]{suggestionAddImageBean.getUrl()}) + ")";
                                    // The value returned by the script is ignored.
                                    safeEvaluateJavascript(javaScript, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {

                                        }
                                    });
                                }
                            }
                        } else {//如果请求数据成功但是返回的数据是异常值则提示数据异常
                            // Any non-20000 code ends in the fixed "connection failed" toast,
                            // because this listener's onError ignores the code and message.
                            apiRequestListenerUpload.onError(_what, suggestionAddComplainTools.getCode(), suggestionAddComplainTools.getMessage());
                            apiRequestListenerUpload.addLog(_what, request, headers, CommUtils.addLogFormatCodeMessage(suggestionAddComplainTools.getCode(), suggestionAddComplainTools.getMessage()));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(int _what, int _responseCode, String _responseMessage) {
            // Code and message are not shown. Every upload error gives the same short toast.
            CommUtils.displayToastShort(mActivityInstance, "连接失败，请稍后重试");
        }
    };

    private HttpListener<String> httpListenerUpload = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> headers) {
            if (response.getHeaders().getResponseCode() == 200) {//请求成功
                if (response != null) {
                    apiRequestListenerUpload.onSuccess(what, response, request, headers);
                }
            } else {
                // A non-200 upload response shows the toast without parsing the body.
                CommUtils.displayToastShort(mActivityInstance, "连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> headers) {
            // mActivityInstance is cast to ErrorActivity here, so it must be an ErrorActivity when
            // an upload fails.
            CommUtils.onFailedUpload((ErrorActivity) mActivityInstance, response);
        }
    };

    /**
     * Callbacks from the image-source chooser. The position is passed in, but this activity's
     * implementation does not use it.
     */
    interface PicInComplaintChooseCallback {

        void clickCamera(int _position);

        void clickAlbum(int _position, int _remainNum);

    }

    private PicInComplaintChooseCallback picInComplaintChooseCallback = new PicInComplaintChooseCallback() {

        @Override
        public void clickCamera(int pos) {
            WebViewNormalActivity.this.methodAndYanClickCamera();
        }

        @Override
        public void clickAlbum(int pos, int remainNumber) {
            // Only remainNumber is forwarded, to cap how many pictures can still be picked from
            // the album.
            WebViewNormalActivity.this.methodAndYanClickAlbum(remainNumber);
        }

    };
}
