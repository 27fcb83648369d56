/*
 * Builds the JSON reply that bridge handlers send back to the page and delivers it through a
 * JSBridge.Callback. getJSONObject wraps a payload as code, success and data. dealCallback always
 * sends code 0 with "ok". successCallBack and failCallBack send a status true or false payload,
 * and do nothing for a null callback.
 */
package com.mimerel.propertyred.ui.jscbridge;

import org.json.JSONObject;

public class ICallBack {
    /*
     * 约定好需要传入到前端的json的返回值格式，如果需要回调callback，{status：true}这种形式会传入到前端
     * */
    public JSONObject getJSONObject(int code, String msg, JSONObject jsonObject) {
        try {
            JSONObject jo = new JSONObject();
            // The code is stored as a string, so 0 reaches the page as "0", not as a number.
            jo.put("code", String.valueOf(code));
            jo.put("success", msg);
            jo.put("data", jsonObject);
            return jo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a put throws; dealCallback then hands null to apply, which writes it
        // into the script as the text null.
        return null;
    }

    public void dealCallback(JSBridge.Callback callback, JSONObject jsonObject) {
        try {
            callback.apply(getJSONObject(0, "ok", jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void successCallBack(JSBridge.Callback callback) {
        if (callback != null) {
            try {
                JSONObject j = new JSONObject();
                j.put("status", true);
                dealCallback(callback, j);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void failCallBack(JSBridge.Callback callback) {
        if (callback != null) {
            try {
                JSONObject j = new JSONObject();
                j.put("status", false);
                dealCallback(callback, j);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
