// Replacement for NoHttp (com.yanzhenjie.nohttp): a queue of REST requests (no registry serves it).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicQueue;

public class RequestQueue extends BasicQueue {

    public RequestQueue(int threadPoolSize) {
        super(threadPoolSize);
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        execute(request, () -> request.run(what, listener));
    }
}
