/*
 * Parent interface declaring addLog, taking tag, request, parameter map and error text.
 */
package com.mimerel.propertyred.listener;

import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

public interface HttpListenerFather<T> {

    public void addLog(int what, Request<T> request, Map<String, Object> map,String errorLog);
}
