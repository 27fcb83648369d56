/*
 * NoHttp request that sends Accept: application/json, defaults to GET, and turns the reply into a
 * fastjson JSONObject: StringRequest decodes the bytes using the response headers' charset, then
 * fastjson parses the text.
 */
package com.mimerel.propertyred.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class FastJsonRequest extends Request<JSONObject> {

    public FastJsonRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public FastJsonRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        setAccept("application/json");
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public JSONObject parseResponse(Headers responseHeaders, byte[] responseBody) {
        // A body that is not valid JSON makes parseObject throw; nothing here catches it.
        return JSON.parseObject(StringRequest.parseResponseString(responseHeaders, responseBody));
    }
}
