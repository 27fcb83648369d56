/*
 * Routes jsbridge URLs from a page to registered Java handler objects and sends the results back
 * as JavaScript. register stores, per expose name, the handler class's public methods keyed by
 * name, plus one instance made with its no-arg constructor. Both maps are static, so registrations
 * are shared across every WebView in the process. callJava reads the URL's host as the expose
 * name, its path as the method, its query as the string argument and its port as the callback id.
 * It then invokes the method with the WebView, the query and a Callback, which later posts a
 * JSBridge.onFinish call to the main thread.
 */
package com.mimerel.propertyred.ui.jscbridge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 调用逻辑
 * 1.java 暴露接口
 * register
 * 2.java call JSBridge-callJava
 * 那么callJava中要做什么事情呢
 * 1.解析url中的host、path、query和port，在map里面找到methodname
 * 2.执行method
 * 3.将回调参数给js call ---javascript:JSBridge.onFinish('#port', data);
 * <p>
 * 所有注册和传输都是字符串
 */

public class JSBridge {
    private static Map<String, HashMap<String, Method>> exposedMethods = new HashMap<>();
    private static Map<String, Object> exposedObjects = new HashMap<>();

    public JSBridge() {
    }

    public static void register(String exposeName, Class<? extends ICallBack> clazz) {
        //防止重复注册
        if (!exposedMethods.containsKey(exposeName)) {
            try {
                exposedMethods.put(exposeName, getAllMethod(clazz));
                // If construction throws here, the method map stays registered with no instance,
                // so invocations on that name get a null receiver and fail inside callJava's
                // catch.
                exposedObjects.put(exposeName, clazz.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 获得插口类中公有方法的方法名和方法
     * */
    private static HashMap<String, Method> getAllMethod(Class clazz) throws Exception {
        HashMap<String, Method> mMethodsMap = new HashMap<>();
        // Declared methods only, so those inherited from ICallBack, such as dealCallback, are not
        // callable from the page.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            // This is an equality test, not a bit test: public static or public final methods do
            // not match. Overloads share a name, so only one of them survives in the map.
            if (method.getModifiers() == Modifier.PUBLIC) {
                mMethodsMap.put(method.getName(), method);
            }
        }
        return mMethodsMap;
    }

    /*
     * call method
     * */
    public static String callJava(WebView webview, String url) {
        // Every path returns null; results reach the page only through the Callback.
        if (TextUtils.isEmpty(url) || !url.startsWith("jsbridge")) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();//注册名
        String param = uri.getQuery();//query
        int port = uri.getPort();//回调
        String portJS = port + "";
        String clazz;
        String path = uri.getPath();//方法名
        if (!TextUtils.isEmpty(path)) {
            // All slashes are removed, so a path of /a/b selects a method named ab.
            clazz = path.replace("/", "");
        } else {
            clazz = "";
        }
        //调用方法
        if (exposedMethods.containsKey(host)) {
            HashMap<String, Method> methodHashMap = exposedMethods.get(host);
            if (methodHashMap == null || methodHashMap.size() == 0) {
                return null;
            }
            if (methodHashMap.containsKey(clazz)) {
                Method method = methodHashMap.get(clazz);
                if (method != null) {
                    try {
                        // The target must take (WebView, String, Callback); a different signature
                        // throws here and is only printed. The argument is null when the URL has
                        // no query.
                        method.invoke(exposedObjects.get(host), webview, param, new Callback(webview, portJS));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static class Callback {
        /**
         * The data is inserted unquoted, so the JSON object arrives in the script as an object
         * literal.
         */
        private static final String CALLBACK_JS_FORMAT = "javascript:JSBridge.onFinish('%s', %s);";
        private WeakReference<WebView> mWebViewRef;
        private String mPort;
        private static Handler mHandler;

        static {
            // Bound to the main looper so that loadUrl always runs on the UI thread, whatever
            // thread apply is called from.
            mHandler = new Handler(Looper.getMainLooper());
        }

        public Callback(WebView view, String port) {
            // A weak reference, so a pending callback does not keep the WebView alive.
            mWebViewRef = new WeakReference<>(view);
            mPort = port;
        }

        /*
         * 执行回调js
         * @Param jsonObject 回调data
         * */
        public void apply(JSONObject jsonObject) {
            final String execJs = String.format(CALLBACK_JS_FORMAT, mPort, String.valueOf(jsonObject));
            if (mWebViewRef != null && mWebViewRef.get() != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WebView webView = mWebViewRef.get();
                        // Checked again because the view can be collected between posting and
                        // running.
                        if (webView != null) {
                            webView.loadUrl(execJs);
                        }
                    }
                });
            }
        }
    }
}
