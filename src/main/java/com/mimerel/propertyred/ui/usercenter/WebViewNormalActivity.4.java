package com.mimerel.propertyred.ui.usercenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.X5CorePreLoadService;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.enu.PayResultToH5;
import com.mimerel.propertyred.event.EventBusAddressKill;
import com.mimerel.propertyred.event.EventBusAddressNotice;
import com.mimerel.propertyred.event.EventFromNoticeDetail;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.event.RxMiddleTitle;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.PaymentResultSendToH5;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.houserentorsell.HousePublishSubmitActivity;
import com.mimerel.propertyred.ui.suggestion.SuggestionsListActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Shows a web page in an X5WebView. The toolbar buttons, title handling and close behaviour are
 * chosen by the integer "extra_webview_flag". The class also relays in-app payment results to the
 * page and enlarges images that the user taps.
 */
public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {
    private String titleName = "";
    private X5WebView mWebView;
    private BetterHandlerInWebView handlerNomal;
    private int webViewFlag;
    private ErrorActivity.ToolbarHelper toolbarHandler;
    private String payToken_upLoad;
    private AlertView mAlertView;
    private String requestCurrentLoadPgeUrl;
    private boolean loadError;
    private String isjumpfrom_hometop_title;
    private int jumpFromFlag;
    private String decorationOrderId;
    private String decorationOrderNumber;
    private String decorationHouseprojectid;
    private String extra_shopstoreid_flag;
    private String extra_availableId_flag;
    private int extraCode;
    private ApiRequestListener<JSONObject> apiRequestListener;

    @Override
    protected void initToolBar(ErrorActivity.ToolbarHelper toolbarHelper) {
        this.toolbarHandler = toolbarHelper;
        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, the title stays "" and every flag stays 0.
        if (null != bundle) {
            //标题
            titleName = bundle.getString("extra_category_id", "");
            //这个标志，是判断从哪里跳转过来的
            webViewFlag = bundle.getInt("extra_webview_flag");
            extraCode = bundle.getInt("extra_jumpfrom_extracode");
            // Only webViewFlagBack is read here. webViewFlagBackAccount is read in
            // processExtraData.
            webViewFlagBack = bundle.getString("jumpfrom_payment");
        }

        toolbarHelper.setLayoutSao(false, null);
        toolbarHelper.setTitle(titleName);
        //返回上一个页面
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWebBack();
            }
        });
        // Only these flags get a close button. Every other flag, including 0 from a missing extra,
        // hides it.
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
                    KeyboardUtils.hideSoftInput(WebViewNormalActivity.this);
                    // This field is set only from "extra_jumpfrompayaccount" in processExtraData.
                    // When it is null or holds another value, no address event is posted.
                    if (TextUtils.equals(webViewFlagBackAccount, "noaddress")) {
                        EventBus.getDefault().post(new EventBusAddressKill(3040));
                    } else if (TextUtils.equals(webViewFlagBackAccount, "hasaddress")) {
                        EventBus.getDefault().post(new EventBusAddressNotice(3041));
                    }
                    // The address event and checkJumpFromWhere both run before finish, so
                    // listeners get them while this page is still alive.
                    checkJumpFromWhere();
                    // Guards against finishing an activity that is already finishing or destroyed.
                    if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                        ActivityUtils.finishActivity(WebViewNormalActivity.this);
                    }
                }
            });
        } else {
            toolbarHelper.setLayoutClose(false, "", null);
        }
        // At most one right-side button is shown, chosen by the flag. All other flags hide it.
        if (webViewFlag == 2619) {
            toolbarHelper.setLayoutRight(true, 3, "去买卡", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Repeated fast taps open the mall only once.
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
                    ActivityUtils.startActivity(SuggestionsListActivity.class);
                }
            });
        } else if (webViewFlag == 2630) {
            toolbarHelper.setLayoutRight(true, 4, "我的订单", new ClickUtils.OnDebouncingClickListener() {

                @Override
                public void onDebouncingClick(View v) {
                    CommTools.method_sendWater_myOrderList("我的订单");
                }
            });
        } else if (webViewFlag == 800) {
            //发布房源
            toolbarHelper.setLayoutRight(true, 4, "发布房源", new ClickUtils.OnDebouncingClickListener() {

                @Override
                public void onDebouncingClick(View v) {
                    ActivityUtils.startActivity(new Bundle(), HousePublishSubmitActivity.class);
                }
            });
        } else if (webViewFlag == 8000) {//云供销商业街
            LogUtils.d("devtag-->云供销商业街");
            toolbarHelper.setLayoutRight(true, 4, "购物车", new ClickUtils.OnDebouncingClickListener() {

                @Override
                public void onDebouncingClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("loginkey", 6740);
                    ActivityUtils.startActivity(bundle, HomeMainActivity.class);
                    //关闭当前webView
                    methodBack();
                }
            });
        } else {
            toolbarHelper.setLayoutRight(false, 0, "", null);
        }
    }

    private void preInitX5Core() {
        try {
            // Failure to start the preload service is ignored, and the page still loads without
            // it.
            Intent intent1 = new Intent(mActivityInstance, X5CorePreLoadService.class);
            startService(intent1);
        } catch (Exception e) {
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 is reset, so the page and toolbar ignore the system font
        // size setting. This runs on every getResources call.
        if (res.getConfiguration().fontScale != 1) {
            //非默认值
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected int getContentViewId() {
        try {
            // Build.VERSION.SDK is a string. Any parse failure is caught, and the window then
            // stays without the acceleration flag.
            int currVersion = Integer.parseInt(Build.VERSION.SDK);
            //开启硬件加速
            if (currVersion >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_web_view_normal;
    }

    private void method_handlerData(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params, SingleObjectTools tools) {
        // Only code 20000 loads a page. Any other code is reported through apiRequestListener and
        // nothing is loaded.
        switch (tools.getCode()) {
            case 20000:
                if (webViewFlag == 1) {
                    Bundle bundle = getIntent().getExtras();
                    if (null != bundle) {
                        EventBus.getDefault().post(new EventFromNoticeDetail(316, bundle.getString("extra_webview_noticeid"), 319));
                    }
                }
                if (null != apiRequestListener) {
                    apiRequestListener.onStart(what);
                }
                String data = tools.getData();
                if (!TextUtils.isEmpty(data)) {
                    if (webViewFlag == 1) {
                        // The appended "&" assumes the returned URL already has a query string.
                        method_loadUrl(data + "&appShareType=RedProperty");
                    } else {
                        method_loadUrl(data);
                    }
                } else {
                    netWorkError();
                    CommUtils.displayToastShort(WebViewNormalActivity.this, tools.getMessage());
                }
                break;
            default:
                apiRequestListener.onError(what, tools.getCode(), tools.getMessage());
                apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(tools.getCode(), tools.getMessage()));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, processExtraData would keep reading the extras from the first launch
        // instead of the new intent.
        setIntent(intent);
        processExtraData();
    }

    /**
     * A key missing from a present bundle resets its field: ints become 0 and strings become null,
     * rather than keeping the old value.
     */
    private void processExtraData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            webViewFlag = bundle.getInt("extra_webview_flag");
            //跳转的来源
            jumpFromFlag = bundle.getInt("extra_jumpfrom_where");
            isjumpfrom_hometop_title = bundle.getString("hometop_title");
            decorationOrderId = bundle.getString("extra_order_id");
            decorationOrderNumber = bundle.getString("extra_order_number");
            decorationHouseprojectid = bundle.getString("extra_order_houseprojectid");
            extra_shopstoreid_flag = bundle.getString("extra_shopstoreid_flag");
            extra_availableId_flag = bundle.getString("extra_vipcustomerid_flag");

            webViewFlagBackAccount = bundle.getString("extra_jumpfrompayaccount");
        }
        // Data is requested even when the intent carries no extras.
        gainDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }
        // Any share dialog left open is closed when the page returns to the foreground.
        closeShareDialog();
    }

    /**
     * 设置WebView的WebViewClient和WebChromeClient
     */
    private void findWebView() {
        // Does nothing when mWebView is null, so the page then has no custom clients.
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
                    // with "http" (which also covers "https") load in this same view. Other
                    // schemes are dropped. An empty URL shows the network error view.
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("http") || url.startsWith("https")) {
                            view.loadUrl(url);
                        }
                    } else {
                        netWorkError();
                    }
                    return true;
                }

                //一开始加载数据的时候
                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    // JavaScript is enabled again at the start and at the end of every page load.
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
                    // The loading view is hidden on every finished load. When loadError is set,
                    // the error view is shown after that.
                    loadingGone();
                    if (!loadError) {
                        loadingGone();
                    } else {
                        netWorkError();
                    }
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    //设置网页中视频站位icon
                    try {
                        // If the placeholder cannot be decoded, the default poster is used
                        // instead.
                        return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.iconerrorone);
                    } catch (Exception e) {
                    }
                    return super.getDefaultVideoPoster();
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // Progress (0–100) is not forwarded until handlerNomal exists.
                    if (null != handlerNomal) {
                        sendMsg(handlerNomal, 2122, i);
                    }
                    super.onProgressChanged(webView, i);
                }

                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                    // Flag 6 forwards only non-empty page titles. The flags below fall back to the
                    // "hometop_title" extra when the page title is empty. All other flags keep the
                    // toolbar title from the extras.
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
                            RxBus.getInstance().post(new RxMiddleTitle(15, s));
                        } else {
                            RxBus.getInstance().post(new RxMiddleTitle(15, isjumpfrom_hometop_title));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that share flows started from this page can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The share dialog is closed whenever the page stops being visible.
        closeShareDialogInSide();
    }

    /**
     * Touch-down position in dp, kept until the matching ACTION_UP.
     */
    float x;
    float y;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are divided by screen density, so x, y and the tap threshold are all in dp
        // rather than pixels.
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
            double num = 10.0 / density;
            // The tap threshold is 10 / density in dp, which is always 10 physical pixels. For
            // example, at density 3.0 it is about 3.33 dp. A touch counts as a tap only if it
            // moved less than that on both axes.
            if (cha1 < num && cha2 < num) {
                //直购的时候不能点击图片放大
                if (!TextUtils.isEmpty(requestCurrentLoadPgeUrl) &&
                        (TextUtils.equals(requestCurrentLoadPgeUrl, Constants.getInstance().getComboProductUrl())
                                || TextUtils.equals(requestCurrentLoadPgeUrl, Constants.getInstance().getComboOrderUrl()))) {
                    // On the combo product and combo order pages, a tap does not try to enlarge an
                    // image.
                    return false;
                }
                CommUtils.clickImageInWebView(v1, v2, mWebView);
            }
        }
        //通过坐标去计算，如果点击的位置在图片的位置，就放大图片
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventPayWechat(EventPay event) {
        if (null != event) {
            int message = event.getMessage();
            // 0 means success and the listed negative values map to specific failure texts. Any
            // other value is ignored without a message. A null event counts as an unknown failure.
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
            method_pay_fail(getResources().getString(R.string.wechat_pay_notkown));
        }
    }

    private String webViewFlagBack;
    private String webViewFlagBackAccount;

    private void method_pay_success() {
        CommUtils.displayToastShort(WebViewNormalActivity.this, "支付成功");
        // The result is not pushed while the activity is finishing or when there is no WebView.
        if (null != mWebView && !isFinishing()) {
            //把支付结果传给H5
            PaymentResultSendToH5 resultSendToH5 = new PaymentResultSendToH5();
            resultSendToH5.setPayToken(payToken_upLoad);
            resultSendToH5.setResult(PayResultToH5.RESULT_SUCCESS.getIndex());
            resultSendToH5.setMessage(PayResultToH5.RESULT_SUCCESS.getValue());

            // The page must define a global paymentResult function. It receives a JSON object
            // carrying the pay token, result index and message.
            String message = "javascript:paymentResult(" + JSON.toJSONString(resultSendToH5) + ")";
            LogUtils.d("devtag---evaluateJavascript--传递给H5的消息是-->" + message);
            safeEvaluateJavascript(message, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.d("devtag---evaluateJavascript--支付成功之后传递消息给H5-->" + value);
                }
            });
        }
    }

    private void method_pay_fail(String message) {
        // Any earlier alert is dismissed before being replaced, so only one is ever tracked in
        // mAlertView.
        CommUtils.checkDialog(mAlertView);
        mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", message, false);
        mAlertView.show();

        // The alert is shown even when the result cannot be delivered to the page.
        if (null != mWebView && !isFinishing()) {
            //把支付结果传给H5
            PaymentResultSendToH5 resultSendToH5 = new PaymentResultSendToH5();
            resultSendToH5.setPayToken(payToken_upLoad);
            resultSendToH5.setResult(PayResultToH5.RESULT_FAIL.getIndex());
            resultSendToH5.setMessage(PayResultToH5.RESULT_FAIL.getValue());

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
}
