// Replacement for NoHttp (com.yanzhenjie.nohttp): a REST request (no registry serves it).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.ServerError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * A request whose body is turned into T by {@link #parseResponse}. It fails when the connection
 * fails, the body can't be parsed (the parser's exception) or the status is not 2xx (ServerError).
 */
public abstract class Request<T> extends BasicRequest {

    public Request(String url, RequestMethod method) {
        super(url, method);
    }

    /** Called on the worker thread just before the request is sent. */
    public void onPreExecute() {
    }

    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    /** Runs on a worker thread; the listener is called on the main thread unless cancelled. */
    void run(int what, OnResponseListener<T> listener) {
        if (isCanceled()) {
            return;
        }
        post(() -> {
            if (!isCanceled()) {
                listener.onStart(what);
            }
        });
        Headers headers = new Headers();
        T result = null;
        Exception exception = null;
        try {
            onPreExecute();
            headers = connect();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = responseStream()) {
                copy(in, body);
            }
            result = parseResponse(headers, body.toByteArray());
            if (headers.getResponseCode() / 100 != 2) {
                exception = new ServerError(headers.getResponseCode());
            }
        } catch (Exception e) {
            exception = translate(e);
        }
        Response<T> response = new Response<>(this, headers, result, exception);
        post(() -> {
            if (isCanceled()) {
                return;
            }
            if (response.isSucceed()) {
                listener.onSucceed(what, response);
            } else {
                listener.onFailed(what, response);
            }
            listener.onFinish(what);
        });
    }
}
