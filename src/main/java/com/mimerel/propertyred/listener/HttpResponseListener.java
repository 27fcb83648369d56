/*
 * Wraps a caller's HttpListener as the NoHttp response listener for one request, so success and
 * failure reach the caller together with the original Request and parameter map. On failure it
 * also reports the error through CommUtils.addLog, choosing the reported text and parameters by
 * exception type and response code, and capping reports with an integer read from MMKV under
 * p_flag_upload_addlog. Start and finish events do nothing. CallServer.add builds one instance per
 * queued request.
 */
package com.mimerel.propertyred.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Use the proxy pattern to complete the response to the callback, so that the callback method set in the initiation request can be directly invoked at the end.
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    private Activity mActivity;
    /**
     * Handed back to the callback, and supplies the URL check and the request for log reports.
     */
    private Request<T> mRequest;
    /**
     * 请求参数，回调时传回；onFailed回调后，addLog方法提交时，需要将相关字段当做参数提交
     */
    private Map<String, Object> mHashMap;
    /**
     * Callback.
     */
    private HttpListener<T> mCallback;


    /**
     * Constructor.
     *
     * @param activity  activity.
     * @param request   {@link Request}.
     * @param hashMap   request parameters.
     * @param callback  {@link HttpListener}.
     * @param canCancel unused.
     * @param isLoading unused.
     */
    public HttpResponseListener(Activity activity, Request<T> request,
                         Map<String, Object> hashMap,
                         HttpListener<T> callback, boolean canCancel,
                         boolean isLoading) {
        this.mActivity = activity;
        this.mRequest = request;
        this.mHashMap = hashMap;
        this.mCallback = callback;
    }

    /**
     * Start request.
     */
    @Override
    public void onStart(int what) {
    }

    /**
     * Successfully requested.
     *
     * @param what     tag.
     * @param response {@link Response}.
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        // With a null callback a success is dropped silently.
        if (mCallback != null)
            mCallback.onSucceed(what, response,mRequest, mHashMap);
    }

    /**
     * Failed to request.
     *
     * @param what     tag.
     * @param response {@link Response}.
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        if (mCallback != null) {
            // The caller hears of the failure before any log report is attempted.
            mCallback.onFailed(what, response,mRequest, mHashMap);
            // Compares against the addLog endpoint URL; this skip only happens when a callback is
            // set.
            if (TextUtils.equals(mRequest.url(), Constants.getInstance().addLog())) {
                /**
                 * 执行的是添加日志接口，需要返回，不必再走以下流程
                 */
                LogUtils.d("devlog---onFailed-----response--执行的是添加日志接口，需要返回-->" + mRequest.url());
                // A failed addLog call is not reported again.
                return;
            }
        }
        /**
         * 将所有请求报错的时机，都加上日志重报功能.并使用flag控制重报次数
         */
        int flag_uploadAddLog = MMKV.defaultMMKV().decodeInt("p_flag_upload_addlog", 0);
        // A null response is not reported at all. This class only reads the MMKV counter: (flag +
        // 1) <= 3 allows flag 0 to 2, while the <= 2 checks below allow only 0 or 1. Example: flag
        // 2 still reports a failure that has a parsed body but skips every bodiless case.
        if (response != null) {
            Throwable exception = response.getException();
            if (exception != null) {
                // A parsed body exists, so the report keeps the request's own parameter map and
                // appends the body's toString.
                if (response.get() != null) {
                    if ((flag_uploadAddLog + 1) <= 3) {
                        // Parts are joined by &&, e.g. a class name, then responseCode=500, then
                        // localizedMessage=..., then body=...
                        CommUtils.addLog(what, mRequest, mHashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage() + "&&" + "body=" + response.get().toString());
                    }
                } else {
                    // Without a body the first matching branch wins; each sends a fresh map
                    // holding one requestParam description in place of the request's own
                    // parameters.
                    if (response.getException() instanceof UnKnownHostError && response.responseCode() == 0) {
                        if ((flag_uploadAddLog+1) <= 2) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("requestParam", "UnKnownHostError类报错，疑似后台重启Hostname can not be resolved并且响应为0");
                            CommUtils.addLog(what, mRequest, hashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage());
                        }
                    } else if (response.getException() instanceof SocketException && response.responseCode() == 0) {
                        // Tested before IOException, its superclass, so socket errors get their
                        // own text; a ConnectException with code 0 also lands here, being a
                        // SocketException.
                        if ((flag_uploadAddLog+1) <= 2) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("requestParam", "SocketException类报错，疑似切换环境responseCode的响应为0");
                            CommUtils.addLog(what, mRequest, hashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage());
                        }

                    } else if (response.getException() instanceof IOException && response.responseCode() == 0) {
                        // Any IOException not matched above, and only with code 0.
                        if ((flag_uploadAddLog+1) <= 2) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("requestParam", "IOException类报错，疑似json响应了一半的报错");
                            CommUtils.addLog(what, mRequest, hashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage());
                        }
                    } else if (response.getException() instanceof TimeoutError) {
                        // No response-code condition applies to this branch.
                        if ((flag_uploadAddLog+1) <= 2) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("requestParam", "TimeoutError类报错，疑似后台重启产生超时");
                            CommUtils.addLog(what, mRequest, hashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage());
                        }
                    } else if (response.getException() instanceof JSONException && (response.responseCode() == 502 || response.responseCode() == 504 || response.responseCode() == 403)) {
                        // Matches only org.json.JSONException, and only with code 502, 504 or 403.
                        if ((flag_uploadAddLog+1) <= 2) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("requestParam", "org.json.JSONException类报错，疑似后台重启产生");
                            CommUtils.addLog(what, mRequest, hashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage());
                        }
                    } else if (response.getException() instanceof ConnectException) {
                        // Reached for a ConnectException only when its code is non-zero, since
                        // code 0 was taken by the SocketException branch.
                        if ((flag_uploadAddLog+1) <= 2) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("requestParam", "java.net.ConnectException类报错，疑似后台重启产生或者手机端网络不通畅");
                            CommUtils.addLog(what, mRequest, hashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage());
                        }
                    } else if (response.getException() instanceof URISyntaxException && response.responseCode() == 0) {
                        // URISyntaxException is not an IOException, so it needs its own branch; it
                        // is reported only with code 0.
                        if ((flag_uploadAddLog+1) <= 2) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("requestParam", "java.net.URISyntaxException类报错，疑似后台重启产生或者手机端网络不通畅");
                            CommUtils.addLog(what, mRequest, hashMap, response.getException().getClass().getName() + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=" + response.getException().getLocalizedMessage());
                        }
                    }
                    else {
                        // Any other exception is only written to the debug log, not reported.
                        LogUtils.d("devlog---发现有崩溃-->" + response.getException().getLocalizedMessage() + "--flag_uploadAddLog-->" + flag_uploadAddLog);
                    }

                }
            } else {
                // No exception: reported with the original parameters, for flag 0 or 1 only, with
                // a literal null where the class name would go.
                if ((flag_uploadAddLog+1) <= 2) {
                    // No exception to take a class name from here
                    CommUtils.addLog(what, mRequest, mHashMap, "null" + "&&" + "responseCode=" + response.responseCode() + "&&" + "localizedMessage=是空的，因为response.getException()是空值");
                }

            }

        }
    }

    /**
     * Finish request.
     *
     * @param what tag.
     */
    @Override
    public void onFinish(int what) {

    }

}
