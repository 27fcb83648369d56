/*
 * Exposes a showToast bridge method that shows the query string as a short toast on the WebView's
 * context. If a callback is given, it then replies with code 0, "ok" and a fixed key1/value1
 * payload.
 */
package com.mimerel.propertyred.ui.jscbridge;

import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class NativeApi extends ICallBack {
    public void showToast(WebView webView, String msg, JSBridge.Callback callback) {
        Toast.makeText(webView.getContext(), msg, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("key1", "value1");
                dealCallback(callback, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
