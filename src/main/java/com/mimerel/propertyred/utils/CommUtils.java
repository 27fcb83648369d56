/*
 * Static helpers for an Android app: toasts and dialogs, WebView setup, view visibility, sign-out,
 * routing of server result codes, share, save and QR menus for images long-pressed in web pages,
 * writing bitmaps to files, and uploading error logs. The start-up chain runs getSystemConfig,
 * then systemOnSuccess, which calls getTokenInterface for each public_url_prefix entry it
 * receives. The token and the "p_uuid" device id that this chain stores in MMKV are the values
 * addLog later sends as headers. Shared mutable state lives in static fields, with no locking: one
 * reused Toast with its last text and timestamps, the sign-out AlertView and the permission
 * MaterialDialog. Result codes split into 10001–19999, which go to handlerLog, and 20001–29999,
 * where 20401 starts sign-out and other codes may show a toast.
 */
package com.mimerel.propertyred.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.event.SingleShopEvent;
import com.mimerel.propertyred.event.SingleShopHomeEvent;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.CallServer;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.MianTaskManager;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.ShopCartBean;
import com.mimerel.propertyred.response.SystemConfigEntity;
import com.mimerel.propertyred.response.SystemConfigTools;
import com.mimerel.propertyred.response.TokenTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.groupbuy.WebGoodDetaillActivity;
import com.mimerel.propertyred.ui.home.ShopCartTwoFragment;
import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewAboriginalActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNotHeaderActivity;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every member is static. The fields below are shared by all callers in the process, so a toast or
 * dialog opened from one screen can be replaced or dismissed by a call made from another.
 */
public class CommUtils {
    /**
     * 记录Toast信息，用于比较
     */
    private static String oldMsg;
    /**
     * 复用的Toast
     */
    protected static Toast toast = null;
    /**
     * 记录第一次显示Toast的时间
     */
    private static long oneTime = 0;
    /**
     * 记录第二次显示Toast的时间
     */
    private static long twoTime = 0;

    /**
     * The context argument is not read. The single static Toast is built on Utils.getApp(). The
     * first call creates and shows it. Later calls change the text only when the message differs
     * from oldMsg, and they re-show an unchanged message only when twoTime - oneTime is positive.
     * Any exception is printed and swallowed, so a failure here never reaches the caller.
     */
    public static void displayToastShort(Context context, String message) {
        try {
            // Only the first call in the process takes this branch. The Toast it creates is then
            // reused, and only its text and duration change, so a short and a long toast never
            // appear at the same time.
            if (toast == null) {
                toast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
                toast.show();
                // 第一次调用toast直接显示后，就记录下第一次显示Toast的时间
                oneTime = System.currentTimeMillis();
            } else {
                // The duration is reset on every reuse because displayToastLong shares this Toast
                // and may have left it set to LENGTH_LONG.
                toast.setDuration(Toast.LENGTH_SHORT);
                // 第二次显示Toast的时间
                twoTime = System.currentTimeMillis();
                // A null message throws NullPointerException in equals. The catch below absorbs
                // it, so nothing is shown and the timestamps keep their previous values.
                if (message.equals(oldMsg)) {// 当上次显示的和这次要显示的内容一样时
                    if (twoTime - oneTime > 0) {
                        toast.show();
                    }
                } else {
                    oldMsg = message;
                    toast.setText(message);
                    toast.show();
                }
            }
            // oneTime takes twoTime so the next call measures its gap from this one. Trace:
            // twoTime starts at 0, so after the very first call oneTime ends as 0, not the time
            // stored above. A second call at t=5000 with the same text then sees 5000 - 0 > 0 and
            // shows again.
            oneTime = twoTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through ToastUtils rather than the shared static Toast. Calls to it do not touch oldMsg
     * or the timestamps, and they are not suppressed as repeats.
     */
    public static void displayToastShortCenter(String message) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    /**
     * Same flow as displayToastShort with LENGTH_LONG. It shares the same Toast, oldMsg and
     * timestamps, so a short call followed by a long call with the same text counts as a repeat.
     */
    public static void displayToastLong(Context context, String message) {
        try {
            if (toast == null) {
                toast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG);
                toast.show();
                // 第一次调用toast直接显示后，就记录下第一次显示Toast的时间
                oneTime = System.currentTimeMillis();
            } else {
                toast.setDuration(Toast.LENGTH_LONG);
                // 第二次显示Toast的时间
                twoTime = System.currentTimeMillis();
                if (message.equals(oldMsg)) {// 当上次显示的和这次要显示的内容一样时
                    // The gap is in milliseconds. A repeat arriving 1 ms after the previous call
                    // is skipped, and one arriving 2 ms or more later is shown. The short
                    // variant's threshold is 0, so only a same-millisecond repeat is skipped
                    // there.
                    if (twoTime - oneTime > 1) {// 两次间隔超过1即显示
                        toast.show();
                    }
                } else {
                    oldMsg = message;
                    toast.setText(message);
                    toast.show();
                }
            }
            oneTime = twoTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the view but does not show it; the caller must call show(). The title is empty and
     * the only button reads "关    闭". The listener receives that button's position.
     */
    public static AlertView method_showAlertView(Context context, String message, OnItemClickListener onItemClickListener) {
        AlertView alertView = new AlertView("", message, null, new String[]{"关    闭"}, null, context, AlertView.Style.Alert, onItemClickListener);
        return alertView;
    }


    /**
     * No cancel button and no other buttons are passed. When iscancelable is false, the only way
     * to close it is in code, for example through checkDialog.
     */
    public static AlertView method_showAlertViewToast(Context context, String Title, String message, boolean iscancelable) {
        AlertView alertView = new AlertView(Title, message, null, null, null, context, AlertView.Style.Alert, null).setCancelable(iscancelable);
        return alertView;
    }

    /**
     * The only AlertView factory in this class that shows its dialog itself. The reference is not
     * returned or kept, so the caller cannot dismiss it in code.
     */
    public static void method_showAlertViewSingle(Context context, String Title, String message, boolean iscancelable) {
        AlertView alertView = new AlertView(Title, message, null, new String[]{"关    闭"}, null, context, AlertView.Style.Alert, null).setCancelable(iscancelable);
        alertView.show();
    }

    /**
     * Same dialog as method_showAlertViewSingle, but returned unshown so the caller chooses when
     * to show it and keeps a handle for dismissal.
     */
    public static AlertView method_showAlertViewSingleSlowly(Context context, String Title, String message, boolean iscancelable) {
        return new AlertView(Title, message, null, new String[]{"关    闭"}, null, context, AlertView.Style.Alert, null).setCancelable(iscancelable);
    }

    /**
     * Passes a null title. cancelString becomes the cancel button and sureString the single other
     * button. The listener tells them apart by position.
     */
    public static AlertView method_showAlertViewTwoButton(Context context, String cancelString, String sureString, String message, boolean iscancelable, OnItemClickListener onItemClickListener) {
        AlertView alertView = new AlertView(null, message, cancelString, new String[]{sureString}, null, context, AlertView.Style.Alert, onItemClickListener);
        return alertView;
    }

    /**
     * Same two-button layout as method_showAlertViewTwoButton, with the fixed title "提示".
     */
    public static AlertView method_showAlertViewTwoButtonWithTitle(Context context, String cancelString, String confirmString, String message, OnItemClickListener onItemClickListener) {
        AlertView alertView = new AlertView("提示", message, cancelString, new String[]{confirmString}, null, context, AlertView.Style.Alert, onItemClickListener);
        return alertView;
    }

    /**
     * Dismisses only a dialog that is currently showing. A null argument is ignored, so it can be
     * called on a static dialog field before that field is first assigned.
     */
    public static void checkDialog(AlertView alertView) {
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        }
    }

    /**
     * Null, empty and the exact strings "null" or "NULL" all become an empty text. The match is
     * case-sensitive, so "Null" is shown as typed.
     */
    public static final void setText(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.equals(text, "null") || TextUtils.equals(text, "NULL")) {
                tv.setText("");
            } else {
                tv.setText(text);
            }
        } else {
            tv.setText("");
        }
    }

    /**
     * Turns on JavaScript, file access, DOM storage, database and geolocation for a stock WebView.
     * It also turns off zoom and multiple windows, allows mixed content in compatibility mode and
     * forces a hardware layer. cacheflag 0 means no cache and 1 means the default cache mode; any
     * other value leaves the cache mode unchanged.
     */
    public static final void setWebViewNomal(@NonNull WebView webView, int cacheflag) {
        webView.getSettings().setJavaScriptEnabled(true);//1web支持javascript
        webView.getSettings().setAllowFileAccess(true);//2可以访问文件
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//3支持向内收缩算法
        webView.getSettings().setSupportZoom(false);//4不设置缩放 默认支持缩放
        webView.getSettings().setBuiltInZoomControls(false); // 默认不显示放大按钮
        webView.getSettings().setUseWideViewPort(true);//5自适应屏幕
        webView.getSettings().setSupportMultipleWindows(false);//6不支持多重窗口
        webView.getSettings().setDatabaseEnabled(true);//7添加数据数据存储功能
        webView.getSettings().setDomStorageEnabled(true);//8添加HTML5支持以DOM方式存储
        webView.getSettings().setJavaScriptEnabled(true);//9添加HTML5支持以JS方式存储
        webView.getSettings().setGeolocationEnabled(true);//10定位支持 by default this is enabled
//--------------------WebView内核级缓存--------------------------
        webView.getSettings().setDatabasePath(PathUtils.getInternalAppCachePath());
        webView.getSettings().setGeolocationDatabasePath(PathUtils.getInternalAppCachePath());
//--------------------优化加载速度--------------------------
        webView.getSettings().setBlockNetworkImage(false);//11不阻塞网络图片加载
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);//12 是否用支持用插件
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 13提高渲染的优先级 LOW、NORMAL、HIGH、IMMEDIATE
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 设置H5硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Only 0 and 1 are handled. For example, passing 2 keeps whatever cache mode the WebView
        // already had.
        if (cacheflag == 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);            //不使用缓存, 只从网络获取数据
        } else if (cacheflag == 1) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);             //默认, 根据cache-control决定是否从网络上取数据
        }
        // These cookie classes are the com.tencent.smtt.sdk ones from the imports, not
        // android.webkit, even though the WebView configured here is the stock one.
        CookieSyncManager.createInstance(Utils.getApp());
        CookieManager.getInstance().flush();
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    /**
     * X5 counterpart of setWebViewNomal. It differs by allowing multiple windows and by enabling
     * AppCache with a size limit of Long.MAX_VALUE, stored in the internal app cache path together
     * with the database and geolocation data.
     */
    public static final void setWebViewX5(@NonNull com.tencent.smtt.sdk.WebView webView, int cacheflag) {
        webView.getSettings().setJavaScriptEnabled(true);//1web支持javascript
        webView.getSettings().setAllowFileAccess(true);//2可以访问文件
        webView.getSettings().setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//3支持向内收缩算法
        //缩放操作
        webView.getSettings().setSupportZoom(false);//4不设置缩放 默认支持缩放
        webView.getSettings().setBuiltInZoomControls(false); // 默认不显示放大按钮

        webView.getSettings().setUseWideViewPort(true);//5自适应屏幕
        webView.getSettings().setSupportMultipleWindows(true);//6支持多重窗口
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);//7添加数据数据存储功能
        webView.getSettings().setDomStorageEnabled(true);//8添加HTML5支持以DOM方式存储
        webView.getSettings().setJavaScriptEnabled(true);//9添加HTML5支持以JS方式存储
        webView.getSettings().setGeolocationEnabled(true);//10定位支持 by default this is enabled
