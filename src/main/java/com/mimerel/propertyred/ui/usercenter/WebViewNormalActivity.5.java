package com.mimerel.propertyred.ui.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.downLoad.Download;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.JsBridgeListener;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.person.PersonMallActivity;
import com.mimerel.propertyred.ui.videoplay.MJavascriptInterface;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.ProgressView;
import com.mimerel.propertyred.views.X5WebView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {

    @BindView(R.id.framelayoutwebviewnomal)
    FrameLayout frameLayoutWebviewNomal;

    private X5WebView mWebView;
    private ProgressView progressView;


    private boolean loadError = false;

    /*标记*/
    private int webViewFlag = 0;
    private String webViewFlagBack;/*返回键标记*/


    private DownloadRequest mRequest;// 下载请求
    private BetterHandlerInWebView handlerNomal;/*弱引用Handler*/
    private HttpListener<JSONObject> httpListener;/*加入商品到购物车*/
    private ToolbarHelper toolbarHandler;/*弱引用的类*/
    private int productIdPass;/*商品id*/
    private int productCountPass;/*商品数量*/

    private String decorationOrderId;
    private String decorationOrderNumber;
    private String decorationHouseprojectid;

    private UMShareListener umShareListener;/*分享回调*/
    private Bitmap bitmapShareTemp;/*分享Bitmap*/

    private MaterialDialog materialDialogDebug;/*debug的Dialog*/
    @BindView(R.id.layoutprogressbarnomal)
    MaterialProgressBar materialProgressBar;

    private InsuranceCallBackSub insuranceCallBackSub;/*保险回调*/


    private String payToken_upLoad; /*上传参数*/

    private WebWatcherReceiver mWebWatcherReceiver;
    private boolean webWatcherReceiverRegistered;
    private CompositeDisposable mCompositeDisposable;
    private AlertView mAlertView;
    private String requestCurrentLoadPgeUrl;//请求当前加载的url链接地址


    @Override
    protected void onDestroy() {
        Download.getInstance().cancelBySign(this);
        requestCurrentLoadPgeUrl = "";
        _sessionErrorActivity.setPushToBulletinWebview(false);
        _sessionErrorActivity.setPushToBulletinWebviewProce(false);
        _sessionErrorActivity.setClickToAdvertiseMentWebviewProce(false);

        loadError = false;
        webViewFlag = 0;
        productIdPass = 0;
        productCountPass = 0;
        webViewFlagBack = "";
        decorationOrderId = "";
        decorationOrderNumber = "";
        decorationHouseprojectid = "";
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (toolbarHandler != null) {
            toolbarHandler = null;
        }
        if (mRequest != null) {
            mRequest = null;
        }
        if (!ObjectUtils.isEmpty(handlerNomal)) {
            handlerNomal.removeCallbacksAndMessages(null);
        }
        if (mWebWatcherReceiver != null && webWatcherReceiverRegistered) {
            try {
                unregisterReceiver(mWebWatcherReceiver);
            } catch (IllegalArgumentException e) {
                LogUtils.e(e);
            }
            webWatcherReceiverRegistered = false;
        }
        mWebWatcherReceiver = null;
        final X5WebView webViewRef = mWebView;
        if (webViewRef != null) {
            // 延迟销毁WebView，仅当它仍是当前的WebView时才执行
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != webViewRef) return;
                    try {
                        ViewParent parent = webViewRef.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(webViewRef);
                        }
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
        BitmapUtil.recycleBitmap(bitmapShareTemp);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onClickNoData(View view) {
        if (NetworkUtils.isConnected()) {
            findWebView();
            gainDatas();
        }
    }



    @Override
    public void initViews() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView = new X5WebView(this);
        progressView = new ProgressView(this);
        int progressHeight = (int) ((getResources().getDisplayMetrics().density * 2) + 0.5f);
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight));
        progressView.setColor(Color.parseColor("#31CE15"));
        progressView.setProgress(10);
        if (mWebView != null) {
            mWebView.addView(progressView);
            mWebView.requestFocus();
        }

        CommUtils.setWebViewX5(mWebView, 0);
        mWebView.getSettings().setUserAgentString("RedProperty/" + mWebView.getSettings().getUserAgentString());
        mWebView.addJavascriptInterface(getHtmlObject(), "Android");
        mWebView.addJavascriptInterface(new JsBridgeListener(mActivityInstance, jsBridgeInterface), "jsOpenAndroidSystem");
        mWebView.addJavascriptInterface(new MJavascriptInterface(mActivityInstance, mActivityInstance), "imageClick");
        mWebView.addJavascriptInterface(new MJavascriptInterface(mActivityInstance, mActivityInstance, mWebView), "videoClick");
        // 该方法让mWebView知道，他是被手指触摸的
        mWebView.setOnTouchListener(this);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (frameLayoutWebviewNomal != null) {
            // 不要垂直边缘渐变
            frameLayoutWebviewNomal.setVerticalFadingEdgeEnabled(false);
            // 不要自己的滚动条
            frameLayoutWebviewNomal.setVerticalScrollBarEnabled(false);
            // 不要自己的滚动条
            frameLayoutWebviewNomal.setHorizontalScrollBarEnabled(false);
            frameLayoutWebviewNomal.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        findWebView();
        try {
            Request<JSONObject> requestRequestProducts = NoHttp.createJsonObjectRequest(Constants.getInstance().getProductWebPage(), RequestMethod.POST);
            Map<String, Object> mapParamsRequest = new HashMap<>();
            mapParamsRequest.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
            mapParamsRequest.put("communityId", _sessionErrorActivity.getCommunityId());
            requestRequestProducts.setDefineRequestBodyForJson(JSON.toJSONString(mapParamsRequest));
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

                WebView.HitTestResult resultImageUrlLoad = mWebView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (resultImageUrlLoad != null) {
                    if (resultImageUrlLoad.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            resultImageUrlLoad.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                        ThreadUtils.executeByFixed(2, new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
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
                                    return file.getAbsolutePath();
                                }
                                return "";
                            }

                            @Override
                            public void onSuccess(String result_thread) {
                                if (!TextUtils.isEmpty(result_thread)) {
                                    new AsyncTask<Void, Void, String>() {
                                        @Override
                                        protected String doInBackground(Void... params) {
                                            return QRCodeDecoder.syncDecodeQRCode(result_thread);
                                        }

                                        @Override
                                        protected void onPostExecute(String result) {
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
                                }
                            }
                        });
                    }
                }
                return false;
            }
        });
    }

    private void showAlertViewPhoneNumber(final String content) {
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
                            if (!TextUtils.isEmpty(content)) {
                                startActivity(CommUtils.callThePhoneNumAction_dial(content));
                            } else {
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort("电话信息获取失败~");
                            }
                        }
                    }
                })
                .setOthers(null)
                .build();
        mAlertView.setCancelable(true).show();
    }

    private void methodToPersonMallActivity() {
        ActivityUtils.startActivity(new Bundle(), PersonMallActivity.class);
    }

    private class WebWatcherReceiver extends BroadcastReceiver {
        private final static String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final static String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {//Home Key home键
                    if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                        ActivityUtils.finishActivity(WebViewNormalActivity.this);
                    }
                }
            }
        }
    }

    private void checkClose() {
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            mAlertView = null;
        }
    }

    private void method_updateWebView(int productId, int productCount) {
        Request<JSONObject> requestCart = NoHttp.createJsonObjectRequest(Constants.getInstance().saveOrUpdateCart(), RequestMethod.POST);
        Map<String, Object> mapParamsRequestCart = new HashMap<>();
        mapParamsRequestCart.put("productId", productId);
        mapParamsRequestCart.put("productCount", productCount);
        requestCart.setDefineRequestBodyForJson(JSON.toJSONString(mapParamsRequestCart));
        startRequest(632, requestCart, mapParamsRequestCart, httpListener, true, false);
    }
}
