package com.mimerel.propertyred.listener;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

/**
 * Response callback.
 *
 */
public interface HttpListener<T> {

    /**
     * Successful request.
     *
     * @param what     flag of request.
     * @param response response data.
     */
    void onSucceed(int what, Response<T> response, Request<T> request, Map<String, Object> map);

    /**
     * Request failed.
     *
     * @param what flag of request.
     */
    void onFailed(int what, Response<T> response,Request<T> request, Map<String, Object> map);

}
