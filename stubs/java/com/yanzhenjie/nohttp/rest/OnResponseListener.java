// Replacement for NoHttp (com.yanzhenjie.nohttp): callbacks of a request, on the main thread (no registry serves it).
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
