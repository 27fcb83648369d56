// Replacement for NoHttp (com.yanzhenjie.nohttp): the result of a request (no registry serves it).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {

    private final Request<T> mRequest;
    private final Headers mHeaders;
    private final T mResult;
    private final Exception mException;

    Response(Request<T> request, Headers headers, T result, Exception exception) {
        mRequest = request;
        mHeaders = headers;
        mResult = result;
        mException = exception;
    }

    public Request<T> request() {
        return mRequest;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    /** The HTTP status, 0 when no response arrived. */
    public int responseCode() {
        return mHeaders.getResponseCode();
    }

    /** The parsed body, null when it could not be read or parsed. */
    public T get() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public boolean isSucceed() {
        return mException == null;
    }
}