//--------------------WebView内核级缓存--------------------------
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setAppCachePath(PathUtils.getInternalAppCachePath());
        webView.getSettings().setDatabasePath(PathUtils.getInternalAppCachePath());
        webView.getSettings().setGeolocationDatabasePath(PathUtils.getInternalAppCachePath());
//--------------------优化加载速度--------------------------
        webView.getSettings().setBlockNetworkImage(false);//11不阻塞网络图片加载
        webView.getSettings().setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);//12 是否用支持用插件
        webView.getSettings().setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);// 13提高渲染的优先级 LOW、NORMAL、HIGH、IMMEDIATE
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 设置H5硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Same cacheflag rule as the stock variant: 0 means no cache, 1 means default, and any
        // other value leaves the mode unchanged.
        if (cacheflag == 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);            //不使用缓存, 只从网络获取数据
        } else if (cacheflag == 1) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);             //默认, 根据cache-control决定是否从网络上取数据
        }
        CookieSyncManager.createInstance(Utils.getApp());
        CookieManager.getInstance().flush();
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    /**
     * Build.VERSION.SDK is a string, so it is parsed here. For example, "29" returns 29. A value
     * that cannot be parsed returns 0 instead of throwing.
     */
    public static final int getPhoneSDKInt() {
        int phonesdk = 0;
        try {
            // Integer.valueOf(...).intValue() boxes and unboxes, giving the same result as
            // Integer.parseInt. A NumberFormatException is caught below.
            phonesdk = Integer.valueOf(android.os.Build.VERSION.SDK).intValue();// 获取当前版本
        } catch (NumberFormatException e) {
            phonesdk = 0;
            e.printStackTrace();
        }
        return phonesdk;
    }

    /**
     * Switches to VISIBLE only from GONE or INVISIBLE. A null view is ignored, so callers can pass
     * a view that may not have been inflated.
     */
    public static final void setViewVisible(View m_vLoadingView) {
        if (m_vLoadingView != null) {
            if (m_vLoadingView.getVisibility() == View.GONE
                    || m_vLoadingView.getVisibility() == View.INVISIBLE) {
                m_vLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only on a VISIBLE view. A view that is already INVISIBLE stays INVISIBLE; it is not
     * turned into GONE.
     */
    public static final void setViewGone(View m_vLoadingView) {
        if (m_vLoadingView != null) {
            if (m_vLoadingView.getVisibility() == View.VISIBLE) {
                m_vLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only on a VISIBLE view. A GONE view stays GONE and keeps giving up its layout space.
     */
    public static final void setViewInvisible(View m_vLoadingView) {
        if (m_vLoadingView != null) {
            if (m_vLoadingView.getVisibility() == View.VISIBLE) {
                m_vLoadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED and its root directory is writable. A
     * mounted read-only card returns false.
     */
    public static boolean sdCardIsAvailable() {
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            if (path.canWrite())
                return true;
        }
        return false;
    }

    /**
     * Returns the external storage root when sdCardIsAvailable is true. Otherwise it returns this
     * app's private files directory, so the result may be either shared or private storage.
     */
    public static File getAppRootPath(Context c) {
        File dir = null;
        if (sdCardIsAvailable()) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = c.getFilesDir();
        }

        return dir;
    }

    public final static LayoutInflater getLayoutInflater(Context c) {
        return ((LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * setFlags replaces the whole flag set rather than adding to it. Any other paint flags, such
     * as underline, are cleared, leaving only strike-through and anti-alias.
     */
    public static void textViewPain(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Does nothing when the activity is null or finishing. Otherwise it queues a JSON POST to the
     * system-config URL under what 601. An HTTP 200 response goes to systemOnSuccess, and any
     * other outcome is only logged through addLog.
     */
    public static final void getSystemConfig(Activity _activity, Session mSession, int flag) {
        if (_activity == null || _activity.isFinishing()) {
            return;
        }
        final Request<JSONObject> requestConfig = NoHttp.createJsonObjectRequest(Constants.getInstance().getSystemConfig(), RequestMethod.POST);
        requestConfig.setHeader("Content-Type", "application/json; charset=utf-8");
        requestConfig.setParamsEncoding("utf-8");
        CallServer.getInstance().add(_activity, 601, requestConfig, null,
                new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                        // Only HTTP 200 reaches parsing. Any other status is reported to addLog
                        // with the request, so its URL and method appear in the uploaded log.
                        if (response.getHeaders().getResponseCode() == 200) {
                            LogUtils.d("itchen----------------------------getSystemConfig----------------------->执行");
                            systemOnSuccess(what, _activity, mSession, response.get(), request, params);
                        } else {
                            addLog(what, requestConfig, null, "getConfig接口报错http的请求非200~");
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                        addLog(what, requestConfig, null, "getConfig接口报错执行到onFailed~");
                    }
                }, false, false);
    }

    /**
     * Makes sure a device id is stored under "p_uuid", but only after the user has agreed to the
     * agreement flag "secrecyturl_agree". It then requests a token from base URL +
     * "/pub/v1/token/getToken/RedProperty_" + that id. On result code 20000 it stores the token
     * and fills in the global NoHttp headers.
     */
    public static final void getTokenInterface(String _baseURL, Activity activity, Session _session) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //获取检验Token
        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("p_uuid"))) {
            try {
                // Without the agreement flag no id is generated. If "p_uuid" is also absent,
                // decodeString returns null and the request path ends in "RedProperty_null".
                if (MMKV.defaultMMKV().decodeBool("secrecyturl_agree")) {//同意了《用户协议和隐私政策》
                    String uuid = DeviceUtils.getUniqueDeviceId();
                    // When getUniqueDeviceId returns an empty string, the Android ID is stored
                    // instead. Either way, the id goes to the session if one is given, otherwise
                    // directly to MMKV.
                    if (!TextUtils.isEmpty(uuid)) {
                        if (_session != null) {
                            _session.setUuid(uuid);//存储本地一份
                        } else {
                            MMKV.defaultMMKV().encode("p_uuid", uuid);//存储在本地
                        }
                    } else {

                        if (MMKV.defaultMMKV().decodeBool("secrecyturl_agree")) {//同意了《用户协议和隐私政策》
                            if (_session != null) {
                                _session.setUuid(DeviceUtils.getAndroidID());//存储本地一份
                            } else {
                                MMKV.defaultMMKV().encode("p_uuid", DeviceUtils.getAndroidID());//存储在本地
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // If reading the device id throws, the Android ID fallback is applied here too,
                // again only with the agreement flag. The exception text is then logged with what
                // 896000 and no request.
                if (MMKV.defaultMMKV().decodeBool("secrecyturl_agree")) {//同意了《用户协议和隐私政策》
                    if (_session != null) {
                        _session.setUuid(DeviceUtils.getAndroidID());//存储本地一份
                    } else {
                        MMKV.defaultMMKV().encode("p_uuid", DeviceUtils.getAndroidID());//存储在本地
                    }
                }
                addLog(896000, null, null, "getTokenInterface在获取uuid走异常" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }

        // A null or empty base URL falls back to the public prefix held by Constants. If that is
        // empty as well, the else branch below only logs and no token request is made.
        if (TextUtils.isEmpty(_baseURL)) {
            _baseURL = Constants.getInstance().getPublic_url_prefix();
        }
        if (!TextUtils.isEmpty(_baseURL)) {
            // The listener needs an effectively final copy because _baseURL is reassigned above,
            // and an anonymous class cannot capture a variable that changes.
            final String requestBaseUrl = _baseURL;
            final Request<JSONObject> requestGetToken = NoHttp.createJsonObjectRequest(_baseURL + "/pub/v1/token/getToken/RedProperty_" + MMKV.defaultMMKV().decodeString("p_uuid"), RequestMethod.GET);
            Map<String, Object> params = new HashMap<>();
            // This map goes to CallServer with the request, and the listener receives a params map
            // that it forwards to addLog. That way failed token calls record which id was
            // requested.
            params.put("request_param_key", "RedProperty_" + MMKV.defaultMMKV().decodeString("p_uuid"));
            CallServer.getInstance().add(activity, 603, requestGetToken, params,
                    new HttpListener<JSONObject>() {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                            if (response.getHeaders().getResponseCode() == 200) {
                                TokenTools tokenTools = TokenTools.getToken(response.get().toString());
                                if (tokenTools != null) {
                                    // Only 20000 stores a token. An empty token returns at once,
                                    // leaving the session, MMKV and headers untouched.
                                    if (tokenTools.getCode() == 20000) {
                                        String tokenTemp = tokenTools.getData();
                                        if (TextUtils.isEmpty(tokenTemp)) {
                                            return;
                                        } else {
                                            // With a session, the token goes through setToken.
                                            // Without one, it is written to both MMKV "p_token"
                                            // and SPUtils "sp_token". addLog later reads "p_token"
                                            // for its own header.
                                            if (_session != null) {
                                                _session.setToken(tokenTemp);
                                            } else {
                                                MMKV.defaultMMKV().encode("p_token", tokenTemp);
                                                SPUtils.getInstance().put("sp_token", tokenTemp);
                                            }
                                            // The global NoHttp header "userToken" is added when
                                            // absent. An existing one is replaced only when
                                            // "isoperatedoor" is true; with a session given,
                                            // setToken has already put the new token there.
                                            if (!NoHttp.getInitializeConfig().getHeaders().containsKey("userToken")) {
                                                NoHttp.getInitializeConfig().getHeaders().add("userToken", tokenTemp);
                                            } else {
                                                if (MMKV.defaultMMKV().decodeBool("isoperatedoor")) {//如果操作过后台
                                                    NoHttp.getInitializeConfig().getHeaders().remove("userToken");
                                                    NoHttp.getInitializeConfig().getHeaders().add("userToken", tokenTemp);
                                                }
                                            }
                                            // deviceCode is added only when absent, so it keeps
                                            // the first id sent even if "p_uuid" later changes.
                                            if (!NoHttp.getInitializeConfig().getHeaders().containsKey("deviceCode")) {
                                                NoHttp.getInitializeConfig().getHeaders().add("deviceCode", MMKV.defaultMMKV().decodeString("p_uuid"));
                                            }
                                        }
                                    } else if (10001 <= tokenTools.getCode() && tokenTools.getCode() <= 19999) {
                                        handlerLog(tokenTools.getCode(), tokenTools.getMessage());
                                        addLog(what, request, params, addLogFormatCodeMessage(tokenTools.getCode(), tokenTools.getMessage()));
                                    } else if (20001 <= tokenTools.getCode() && tokenTools.getCode() <= 29999) {
                                        addLog(what, request, params, addLogFormatCodeMessage(tokenTools.getCode(), tokenTools.getMessage()));
                                    }
                                }
                            } else {
                                // The log message rebuilds the requested URL, taking the id from
                                // the session when one was given and from MMKV otherwise.
                                String uuidForLog = _session != null ? _session.getUuid() : MMKV.defaultMMKV().decodeString("p_uuid");
                                addLog(what, request, params, "getToken接口" + requestBaseUrl + "/pub/v1/token/getToken/RedProperty_" + uuidForLog + "的响应非200而是" + response.getHeaders().getResponseCode());
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                            // Failures are reduced to the exception class name and localized
                            // message through addLogFormatException. A null exception gives the
                            // text "exception是null".
                            addLog(what, request, params, CommUtils.addLogFormatException(response.getException()));
                        }
                    }, true, false);
        } else {
            addLog(896000, null, null, "requestBaseUrl在getToken接口是空的");
        }
    }

    /**
     * Returns quietly when the activity is null or finishing, when the response is null or an
     * empty string, or when SystemConfigTools cannot parse it. Only result code 20000 with a
     * non-empty list reaches the RxJava pass over the entries.
     */
    private static final void systemOnSuccess(int what, Activity _activity, Session _session, final JSONObject response, Request<JSONObject> request, Map<String, Object> params) {
        if (_activity != null) {
            LogUtils.d("itchen----------------------------_activity-----------------------" + _activity.getClass().getSimpleName().toString());
            LogUtils.d("itchen----------------------------_activity-----------------------" + _activity.isFinishing());
        } else {
            LogUtils.d("itchen----------------------------_activity-是空的----------------------");
        }
        // A one-element array is used so the anonymous Consumer can overwrite a value captured
        // from this method. It starts as the Constants prefix, so an empty public_url_prefix value
        // still leads to a token call with that prefix.
        final String[] current_public_url_prefix = {Constants.getInstance().getPublic_url_prefix()};
        if (_activity == null || _activity.isFinishing()) {
            LogUtils.d("itchen----------------------------没执行到？-----------------------");
            return;
        } else {
            if (response == null) {
                return;
            }
            if (TextUtils.isEmpty(response.toString())) {
                LogUtils.d("itchen----------------------------解析_response.toString()失败-----------------------");
                return;
            } else {
                LogUtils.d("itchen-----执行到--systemOnSuccess");
            }
        }
        SystemConfigTools systemConfigTools = SystemConfigTools.getSystemConfig(response.toString());
        if (systemConfigTools == null) {
            return;
        }
        if (systemConfigTools.getCode() == 20000) {
            // An unchecked cast: getData must return an ArrayList. Any other List implementation
            // throws ClassCastException here, before the stream starts.
            ArrayList<SystemConfigEntity> systemConfigEntities = (ArrayList<SystemConfigEntity>) systemConfigTools.getData();
            if (systemConfigEntities == null || systemConfigEntities.isEmpty()) {
                return;
            }
            LogUtils.d("itchen----systemConfigEntities--->");
            // 使用Rxjava 发送systemConfigEntities集合
            Observable.fromIterable(systemConfigEntities)
                    .filter(new Predicate<SystemConfigEntity>() {
                        @Override
                        public boolean test(SystemConfigEntity systemConfigEntity) throws Exception {
                            // Drops null entries, empty keys and every key other than
                            // public_url_prefix, currencySymbol, red_apk_download_url and
                            // broadcastingTime, so the Consumer below only sees those four.
                            if (systemConfigEntity == null || TextUtils.isEmpty(systemConfigEntity.getKey()) || (!(TextUtils.equals(systemConfigEntity.getKey(), "public_url_prefix") || TextUtils.equals(systemConfigEntity.getKey(), "currencySymbol") || TextUtils.equals(systemConfigEntity.getKey(), "red_apk_download_url") || TextUtils.equals(systemConfigEntity.getKey(), "broadcastingTime")))) {
                                return false;
                            }
                            return true;
                        }
                    }).subscribe(new Consumer<SystemConfigEntity>() {
                @Override
                public void accept(SystemConfigEntity systemConfigEntity) throws Exception {
                    // No scheduler is set, so fromIterable runs on the calling thread and delivers
                    // entries in list order before subscribe returns. If currencySymbol comes
                    // after public_url_prefix, it is stored after the token request is queued.
                    if (TextUtils.equals(systemConfigEntity.getKey(), "public_url_prefix")) {//公网地址
                        if (!TextUtils.isEmpty(systemConfigEntity.getValue())) {
                            current_public_url_prefix[0] = systemConfigEntity.getValue();
                            // In release builds the server value is stored in the session.
                            // Otherwise a fixed address written in code is stored instead, but
                            // current_public_url_prefix still holds the server value, and that
                            // value is what the token call below uses.
                            if (Constants.getInstance().isRelease()) {//如果是正式环境
                                _session.setPublic_url_prefix(systemConfigEntity.getValue());
                            } else {//如果是测试环境
                                LogUtils.d("itchen---是测试环境就去掉=>setPublic_url_prefix");
                                _session.setPublic_url_prefix("http://203.0.113.10:19181/");//测试的img服务器
                            }
                        } else {
                            //如果为空，那么存储上次成功的public
                            String public_url_prefix_lasttime = MMKV.defaultMMKV().decodeString("public_url_prefix_lasttime", "");
                            // An empty value restores the last successful prefix from MMKV
                            // "public_url_prefix_lasttime". If that key is missing, it falls back
                            // to "".
                            _session.setPublic_url_prefix(public_url_prefix_lasttime);
                        }
                        // Runs once for each public_url_prefix entry, after the prefix is stored.
                        // Two such entries in one response would request the token twice.
                        getTokenInterface(current_public_url_prefix[0], _activity, _session);
                    }
                    //货币单位
                    else if (TextUtils.equals(systemConfigEntity.getKey(), "currencySymbol")) {
                        // Stored as received, even when empty or null, unlike the download URL and
                        // broadcastingTime, which skip empty values.
                        _session.setCurrencySymbol(systemConfigEntity.getValue());
                    }
                    // 版本信息
                    else if (TextUtils.equals(systemConfigEntity.getKey(), "red_apk_download_url")) {
                        String app_update_android_download_url = systemConfigEntity.getValue();
                        LogUtils.d("itchen--检验 服务器给的下载地址-->app_update_android_download_url=>" + app_update_android_download_url);

                        // Kept only when non-empty, so an empty value leaves the earlier URL in
                        // place. getServiceVersionCode later derives the server version number
                        // from this string.
                        if (!TextUtils.isEmpty(app_update_android_download_url)) {
                            LogUtils.d("itchen--服务器给的下载地址-->app_update_android_download_url=>" + app_update_android_download_url);
                            _session.setDownloadurlCurrent(app_update_android_download_url);//缓存本地当前的下载地址
                        }
                    }
                    // 滚动广播间隔
                    else if (TextUtils.equals(systemConfigEntity.getKey(), "broadcastingTime")) {
                        if (!TextUtils.isEmpty(systemConfigEntity.getValue())) {
                            _session.setBroadcastingTime(systemConfigEntity.getValue());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An exception thrown in the Consumer above ends the stream. Entries after the
                    // failing one are not applied, and the message is logged with what 896000.
                    if (throwable != null) {
                        addLog(896000, null, null, "systemOnSuccess的Consumer是" + throwable.getLocalizedMessage());
                    }
                }
            });


        }//获取系信息【返回码为：20000】
        else if (10001 <= systemConfigTools.getCode() && systemConfigTools.getCode() <= 19999) {
            //10001 <= code && code <= 19999 产生错误信息
            handlerLog(systemConfigTools.getCode(), systemConfigTools.getMessage());
            // A 10001–19999 code is passed to handlerLog and uploaded. Codes in 20001–29999 are
            // ignored, and so is any other non-20000 code.
            addLog(what, request, params, addLogFormatCodeMessage(systemConfigTools.getCode(), systemConfigTools.getMessage()));
        } else if (20001 <= systemConfigTools.getCode() && systemConfigTools.getCode() <= 29999) {
            //20001 <= code && code <= 29999 不做处理
        }
    }

    /**
     * Clears first and then fetches the configuration again, using 781 as the unused flag
     * argument. Because the config chain re-requests the token, the fresh token is written into
     * the session that was just cleared.
     */
    public static final void ClearAllOutData(Session _session, Activity _activity) {
        loginOutClearData(_session);
        getSystemConfig(_activity, _session, 781);
    }

    /**
     * Wraps the title with R.string.kongge0 on both sides. When couldClick is true, it adds the
     * location icon on the left and R.drawable.district on the right; otherwise it removes all
     * compound drawables. A null TextView only skips those setter calls.
     */
    public static final void titleHandler(String title, TextView castTitle, boolean couldClick) {

        StringBuffer sb = new StringBuffer();
        sb.append(Utils.getApp().getResources().getString(R.string.kongge0))
                .append(title)
                .append(Utils.getApp().getResources().getString(R.string.kongge0));
        if (castTitle != null) {
            castTitle.setText(sb.toString());
        }

        if (couldClick) {
            Drawable red_ic_more_black_24dp = Utils.getApp().getResources().getDrawable(R.drawable.district);
            // setBounds is required because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws nothing for a drawable without bounds. The bounds use the drawable's
            // minimum size.
            red_ic_more_black_24dp.setBounds(0, 0, red_ic_more_black_24dp.getMinimumWidth(), red_ic_more_black_24dp.getMinimumHeight());
            Drawable locationicon = Utils.getApp().getResources().getDrawable(R.drawable.locationicon);
            locationicon.setBounds(0, 0, locationicon.getMinimumWidth(), locationicon.getMinimumHeight());
            if (castTitle != null) {
                castTitle.setCompoundDrawables(locationicon, null, red_ic_more_black_24dp, null);
            }
        } else {
            if (castTitle != null) {
                castTitle.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Builds, but does not start, an ACTION_DIAL intent. That opens the dialer with the number
     * filled in and does not place a call. The number first passes through filter, so "400-123
     * 4567" becomes "tel:4001234567".
     */
    public static Intent callThePhoneNumAction_dial(String hotPhone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);

        hotPhone = filter(hotPhone);
        intent.setData(Uri.parse("tel:" + hotPhone));// 设置数据
        return intent;
    }

    /**
     * 登录过期执行的逻辑---
     *
     * @param mContext
     */

    public static void loginInfoOutLogic(Context mContext, String codeInfo) {
        // Session.get(mContext) supplies the session. The clearing runs before the dialog, so the
        // data is gone whichever button the user then picks.
        Session session = Session.get(mContext);
        loginOutClearData(session);
        loginOutAlertView(mContext, codeInfo);
    }


    /**
     * Empties the profile fields, the shopping cart and the shop id in the session, and blanks the
     * farm-related MMKV keys. "p_uuid" is not touched, so the device id survives sign-out. A null
     * session throws at the first setter.
     */
    public static void loginOutClearData(Session session) {
        session.setToken("");
        session.setPhotoUrl("");
        session.setNickName("");
        session.setTrueName("");
        session.setOccupation("");
        session.setSex(0);
        session.setConstellation(0);
        session.setMaritalStatus(0);
        session.setHobby("");
        session.setLogin(false);
        session.setHouseOwner(0);
        session.setCityId("");
        session.setCurCity("");
        session.setCustomerId("");
        session.deleteShopCarAll(true);
        session.setShopInfoId("");

        MMKV.defaultMMKV().encode("farm_name", "");
        MMKV.defaultMMKV().encode("farm_address", "");
        MMKV.defaultMMKV().encode("farm_number", "");
        MMKV.defaultMMKV().encode("farm_lowestprice", "");
        MMKV.defaultMMKV().encode("farm_highestprice", "");

        MMKV.defaultMMKV().encode("farm_info", "");
        // An empty set rather than null, so later reads of "farm_imageselected" get an empty
        // collection instead of a missing key.
        MMKV.defaultMMKV().encode("farm_imageselected", new HashSet<String>());
        MMKV.defaultMMKV().encode("is_uploadfarm_success", false);
        MMKV.defaultMMKV().encode("p_app_update_android_download_url", "");
        //清除所有信息即可转成游客状态
    }

    /**
     * Does nothing unless MMKV "isoperatedoor" is true. Both steps are posted to the main thread
     * and run after this call returns. Value 0 clears the data and re-fetches the config; value 1
     * then resets "isoperatedoor" and "environment", in that order.
     */
    public static void judgeBackDoor(final Activity _activity, final Session _session) {
        if (MMKV.defaultMMKV().decodeBool("isoperatedoor")) {
            Observable.just(0, 1).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    //执行操作
                    if (integer == 0) {
                        CommUtils.ClearAllOutData(_session, _activity);
                    } else if (integer == 1) {
                        MMKV.defaultMMKV().encode("isoperatedoor", false);
                        MMKV.defaultMMKV().encode("environment", "");
                    }
                }
            });
        }
    }

    /**
     * Shows infoStr in the empty-data view when it is non-empty and networkInfoStr otherwise, with
     * flagres as the image. A null activity is ignored.
     */
    public static void checkCurrently(final ErrorActivity errorActivity, int flagres, String infoStr, String networkInfoStr) {
        if (!TextUtils.isEmpty(infoStr)) {
            if (errorActivity != null) {
                errorActivity.fillNullDataView(infoStr, flagres);
            }
        } else {
            if (errorActivity != null) {
                errorActivity.fillNullDataView(networkInfoStr, flagres);
            }
        }
    }

    /**
     * Same choice as the ErrorActivity overload. It also requires isAdded(), so a detached
     * fragment gets no view update and no exception.
     */
    public static void checkCurrently(final FragmentClamour fragmentClamour, final int flagres, @Nullable final String infoStr, String networkInfoStr) {
        if (!TextUtils.isEmpty(infoStr)) {
            if (fragmentClamour != null && fragmentClamour.isAdded()) {
                fragmentClamour.fillNullDataView(infoStr, flagres);
            }
        } else {
            if (fragmentClamour != null && fragmentClamour.isAdded()) {
                fragmentClamour.fillNullDataView(networkInfoStr, flagres);
            }
        }
    }

    //登录过期弹出框！
    private static AlertView mAlertViewLogin;

    /**
     * Dismisses any earlier sign-out dialog held in the static field, then builds a new one with
     * no title. The dialog is always built, but it is shown, as non-cancelable, only when mContext
     * is a live activity.
     */
    public static void loginOutAlertView(final Context mContext, String infoStr) {
        checkDialog(mAlertViewLogin);
        mAlertViewLogin = new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.Alert)
                .setTitle("")
                .setMessage(infoStr)
                .setCancelText("退出应用")
                .setDestructive("重新登录")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 is the "退出应用" cancel button in this handler. It finishes
                        // activities through both MianTaskManager and ActivityUtils before exiting
                        // the app.
                        if (position == -1) {//左，退出应用
                            if (MianTaskManager.getInstance(Utils.getApp()) != null) {
                                MianTaskManager.getInstance(Utils.getApp()).finishAllActivity();
                            }
                            ActivityUtils.finishAllActivities();
                            AppUtils.exitApp();
                        } else {
                            // Any other position is the "重新登录" button. It opens LoginActivity with
                            // "request_20401" = 20401 and then dismisses the dialog.
                            Bundle bundle = new Bundle();
                            bundle.putInt("request_20401", 20401);
                            ActivityUtils.startActivity(bundle, LoginActivity.class);
                            CommUtils.checkDialog(mAlertViewLogin);
                        }
                    }
                })
                .setOthers(null)
                .build();
        if (ActivityUtils.isActivityAlive(mContext)) {
            mAlertViewLogin.setCancelable(false).show();
        }
    }

    /**
     * Routes a result code. 10001–19999 goes only to handlerLog. 20401 signs out if the activity
     * is alive. Another 20001–29999 code, such as 20050, shows a toast only when isShowLoginFlag
     * is true and the activity is the top one. Codes outside both ranges, such as 20000 or 500, do
     * nothing.
     */
    public static void onError(boolean isShowLoginFlag, Activity _activity, int code, String message) {
        if (10001 <= code && code <= 19999) {//1-》产生错误信息，期望中间层需要反馈用户
            handlerLog(code, message);
        } else if (20001 <= code && code <= 29999) {
            if (code != 20401) {
                if (isShowLoginFlag && ActivityUtils.isActivityAlive(_activity) && ObjectUtils.equals(_activity, ActivityUtils.getTopActivity())) {
                    ToastUtils.showShort(message);
                }
            } else {
                if (ActivityUtils.isActivityAlive(_activity)) {
                    loginInfoOutLogic(_activity, message);
                }
            }
        }
    }

    /**
     * Same as onError, except that 10001–19999 codes also show a toast whenever the activity is
     * alive and on top, whatever isShowLoginFlag says.
     */
    public static void onErrorShortToast10001InBetween19999(boolean isShowLoginFlag, Activity _activity, int code, String message) {
        if (10001 <= code && code <= 19999) {//1-》产生错误信息，期望中间层需要反馈用户
            handlerLog(code, message);
            if (ActivityUtils.isActivityAlive(_activity) && ObjectUtils.equals(_activity, ActivityUtils.getTopActivity())) {
                ToastUtils.showShort(message);
            }
        } else if (20001 <= code && code <= 29999) {
            if (code != 20401) {
                if (isShowLoginFlag && ActivityUtils.isActivityAlive(_activity) && ObjectUtils.equals(_activity, ActivityUtils.getTopActivity())) {
                    ToastUtils.showShort(message);
                }
            } else {
                if (ActivityUtils.isActivityAlive(_activity)) {
                    loginInfoOutLogic(_activity, message);
                }
            }
        }
    }

    /**
     * Makes no activity checks. 20001–29999 codes other than 20401 go through the shared long
     * Toast. 20401 signs out using Session.get on mContext.
     */
    public static void onErrorLongToast(final Context mContext, int code, String message) {

        if (10001 <= code && code <= 19999) {//1-》产生错误信息，期望中间层需要反馈用户
            handlerLog(code, message);
        } else if (20001 <= code && code <= 29999) {
            if (code != 20401) {
                CommUtils.displayToastLong(mContext, message);
            } else {
                loginInfoOutLogic(mContext, message);
            }
        }
    }

    /**
     * 上传文件专用接口
     *
     * @param errorActivity
     * @param response
     */

    public static void onFailedUpload(ErrorActivity errorActivity, Response<String> response) {
        // Maps the NoHttp exception type to a toast. UnKnownHostError and every other exception
        // produce the same text, and a null exception also falls through to that text.
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {// 网络不好
            CommUtils.displayToastShort(errorActivity, "网络不给力，请稍后重试");
        } else if (exception instanceof TimeoutError) {// 请求超时
            CommUtils.displayToastShort(errorActivity, "请求超时，请稍后重试");
        } else if (exception instanceof UnKnownHostError) {// 不存在的服务器
            CommUtils.displayToastShort(errorActivity, "连接失败，请稍后重试");
        } else {//其他异常
            CommUtils.displayToastShort(errorActivity, "连接失败，请稍后重试");
        }
    }

    /**
     * whatExtra 201 fills the empty-data view, and 202 shows a short toast; any other value does
     * nothing. Network and timeout errors use R.drawable.errorwork, while unknown-host and other
     * errors use R.drawable.errorserver.
     */
    public static void onFailed(ErrorActivity errorActivity, int whatExtra, Response<JSONObject> response) {
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {// 网络不好
            if (whatExtra == 201) {
                try {
                    checkCurrently(errorActivity, R.drawable.errorwork, "网络不给力，请稍后重试", "网络连接失败，请稍后重试");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(errorActivity, "网络不给力，请稍后重试");
            }
        } else if (exception instanceof TimeoutError) {// 请求超时
            if (whatExtra == 201) {
                try {
                    checkCurrently(errorActivity, R.drawable.errorwork, "请求超时，请稍后重试", "网络连接失败，请稍后重试");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(errorActivity, "请求超时，请稍后重试");
            }

        } else if (exception instanceof UnKnownHostError) {// 不存在的服务器
            if (whatExtra == 201) {
                try {
                    checkCurrently(errorActivity, R.drawable.errorserver, "连接失败，请稍后重试", "网络连接失败，请稍后重试");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(errorActivity, "连接失败，请稍后重试");
            }

        } else {//其他异常
            if (whatExtra == 201) {
                try {
                    checkCurrently(errorActivity, R.drawable.errorserver, "连接失败，请稍后重试", "网络连接失败，请稍后重试");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(errorActivity, "连接失败，请稍后重试");
            }

        }
    }

    /**
     * Fragment variant of onFailed with the same mapping. For 202 it passes
     * getLifecycleActivity(), which may be null once the fragment is detached, but
     * displayToastShort never reads its context, so the toast still appears.
     */
    public static void onFailed(FragmentClamour fragmentClamour, int whatExtra, Response<JSONObject> response) {
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {// 网络不好
            if (whatExtra == 201) {
                checkCurrently(fragmentClamour, R.drawable.errorwork, "网络不给力，请稍后重试", "网络连接失败，请稍后重试");
            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(fragmentClamour.getLifecycleActivity(), "网络不给力，请稍后重试");
            }
        } else if (exception instanceof TimeoutError) {// 请求超时
            if (whatExtra == 201) {
                checkCurrently(fragmentClamour, R.drawable.errorwork, "请求超时，请稍后重试", "网络连接失败，请稍后重试");
            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(fragmentClamour.getLifecycleActivity(), "请求超时，请稍后重试");
            }

        } else if (exception instanceof UnKnownHostError) {// 不存在的服务器
            if (whatExtra == 201) {
                checkCurrently(fragmentClamour, R.drawable.errorserver, "连接失败，请稍后重试", "网络连接失败，请稍后重试");
            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(fragmentClamour.getLifecycleActivity(), "连接失败，请稍后重试");
            }

        } else {//其他异常
            if (whatExtra == 201) {
                checkCurrently(fragmentClamour, R.drawable.errorserver, "连接失败，请稍后重试", "网络连接失败，请稍后重试");
            } else if (whatExtra == 202) {
                CommUtils.displayToastShort(fragmentClamour.getLifecycleActivity(), "连接失败，请稍后重试");
            }
        }
    }

    /**
     * 跳转到商品详情
     *
     * @param shopCartBean
     */
    public static void intentToWebDetailGoods(ShopCartBean shopCartBean) {
        // Copies only productId, productFullName and availableStore into a new GoodsBean. Every
        // other GoodsBean field keeps its default when WebGoodDetaillActivity reads
        // "extra_productbean".
        Bundle bundle = new Bundle();
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setProductId(shopCartBean.getProductId());
        goodsBean.setProductFullName(shopCartBean.getProductFullName());
        goodsBean.setAvailableStore(shopCartBean.getAvailableStore());
        bundle.putParcelable("extra_productbean", goodsBean);
        ActivityUtils.startActivity(bundle, WebGoodDetaillActivity.class);
    }

    /**
     * double 转 BigDecimal，避免精度问题
     */
    public static BigDecimal valueOf(double value) {
        // Double.toString gives the shortest decimal that round-trips. So 0.1 becomes exactly 0.1,
        // whereas new BigDecimal(0.1) would carry the binary expansion 0.1000000000000000055511….
        return new BigDecimal(Double.toString(value));
    }

    /**
     * 带逗号的字符串 转 BigDecimal
     *
     * @param obiect
     * @return
     */
    public static BigDecimal formatComma2BigDecimal(Object obiect) {
        // Null returns 0.00. Otherwise commas are removed and the value is cut to two decimals
        // toward zero: "1,234.567" gives 1234.56 and "-1.239" gives -1.23. Text that is not a
        // number, such as "abc", throws NumberFormatException.
        String amountStr = String.valueOf(obiect);
        if (obiect == null) {
            return new BigDecimal("0.00");
        } else {
            amountStr = amountStr.replaceAll(",", "");
            BigDecimal amountBD = new BigDecimal(amountStr);
            amountBD = amountBD.setScale(2, BigDecimal.ROUND_DOWN);
            return amountBD;
        }
    }

    public static String filter(String str) {
        // The class removes the listed ASCII punctuation, the listed full-width punctuation and
        // all whitespace through \s. Letters and digits stay, so "(010) 8888-6666" becomes
        // "01088886666". A null argument throws in matcher.
        String regEx = "[`~!@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。，、？\\s]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Returns when the activity is null or not alive. If ShopCartTwoFragment is present in this
     * activity's support fragment manager, it posts SingleShopEvent(272); otherwise it posts
     * SingleShopHomeEvent(2721). Subscribers decide what to refresh.
     */
    public static void refreshShopcard(FragmentActivity _activity) {
        if (_activity == null || !ActivityUtils.isActivityAlive(_activity)) return;//主要是Activity判断为空

        ShopCartTwoFragment shopCartTwoFragment = (ShopCartTwoFragment) FragmentUtils.findFragment(_activity.getSupportFragmentManager(), ShopCartTwoFragment.class);
        if (shopCartTwoFragment != null) {
            EventBus.getDefault().post(new SingleShopEvent(272));
        } else {
            EventBus.getDefault().post(new SingleShopHomeEvent(2721));
        }
    }


    /**
     * 从下载地址的文件名中截取掉app名称，取得服务器版本号
     *
     * @param _session
     * @return
     */
    public static int getServiceVersionCode(Session _session) {
        // Takes the text after the last "/", removes a prefix as long as the app name, and parses
        // the part before the first dot. Example: ".../Name105.apk" with app name "Name" gives
        // "105.apk", then 105. An empty URL returns 0.
        String downLoadUrlCurrent = _session.getDownloadurlCurrent();
        LogUtils.d("itchen-->downLoadUrlCurrent==>" + downLoadUrlCurrent);
        if (!TextUtils.isEmpty(downLoadUrlCurrent)) {
            // A URL with no "/" makes lastIndexOf return -1, and substring(-1) throws
            // StringIndexOutOfBoundsException. A file name that does not start with digits right
            // after the name length makes parseInt throw.
            String firstString = downLoadUrlCurrent.substring(downLoadUrlCurrent.lastIndexOf("/"));
            String secondString = firstString.substring("/".length());//去掉前面斜杠
            String subStringAppName = secondString.substring(AppUtils.getAppName().length());
            LogUtils.d("itchen--截取掉app名称之后subStringAppName=>" + subStringAppName);
            String[] split = subStringAppName.split("\\.");
            return Integer.parseInt(split[0]);
        }
        return 0;
    }

    /**
     * 和蓝牙打印交互的仓位
     *
     * @param mouduleName
     * @return
     */
    public static File mkdirBluetooth(String mouduleName) {
        // Creates, if needed, a directory named mouduleName under the external cache directory. It
        // returns null when mkdirs fails, and also when getExternalCacheDir is null, because the
        // resulting NullPointerException is caught below.
        try {
            File f = new File(Utils.getApp().getExternalCacheDir().getAbsolutePath(), mouduleName);
            boolean flag = true;
            if (!f.exists()) {
                flag = f.mkdirs();
            }
            if (flag)
                return f;
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * {@link PackageManager}
     * 检测安装包是否有效
     *
     * @param context
     * @param uninstallApkPath
     * @return
     */
    public static boolean getUninatllApkInfo(Context context, String uninstallApkPath) {
        // True when PackageManager can read package info from the archive at the given path. A
        // missing, partial or unreadable file gives false, and exceptions are swallowed into
        // false.
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(uninstallApkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }


    /**
     * 检测通知状态
     *
     * @param context
     * @return
     */

    public static boolean isNotificationEnabled(Context context) {
        // Reaches the hidden AppOpsManager method checkOpNoThrow and the field
        // OP_POST_NOTIFICATION by reflection. It returns true only when the op mode for this app's
        // uid and package is MODE_ALLOWED. Any reflection failure returns false.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored and
            // any object would give the same value.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转至设置
     */
    public static void goToSet() {
        // Opens the system app-details screen for this app's own package, built as the URI
        // "package:" + package name, where the user can change permissions.
        Intent intent = new Intent()
                .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
        ActivityUtils.startActivity(intent);
    }


    /**
     * 查看大图
     */
    public static void methodBigImageView(Activity _mActivity, String resultImage) {
        // Shows one image in the Album gallery with selection turned off. The result callback is
        // empty, so closing the gallery has no effect on the caller.
        if (_mActivity == null || !ActivityUtils.isActivityAlive(_mActivity)) return;
        ArrayList<String> listAlbum = new ArrayList<>();
        listAlbum.add(resultImage);
        Album.gallery(_mActivity)
                .checkedList(listAlbum)
                .checkable(false)
                .widget(
                        Widget.newLightBuilder(_mActivity)
                                .statusBarColor(Color.WHITE)
                                .title("查看大图")
                                .build()
                ).onResult(new Action<ArrayList<String>>() {
            @Override
            public void onAction(@NonNull ArrayList<String> result) {

            }
        })
                .start();
    }

    /**
     * 查看网页中图片的大图
     */
    public static void methodWebBigImageView(Context mContext, Activity _mActivity, com.tencent.smtt.sdk.WebView.HitTestResult result) {
        // Same single-image gallery as methodBigImageView, with the image URL taken from
        // HitTestResult.getExtra(). mContext is used only to build the light widget style.
        if (_mActivity == null || !ActivityUtils.isActivityAlive(_mActivity)) return;
        ArrayList<String> listAlbum = new ArrayList<>();
        listAlbum.add(result.getExtra());
        Album.gallery(_mActivity)
                .checkedList(listAlbum)
                .checkable(false)
                .widget(
                        Widget.newLightBuilder(mContext)
                                .statusBarColor(Color.WHITE)
                                .title("查看大图")
                                .build()
                ).onResult(new Action<ArrayList<String>>() {
            @Override
            public void onAction(@NonNull ArrayList<String> result) {

            }
        })
                .start();
    }

    /**
     * Wraps the image URL as a UMImage with SCALE compression and PNG format, using the same URL
     * as the thumbnail. It then opens a share board with five SHARE_MEDIA targets and an extra
     * copy-link button. Nothing happens if the activity is null or not alive.
     */
    public static void methodShare(Activity mActivity, String resultImage, UMShareListener shareListener) {
        if (mActivity == null || !ActivityUtils.isActivityAlive(mActivity)) return;
        final UMImage image = new UMImage(mActivity, resultImage);//网络图片
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        image.setThumb(new UMImage(mActivity, resultImage));

        ShareAction action = new ShareAction(mActivity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl").setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The custom button is recognised by its display word "复制链接", so renaming
                        // the button text in addButton breaks this match unless it is changed here
                        // too.
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            CommUtils.methodCopyClip(resultImage, true);
                        } else if (share_media == SHARE_MEDIA.WEIXIN
                                || share_media == SHARE_MEDIA.WEIXIN_CIRCLE
                                || share_media == SHARE_MEDIA.WEIXIN_FAVORITE) {
                            // The three WEIXIN targets share only when the package named in the
                            // call is installed. Otherwise a single-button AlertView explains why
                            // and nothing is shared.
                            boolean flag = AppUtils.isAppInstalled("com.tencent.mm");
                            if (flag) {
                                new ShareAction(mActivity).withMedia(image)//网络图片
                                        .setPlatform(share_media)
                                        .setCallback(shareListener)
                                        .share();
                            } else {
                                CommUtils.method_showAlertView(mActivity, "您还未安装微信或微信版本过低~", null).show();
                            }
                        } else if (share_media == SHARE_MEDIA.QQ
                                || share_media == SHARE_MEDIA.QZONE) {
                            // QQ and QZONE need their own package, named in the call. Any target
                            // not handled above shares directly without an install check.
                            boolean flag = AppUtils.isAppInstalled("com.tencent.mobileqq");
                            if (flag) {
                                new ShareAction(mActivity).withMedia(image)//网络图片
                                        .setPlatform(share_media)
                                        .setCallback(shareListener)
                                        .share();
                            } else {
                                CommUtils.method_showAlertView(mActivity, "您还未安装QQ或QQ版本过低~", null).show();
                            }
                        } else {
                            new ShareAction(mActivity).withMedia(image)//网络图片
                                    .setPlatform(share_media)
                                    .setCallback(shareListener)
                                    .share();
                        }

                    }
                });
        // Styles the board with no background shape on items, a white background, a
        // white-on-buttonnomcolor cancel button, and no indicator or title, then opens it.
        if (action != null) {
            ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
            shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            shareBoardConfig.setShareboardBackgroundColor(ColorUtils.getColor(R.color.white));
            shareBoardConfig.setCancelButtonBackground(ColorUtils.getColor(R.color.buttonnomcolor));
            shareBoardConfig.setCancelButtonTextColor(ColorUtils.getColor(R.color.white));
            shareBoardConfig.setIndicatorVisibility(false);
            shareBoardConfig.setTitleVisibility(false);
            action.open(shareBoardConfig);
        }
    }

    /**
     * 长按的URL复制
     */
    public static void methodCopyClip(String resultImage, boolean isShowToast) {
        // Puts the text on the primary clip with the label "newPlainTextLabel", replacing whatever
        // was there. The centred "复制成功~" toast appears only when isShowToast is true.
        ClipboardManager clipboardManager = (ClipboardManager) Utils.getApp().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("newPlainTextLabel", resultImage);
        clipboardManager.setPrimaryClip(clipData);
        if (isShowToast) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("复制成功~");
        }
    }

    /**
     * 使用Glide下载图片后识别其中的二维码
     */
    public static void methodScanQRcode(ErrorActivity mActivity, Handler mHandler, int mHandlerFlag, String imageUrlLoad) {

        // Works in two stages. First a fixed pool of 2 threads downloads the image to a file
        // through Glide. Then an AsyncTask decodes a QR code from that file path. Decoded text is
        // passed to mActivity.sendMsg with the given Handler and flag; an empty path or an empty
        // decode shows "抱歉，解析失败~".
        if (mActivity == null || !ActivityUtils.isActivityAlive(mActivity)) return;
        ThreadUtils.executeByFixed(2, new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                FutureTarget<File> target = Glide.with(mActivity)
                        .asFile()
                        .load(imageUrlLoad.trim())
                        .submit();
                File imageFile = null;
                if (target != null) {
                    try {
                        // get() blocks until Glide finishes, which is why this runs in
                        // doInBackground. Execution or interrupt failures leave imageFile null,
                        // and that returns "".
                        imageFile = target.get();     //此处代码需要在后台线程中运行，如果在运行在UI线程中，无论使用同步加载还是异步加载方法，Glide都会报错。
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (imageFile == null) {
                        return "";
                    }
                    String imgPath = imageFile.getAbsolutePath();
                    return imgPath;
                }
                return "";
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The AsyncTask is created from onSuccess, so decoding runs on a further
                    // background thread. onPostExecute then delivers the decoded text or the
                    // failure toast.
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            // 解析二维码图片
                            return QRCodeDecoder.syncDecodeQRCode(result);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            if (!ObjectUtils.isEmpty(result)) {
                                mActivity.sendMsg(mHandler, mHandlerFlag, result);
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("抱歉，解析失败~");
                                    }
                                });

                            }
                        }
                    }.execute();
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("抱歉，解析失败~");
                        }
                    });
                }
            }
        });
    }

    /**
     * 强制打开键盘
     */
    public static void forceOpenSoftKeyboard(Context context) {
        //強制打開輸入法狀態
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state. If the keyboard is already up, this call hides
        // it rather than keeping it open.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 显示键盘
     */
    public static void showKeyboard(EditText editText) {
        // Makes the field focusable and requests focus before asking for the keyboard, because
        // showSoftInput acts on the view that holds focus. A null EditText is ignored.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 跳转到我的会员界面
     *
     * @param bundle    bundle
     * @param _activity _activity
     */

    public static void methodToPersonMain(Bundle bundle, Activity _activity) {
        // Writes into the caller's Bundle rather than a copy, so the caller's bundle keeps these
        // three keys after the call. It uses webview flag 2619 and the title "我的会员" for both title
        // keys.
        bundle.putString("extra_category_id", "我的会员");
        bundle.putString("hometop_title", "我的会员");
        bundle.putInt("extra_webview_flag", 2619);
        ActivityUtils.startActivity(bundle, _activity, WebViewNormalActivity.class);
    }

    public static void setButtonDrawable(CompoundButton compoundButton) {
        if (compoundButton != null) {
            // A BitmapDrawable with a null bitmap draws nothing, so the check or radio mark
            // disappears while the label text stays.
            compoundButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        }
    }

    /**
     * Uses webview flag 8 and puts the title under both "hometop_title" and "extra_category_id".
     * TopDialogHide true opens WebViewNormalActivity, and false opens WebViewNotHeaderActivity.
     */
    public static void method_childWeb(String title, int jumpform_extracode, String jumpfrom_extraurl, boolean TopDialogHide) {
        Bundle bunble = new Bundle();
        bunble.putInt("extra_webview_flag", 8);
        bunble.putInt("extra_jumpfrom_extracode", jumpform_extracode);
        bunble.putString("hometop_title", title);
        bunble.putString("extra_category_id", title);
        bunble.putString("extra_jumpfrom_extraurl", jumpfrom_extraurl);
        if (TopDialogHide) {
            ActivityUtils.startActivity(bunble, WebViewNormalActivity.class);
        } else {
            ActivityUtils.startActivity(bunble, WebViewNotHeaderActivity.class);
        }
    }

    /**
     * Like method_childWeb, but the flag and origin come from the caller. The same URL is stored
     * under both "extra_jumpfrom_extraurl" and "extra_linkurl", so either key can be read by the
     * target.
     */
    public static void method_nomalJumpToWeb(String title, int jumpfrom_where, int webviewFlag, int jumpfrom_extracode, String jumpfrom_extraurl, boolean TopDialogHide) {
        Bundle bunble = new Bundle();
        bunble.putInt("extra_jumpfrom_where", jumpfrom_where);
        bunble.putInt("extra_webview_flag", webviewFlag);
        bunble.putInt("extra_jumpfrom_extracode", jumpfrom_extracode);
        bunble.putString("hometop_title", title);
        bunble.putString("extra_category_id", title);
        bunble.putString("extra_jumpfrom_extraurl", jumpfrom_extraurl);
        bunble.putString("extra_linkurl", jumpfrom_extraurl);

        if (TopDialogHide) {
            ActivityUtils.startActivity(bunble, WebViewNormalActivity.class);
        } else {
            ActivityUtils.startActivity(bunble, WebViewNotHeaderActivity.class);
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 in memory, then copies it into a new file named
     * strName + current millis + ".jpg" in the external app files path. The File is returned even
     * if writing failed, so callers should check its length.
     */
    public static File getFileBufferTest(Bitmap returnBitmap, String strName) {
        String filePath = PathUtils.getExternalAppFilesPath() + File.separator + strName + TimeUtils.getNowMills() + ".jpg";
        File mTargeFile = new File(filePath);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        returnBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new ByteArrayInputStream(bos.toByteArray()));
            mTargeFile.createNewFile();
            out = new BufferedOutputStream(new FileOutputStream(mTargeFile));
            // A 1 MiB buffer with a flush after each chunk. For a 2.5 MiB JPEG that means three
            // reads, three writes and three flushes.
            byte[] buffer = new byte[1024 * 1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mTargeFile;
    }

    /**
     * Same steps and file naming as getFileBufferTest. The two methods are separate, so a change
     * to one is not carried into the other.
     */
    public static File getFileBuffer(Bitmap returnBitmap, String strName) {
        String filePath = PathUtils.getExternalAppFilesPath() + File.separator + strName + TimeUtils.getNowMills() + ".jpg";
        File mTargeFile = new File(filePath);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        returnBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new ByteArrayInputStream(bos.toByteArray()));
            mTargeFile.createNewFile();
            out = new BufferedOutputStream(new FileOutputStream(mTargeFile));
            byte[] buffer = new byte[1024 * 1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mTargeFile;
    }

    /**
     * Names the file only by the current millis. Two calls within the same millisecond get the
     * same path, and the second overwrites the first. Errors are printed and the File is still
     * returned.
     */
    public static File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        File file = new File(PathUtils.getExternalAppFilesPath() + File.separator + TimeUtils.getNowMills() + ".jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                InputStream is = new ByteArrayInputStream(baos.toByteArray());
                byte[] buffer = new byte[1024 * 1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    fos.flush();
                }
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Opens a five-item menu for a long-pressed web image whose QR code was recognised. Index 0
     * shares, 1 views large, 2 saves through the download presenter, 3 scans the QR code, and 4
     * copies the URL. Nothing is shown unless the activity is alive.
     */
    public static void methodZXingQRCodeSuccessed(Activity _mActivity, com.tencent.smtt.sdk.WebView.HitTestResult _resultImageUrlLoad,
                                                  Handler _handlerNomal, int handler_qcode_flag, Contract.DownloadPresenter _downloadPresenter, UMShareListener umShareListener) {
        if (ActivityUtils.isActivityAlive(_mActivity)) {
            new MaterialDialog.Builder(_mActivity)
                    .items("发送给朋友", "查看大图", "保存到相册", "扫描二维码", "复制图片地址")
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            switch (which) {
                                case 0:
                                    methodShare(_mActivity, _resultImageUrlLoad.getExtra(), umShareListener);
                                    break;
                                case 1:
                                    methodWebBigImageView(_mActivity, _mActivity, _resultImageUrlLoad);
                                    break;
                                case 2:
                                    // Without MANAGE_EXTERNAL_STORAGE, an explanation dialog opens
                                    // first. Its button requests the permission, and the download
                                    // starts only when all requested permissions are granted. A
                                    // partial grant shows a toast and stops.
                                    if (!XXPermissions.isGranted(_mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = authorityRequestHigh(_mActivity, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                // The explanation dialog is dismissed before the
                                                // system prompt appears. It is read from the static
                                                // field that was assigned when authorityRequestHigh
                                                // returned.
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(_mActivity)
                                                        // 申请单个权限
                                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                        .request(new OnPermissionCallback() {

                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                if (!all) {
                                                                    Toaster.show(_mActivity.getString(R.string.demo_obtain_permission_success_half));
                                                                    return;
                                                                }
                                                                _downloadPresenter.tryDownload(_resultImageUrlLoad.getExtra());
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                OnPermissionCallback.super.onDenied(permissions, never);
                                                                // never is true when the user chose not to be asked
                                                                // again. In that case a toast names the permissions
                                                                // and the app's permission settings page opens;
                                                                // otherwise only the denial toast appears.
                                                                if (never) {
                                                                    Toaster.show(String.format(_mActivity.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(_mActivity, permissions)));
                                                                    XXPermissions.startPermissionActivity(_mActivity, permissions);
                                                                } else {
                                                                    Toaster.show(String.format(_mActivity.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(_mActivity, permissions)));
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                                    } else {
                                        _downloadPresenter.tryDownload(_resultImageUrlLoad.getExtra());
                                    }
                                    break;
                                case 3:
                                    // Casts to ErrorActivity, so this item throws
                                    // ClassCastException when the menu was opened from any other
                                    // Activity type.
                                    methodScanQRcode((ErrorActivity) _mActivity, _handlerNomal, handler_qcode_flag, _resultImageUrlLoad.getExtra());
                                    break;
                                case 4:
                                    methodCopyClip(_resultImageUrlLoad.getExtra(), true);
                                    break;
                            }
                        }
                    }).show();
        }
    }

    /**
     * 长按图片，未识别二维码
     *
     * @param _mActivity
     * @param _resultImageUrlLoad
     * @param handler
     */
    public static void methodZXingQRCodeFailed(Activity _mActivity, com.tencent.smtt.sdk.WebView.HitTestResult _resultImageUrlLoad, Handler handler, int flag, Contract.DownloadPresenter _downloadPresenter, UMShareListener umShareListener) {
        // Four-item version for images with no recognised QR code. The scan item is gone, so index
        // 3 here is copy, whereas in methodZXingQRCodeSuccessed 3 is scan and 4 is copy.
        if (ActivityUtils.isActivityAlive(_mActivity)) {
            new MaterialDialog.Builder(_mActivity)
                    .items("发送给朋友", "查看大图", "保存到相册", "复制图片地址")
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            switch (which) {
                                case 0:
                                    methodShare(_mActivity, _resultImageUrlLoad.getExtra(), umShareListener);

                                    break;
                                case 1:
                                    methodWebBigImageView(_mActivity, _mActivity, _resultImageUrlLoad);
                                    break;
                                case 2:

                                    if (!XXPermissions.isGranted(_mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = authorityRequestHigh(_mActivity, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                XXPermissions.with(_mActivity)
                                                        // 申请单个权限
                                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                        .request(new OnPermissionCallback() {

                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                if (!all) {
                                                                    Toaster.show(_mActivity.getString(R.string.demo_obtain_permission_success_half));
                                                                    return;
                                                                }
                                                                _downloadPresenter.tryDownload(_resultImageUrlLoad.getExtra());
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                OnPermissionCallback.super.onDenied(permissions, never);
                                                                if (never) {
                                                                    Toaster.show(String.format(_mActivity.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(_mActivity, permissions)));
                                                                    XXPermissions.startPermissionActivity(_mActivity, permissions);
                                                                } else {
                                                                    Toaster.show(String.format(_mActivity.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(_mActivity, permissions)));
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                                    } else {
                                        _downloadPresenter.tryDownload(_resultImageUrlLoad.getExtra());
                                    }
                                    break;
                                case 3:
                                    methodCopyClip(_resultImageUrlLoad.getExtra(), true);
                                    break;
                            }
                        }
                    }).show();
        }
    }

    /**
     * Holds the most recent permission-explanation dialog opened by either image menu. Each menu
     * dismisses the previous one before opening a new one, so at most one stays referenced.
     */
    private static MaterialDialog materialDialog;

    /**
     * The parameter shadows the static field of the same name, so only the dialog passed in is
     * dismissed. A null argument is ignored.
     */
    public static void checkMaterialDialog(MaterialDialog materialDialog) {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    /**
     * Shows the dialog immediately with an indeterminate progress bar and "..." appended to the
     * text. It can be cancelled, so the caller must be ready for the user to close it early.
     */
    public static MaterialDialog createMaterialDialog(Context mContext, String str) {
        return new MaterialDialog.Builder(mContext)
                .content(str + "...")
                .contentColor(ContextCompat.getColor(Utils.getApp(), R.color.graycontent))
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(true)
                .show();
    }

    public static int MathRandom() {
        // Math.random() is in [0, 1). Multiplied by 100 and plus 1 it lies in [1, 101), and the
        // cast truncates it to 1–100. For example, 0.537 gives 54.7, which becomes 54.
        return (int) ((Math.random() * 100) + 1);
    }


    /**
     * The positive button opens the link through a chooser only when some app can handle
     * ACTION_VIEW for it; otherwise it toasts. The neutral button copies the link, and the
     * negative button closes the dialog.
     */
    public static void linkJumpDialog(Context mContext, Activity mActivity, String _contentResult) {
        new MaterialDialog.Builder(mContext)
                .title("安全警告")
                .content("该链接将跳转到外部页面，可能存在风险：" + _contentResult)
                .positiveText("打开链接")
                .negativeText("关闭")
                .neutralText("复制链接")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(_contentResult));
                        // resolveActivity returns null when no installed app handles the URI, for
                        // example with a bare word that has no scheme. Checking first avoids
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                            mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else {
                            CommUtils.displayToastShort(mContext, "没有匹配的程序打开该链接");
                        }
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        methodCopyClip(_contentResult, true);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .cancelable(true)
                .show();
    }

    public static String getUpdateInfo() {
        return AppUtils.getAppName() + "发布新版本，请下载安装";
    }

    /**
     * 把异常格式化为日志内容
     */
    public static String addLogFormatException(Exception e) {
        // Produces class name + "&localizedMessage=" + message. For example, a
        // SocketTimeoutException with message "timeout" gives
        // "java.net.SocketTimeoutException&localizedMessage=timeout".
        if (!ObjectUtils.isEmpty(e)) {
            return e.getClass().getName() + "&localizedMessage=" + e.getLocalizedMessage();
        } else {
            return "exception是null";
        }
    }

    /**
     * For example, code 10005 with message "x" gives "code=10005&message=x". A null message
     * appears as the text "null".
     */
    public static String addLogFormatCodeMessage(int code, String message) {
        return "code=" + code + "&message=" + message;
    }

    /**
     * http 上传错误Log接口
     *
     * @param errorContent
     */
    public static void addLogSimple(String errorContent) {
        // The GET request is never sent here. It only carries a URL string and a method, which
        // addLog reads as the interface address and request method, under what 9527.
        int what = 9527;
        String information = "URL是空的，普通报错日志接收";
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(information, RequestMethod.GET);
        Map<String, Object> params = null;
        addLog(what, jsonObjectRequest, params, errorContent);
    }


    //错误内容包含20002、20003、20702的不上传
    public static void addLog(int whatExtra, Request<?> requestExtra, Map<String, Object> paramsExtra, String errorContent) {

        // The check is a plain substring match. Any content containing these digit runs is
        // dropped, including text such as "id=120002" that has no result code in it.
        if (errorContent.contains("20002")) {
            return;
        }
        if (errorContent.contains("20003")) {
            return;
        }
        if (errorContent.contains("20702")) {
            return;
        }
        // When offline, the log is discarded, not queued. Nothing is retried later.
        if (!NetworkUtils.isConnected()) {
            return;
        }

        //手机型号和手机系统、错误内容、请求url、请求方式
        Map<String, Object> params = new HashMap<>();
        // A null request, as in the exception paths of getTokenInterface, leaves out
        // interfaceAddress and requestMethod entirely.
        if (requestExtra != null) {
            params.put("interfaceAddress", requestExtra.url());
            params.put("requestMethod", requestExtra.getRequestMethod().toString());
        }
        // The caller's map is serialised with fastjson into a single string field, so nested
        // values arrive as JSON text. A null map sends "空参数~".
        if (paramsExtra != null) {
            //用fastJSON把参数转成String上传
            params.remove("requestParam");
            String s = JSON.toJSONString(paramsExtra);
            params.put("requestParam", s);
        } else {
            params.put("requestParam", "空参数~");
        }
        params.put("errorContent", errorContent);
        params.put("phoneBrand", "Android=" + MMKV.defaultMMKV().decodeString("manufacturer"));
        params.put("phoneModel", MMKV.defaultMMKV().decodeString("model"));
        // Built from MMKV keys written elsewhere. For example,
        // "10#sdkcode#29#1080x2340#abis#arm64-v8a#105#v1.0.5". A missing int key reads as 0 and a
        // missing string key as "null".
        params.put("phoneVersion",
                MMKV.defaultMMKV().decodeString("sdkversionname")
                        + "#sdkcode#"
                        + MMKV.defaultMMKV().decodeInt("sdkversioncode")
                        + "#"
                        + MMKV.defaultMMKV().decodeInt("screenwidth")
                        + "x"
                        + MMKV.defaultMMKV().decodeInt("screenheight")
                        + "#abis#"
                        + MMKV.defaultMMKV().decodeString("abis")
                        + "#"
                        + MMKV.defaultMMKV().decodeInt("appversioncode")
                        + "#"
                        + "v"
                        + MMKV.defaultMMKV().decodeString("appversionname"));
        String requestTime = TimeUtilSer.getNow();
        params.put("requestTime", requestTime);
        final Request<JSONObject> requestAddLog = NoHttp.createJsonObjectRequest(Constants.getInstance().addLog(), RequestMethod.POST);
        // Adds the stored token and device id only when this request's own headers lack them. The
        // "" defaults make missing values empty strings rather than null.
        if (!requestAddLog.getHeaders().containsKey("userToken"))
            requestAddLog.addHeader("userToken", MMKV.defaultMMKV().decodeString("p_token", ""));
        if (!requestAddLog.getHeaders().containsKey("deviceCode"))
            requestAddLog.addHeader("deviceCode", MMKV.defaultMMKV().decodeString("p_uuid", ""));
        // The whole params map becomes the JSON body. The same map is also handed to CallServer
        // with no activity, so the upload is not tied to any screen.
        requestAddLog.setDefineRequestBodyForJson(JSON.toJSONString(params));
        CallServer.getInstance().add(null, whatExtra, requestAddLog, params,
                new HttpListener<JSONObject>() {

                    @Override
                    public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                        // Success and failure both reset "p_flag_upload_addlog" to 0. No retry is
                        // made, and the server's answer is not examined.
                        MMKV.defaultMMKV().putInt("p_flag_upload_addlog", 0);
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                        LogUtils.d("itchen----->调用了--addLog--接口--onFailed。");
                        MMKV.defaultMMKV().putInt("p_flag_upload_addlog", 0);
                    }
                }, false, false);
    }


    //错误内容包含20002、20003、20702的不上传
    public static void addLogForLogSingle(int whatExtra, Request<?> requestExtra, Map<String, Object> paramsExtra, String errorContent) {

        if (errorContent.contains("20002")) {
            return;
        }
        if (errorContent.contains("20003")) {
            return;
        }
        if (errorContent.contains("20702")) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }

        //手机型号和手机系统、错误内容、请求url、请求方式
        Map<String, Object> params = new HashMap<>();
        if (requestExtra != null) {
            params.put("interfaceAddress", requestExtra.url());
            params.put("requestMethod", requestExtra.getRequestMethod().toString());
        }
        if (paramsExtra != null) {
            //用fastJSON把参数转成String上传
            params.remove("requestParam");
            String s = JSON.toJSONString(paramsExtra);
            params.put("requestParam", s);
        } else {
            params.put("requestParam", "空参数~");
        }
        params.put("errorContent", errorContent);
        params.put("phoneBrand", "Android=" + MMKV.defaultMMKV().decodeString("manufacturer"));
        params.put("phoneModel", MMKV.defaultMMKV().decodeString("model"));
        params.put("phoneVersion",
                MMKV.defaultMMKV().decodeString("sdkversionname")
                        + "#sdkcode#"
                        + MMKV.defaultMMKV().decodeInt("sdkversioncode")
                        + "#"
                        + MMKV.defaultMMKV().decodeInt("screenwidth")
                        + "x"
                        + MMKV.defaultMMKV().decodeInt("screenheight")
                        + "#abis#"
                        + MMKV.defaultMMKV().decodeString("abis")
                        + "#"
                        + MMKV.defaultMMKV().decodeInt("appversioncode")
                        + "#"
                        + "v"
                        + MMKV.defaultMMKV().decodeString("appversionname"));
        String requestTime = TimeUtilSer.getNow();
        params.put("requestTime", requestTime);
        final Request<JSONObject> requestAddLog = NoHttp.createJsonObjectRequest(Constants.getInstance().addLog(), RequestMethod.POST);
        if (!requestAddLog.getHeaders().containsKey("userToken"))
            requestAddLog.addHeader("userToken", MMKV.defaultMMKV().decodeString("p_token", ""));
        if (!requestAddLog.getHeaders().containsKey("deviceCode"))
            requestAddLog.addHeader("deviceCode", MMKV.defaultMMKV().decodeString("p_uuid", ""));
        requestAddLog.setDefineRequestBodyForJson(JSON.toJSONString(params));
        CallServer.getInstance().add(null, whatExtra, requestAddLog, params,
                new HttpListener<JSONObject>() {

                    @Override
                    public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                        MMKV.defaultMMKV().putInt("p_flag_upload_addlog", 0);
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                        LogUtils.d("itchen----->调用了--addLog--接口--onFailed。");
                        MMKV.defaultMMKV().putInt("p_flag_upload_addlog", 0);
                    }
                }, false, false);
    }

    public static boolean isNumeric(String str) {
        // [0-9]* also matches the empty string, so "" is numeric. "12a", "-1" and "1.5" are not,
        // and a null argument throws in matcher.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * Opens WebViewAboriginalActivity with origin 7421 through context.startActivity. A
     * non-Activity context here needs FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
     */
    public static void methodAgreementUrl_loadLocal(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_jumpfrom_where", 7421);
        Intent intent = new Intent(context, WebViewAboriginalActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same launch as methodAgreementUrl_loadLocal with origin 742, so the target activity tells
     * the two apart only by this number.
     */
    public static void methodAgreementUrl(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_jumpfrom_where", 742);
        Intent intent = new Intent(context, WebViewAboriginalActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same launch pattern with origin 7431. The same context rule applies: a non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void methodSecrecytUrl_loadLocal(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_jumpfrom_where", 7431);
        Intent intent = new Intent(context, WebViewAboriginalActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same launch pattern with origin 743. The target activity tells it apart from 7431 by this
     * number alone.
     */
    public static void methodSecrecytUrl(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_jumpfrom_where", 743);
        Intent intent = new Intent(context, WebViewAboriginalActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void methodLocationProtocol() {
        //服务协议
        Bundle bundle = new Bundle();
        bundle.putInt("extra_jumpfrom_where", 782);
        // Unlike the four methods above, this goes through ActivityUtils, which picks a context
        // itself, so no caller context is needed.
        ActivityUtils.startActivity(bundle, WebViewAboriginalActivity.class);
    }

    /**
     * 对时间进行切割
     *
     * @param exceedEndTime
     * @return
     */

    public static String methodTimeCutIntoSections(Date exceedEndTime) {
        // Formats the date as yyyy-MM-dd in the default time zone, so a moment near midnight UTC
        // can give a different day on another device. A null date returns "".
        if (!ObjectUtils.isEmpty(exceedEndTime)) {
            String sdate = TimeUtils.date2String(exceedEndTime, new SimpleDateFormat("yyyy-MM-dd"));
            return sdate;
        } else {
            return "";
        }
    }

    /**
     * 引导用户开启权限
     *
     * @param _activity                    Activity
     * @param authorityCallbackListener    授权
     */
    public static void authorityRequest1(final Activity _activity, final String messageT, final AuthorityCallbackListener authorityCallbackListener) {
        // The dialog has no cancel button, so position -1 can only come from cancelling it another
        // way. Pressing "设置权限" runs the callback, and dismissing the dialog does nothing.
        final AlertView mAlertView = new AlertView("开启权限声明", messageT, null, new String[]{
                "设置权限"}, null, _activity, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != -1) {
                            if (authorityCallbackListener != null) {
                                authorityCallbackListener.doSomeThing();
                            }
                        }
                    }
                });
        mAlertView.setCancelable(true).show();
    }

    /**
     * 引导用户开启权限
     *
     * @param _activity                    Activity
     * @param authorityCallbackListener    授权
     */
    public static MaterialDialog authorityRequestHigh(final Activity _activity, final String messageT, final AuthorityCallbackListener authorityCallbackListener) {
        // Inflates R.layout.alertview_permissions and shows it at once. The button only runs the
        // callback and does not close the dialog, so callers keep the returned MaterialDialog and
        // dismiss it themselves, as the image menus do.
        View inflate = View.inflate(_activity, R.layout.alertview_permissions, null);
        TextView textviewcarddesinfodesinfo = inflate.findViewById(R.id.textviewcarddesinfodesinfo);
        RoundTextView textviewalertviewpermission = inflate.findViewById(R.id.textviewalertviewpermission);
        textviewcarddesinfodesinfo.setText(messageT);
        textviewalertviewpermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorityCallbackListener != null) {
                    authorityCallbackListener.doSomeThing();
                }
            }
        });


        return new MaterialDialog.Builder(_activity)
                .customView(inflate, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * 在长按WebView，获取图片同时获取到点击位置
     *
     * @param pointX
     * @param pointY
     * @param mWebView
     */
    public static void clickImageInWebView(float pointX, float pointY, com.tencent.smtt.sdk.WebView mWebView) {
        // Injects a script that finds the element at the given point. An img with a src and no
        // preview="no" goes to window.imageClick.openImage, and an element with class videoWrap
        // goes to window.videoClick.openVideo. Both names must be registered as JavaScript
        // interfaces on this WebView.
        String javaScript = "javascript:(function(){var  obj=document.elementFromPoint("
                + pointX + "," + pointY
                + ");"
                + "if((obj.src!=null&&obj.nodeName.toLowerCase() == 'img')&&(obj.getAttribute('preview') != 'no')){ window.imageClick.openImage(obj.src);}"
                + "if(obj.getAttribute('src')&&obj.className == 'videoWrap'){ window.videoClick.openVideo(obj.getAttribute('src'));}"
                + "})()";

        // A point with no element makes obj null in the page, and the script stops with a
        // JavaScript error before either call. No error comes back to Java.
        if (null != mWebView) {
            mWebView.loadUrl(javaScript);
        }
    }

    /**
     * Same point lookup as clickImageInWebView, but it reacts only to a video element with a src
     * and calls window.videoClick.openVideo with it.
     */
    public static void clickVideoInWebView(float pointX, float pointY, com.tencent.smtt.sdk.WebView mWebView) {
        String javaScript = "javascript:(function(){"
                + "var  obj=document.elementFromPoint("
                + pointX + "," + pointY
                + ");"
                + "if(obj.src!=null&&obj.nodeName.toLowerCase() == 'video'){ window.videoClick.openVideo(obj.src);}"
                + "})()";

        if (null != mWebView) {
            mWebView.loadUrl(javaScript);
        }
    }

    /**
     * Character 12288 becomes 32. Characters 65281–65374 are shifted down by 65248 into 33–126;
     * for example, 65313 becomes 65, which is 'A'. Everything else is kept as is, and a null input
     * throws.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {//获取版本号
        // Uses the deprecated versionCode int. If the package lookup fails it returns 0, which
        // looks the same as a real version of 0.
        int id = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            id = info.versionCode;
            return id;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {//获取版本名称
        // Returns null when the package lookup fails, so callers concatenating the result get the
        // text "null".
        String name = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static void handlerLog(int errorCode, String errorMessage) {
    }
}
