/*
 * NoHttp request that turns the reply into an instance of the class passed in: StringRequest
 * decodes the body using the response headers, then fastjson maps the JSON onto clazz. The
 * two-argument constructor uses GET.
 */
package com.mimerel.propertyred.listener;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class JavaBeanRequest<T> extends Request<T> {

    private Class<T> clazz;

    public JavaBeanRequest(String url, Class<T> clazz) {
        this(url, RequestMethod.GET,clazz);
    }

    public JavaBeanRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        String responseString = StringRequest.parseResponseString(responseHeaders, responseBody);
        // Parse errors propagate, since parseResponse declares throws Exception.
        T object = JSON.parseObject(responseString, clazz);
        return object;
    }
}
