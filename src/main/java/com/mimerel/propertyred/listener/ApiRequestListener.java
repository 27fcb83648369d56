/*
 * Adds start, success and error callbacks, each keyed by the what tag, to the addLog method
 * inherited from HttpListenerFather.
 */
package com.mimerel.propertyred.listener;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public interface ApiRequestListener<T> extends HttpListenerFather<T> {
    void onStart(int what);

    void onSuccess(int what, Response<T> response,Request<T> request, Map<String, Object> requestMap);

    void onError(int what, int responseCode,String localizedMessage);
}
