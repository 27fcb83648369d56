package com.mimerel.propertyred.ui.usercenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.pay.PayResult;
import com.mimerel.propertyred.response.ImgSaveToPhoneAlbumBean;
import com.mimerel.propertyred.response.InsuranceCallBackFather;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.views.ProgressView;
import com.tencent.smtt.sdk.ValueCallback;
import java.lang.ref.WeakReference;
import java.util.Map;

public class WebViewNormalActivity extends ErrorActivity
        implements Contract.DownloadPresenter, View.OnTouchListener {

    private ProgressView progressView;

    /**
     * Dispatches work on the given looper by msg.what; each case expects its own msg.obj type, and
     * a wrong type fails the cast.
     */
    private class BetterHandlerInWebView extends Handler {
        /**
         * Queued messages hold only a weak reference to the activity; once it is collected,
         * handleMessage drops every message.
         */
        private final WeakReference<WebViewNormalActivity> mainActivityWeakReference;

        public BetterHandlerInWebView(Looper looper, WebViewNormalActivity mainActivity) {
            super(looper);
            mainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebViewNormalActivity mainActivity = mainActivityWeakReference.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    case 1:
                        //拿到自己这边支付完成的回执,看看成功还是失败
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        LogUtils.d("itchen--->resultInfo=" + payResult.getResult());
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
                    case 202: {
                        //载入正常url
                        if (!TextUtils.isEmpty((String) msg.obj)) {
                            // An empty or null URL goes to the network error page instead of
                            // loading.
                            safeLoadUrl((String) msg.obj);
                        } else {
                            netWorkError();
                        }


                    }
                    break;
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
                                            // Only offers a chooser when some app can handle
                                            // ACTION_VIEW for this URI; otherwise a toast is
                                            // shown.
                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                intent.resolveActivity(getPackageManager());
                                                startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                            } else {
                                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0);
                                                ToastUtils.showShort("没有匹配的程序打开该链接~");
                                            }
                                        }
                                    })
                                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            //这里复制文本到粘贴板
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Copies the raw scanned text, not a parsed URI.
                                            clipboard.setPrimaryClip(ClipData.newPlainText("newPlainTextLabel", codeResult));
                                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0);
                                            ToastUtils.showShort("复制成功~");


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
                    case 2122:
                        // msg.obj must be a boxed int here, because a null fails on unboxing. 100
                        // means loading is done, so the bar is hidden; any other value shows it
                        // with that progress.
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
                    case 2123:
                        if (!TextUtils.isEmpty((String) msg.obj)) {
                            safeLoadUrl((String) msg.obj);
                        } else {
                            netWorkError();
                        }
                        break;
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

        void imageSaveToPhoneAlbumSavaSuccessed(String path);

        void imageSaveToPhoneAlbumSavaFailured(String error);

        void imageSaveToPhoneAlbumDownLoadFailured(String error);

        void imageSaveToPhoneAlbumSaveToFolderFailured(String error);


    }

    /**
     * Reports each image-save outcome to the page's JS callback named in the bean, using one fixed
     * JSON shape per outcome.
     */
    private final class ImageSaveToPhoneAlbumSub implements ImageSaveToPhoneAlbumListener {
        private ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean;

        public ImageSaveToPhoneAlbumSub(ImgSaveToPhoneAlbumBean imgSaveToPhoneAlbumBean) {
            this.imgSaveToPhoneAlbumBean = imgSaveToPhoneAlbumBean;
        }

        @Override
        public void imageSaveToPhoneAlbumSavaSuccessed(String path) {
            // With no bean there is no callback name, so the page is never told the outcome.
            if (this.imgSaveToPhoneAlbumBean != null) {
                String jsMethodName = this.imgSaveToPhoneAlbumBean.getCallbackMethod();
                InsuranceCallBackFather<Object> insuranceCallBackFather = new InsuranceCallBackFather<>();
                insuranceCallBackFather.setCode(0);
                insuranceCallBackFather.setMsg("success");
                insuranceCallBackFather.setObject(null);
                String json = JSON.toJSONString(insuranceCallBackFather);
                // Code 0 with "success" tells the page the image was saved; the script's return
                // value is ignored.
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
                // 401 marks a failed save; the error text is not passed to the page.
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
                // 402 marks a failed download; the page only gets the code, not the error text.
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
                // 403 marks a failed save to the folder, keeping it apart from 401 and 402 on the
                // page side.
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
         * Builds a script that looks up a dotted name starting from window and calls it with the
         * payload. For "a.b.c" it ends with f = window.a.b.c and o = window.a.b, so the function
         * runs with its owner as this. The name is passed through JSON.toJSONString so quotes in
         * it stay inside a JS string literal. The payload is spliced in as an object literal. If
         * any step of the path is missing, or the target is not a function, the script does
         * nothing.
         */
        private String buildCallbackScript(String methodName, String json) {
            return "javascript:(function(n,d){var o=window,f=window,p=String(n).split('.');"
                    + "for(var i=0;i<p.length&&f!=null;i++){o=f;f=f[p[i]];}"
                    + "if(typeof f==='function'){return f.call(o,d);}})("
                    + JSON.toJSONString(methodName) + "," + json + ")";
        }
    }

}
