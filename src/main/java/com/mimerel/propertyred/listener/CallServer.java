/*
 * Process-wide holder of one NoHttp request queue and one download queue, each with three worker
 * threads. add stamps the user agent and queues the request behind an HttpResponseListener that
 * carries the caller's activity, request, parameter map and HttpListener, so results return with
 * that context. The plain cancel and stop methods act on the request queue; the ones ending in
 * Down act on the download queue.
 */
package com.mimerel.propertyred.listener;

import android.app.Activity;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.UserAgent;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.util.Map;

public class CallServer {
    /**
     * Static, so every caller shares the same two queues once the first getInstance call has built
     * them.
     */
    private static CallServer instance;
    private RequestQueue requestQueue;
    private DownloadQueue mDownloadQueue;

    private CallServer() {
        // The argument is the thread pool size: each queue runs at most three requests at once.
        requestQueue = NoHttp.newRequestQueue(3);
        mDownloadQueue = NoHttp.newDownloadQueue(3);
    }

    /**
     * The method itself is synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized CallServer getInstance() {
        if (instance == null)
            synchronized (CallServer.class) {
                if (instance == null)
                    instance = new CallServer();
            }

        return instance;
    }

    public <T> void add(Activity activity, int what, Request<T> request,
                        Map<String, Object> requestParams, HttpListener<T> callback,
                        boolean canCancel,
                        boolean isLoading) {
        // Each request sent through add carries RedProperty/ followed by the library's default
        // agent string.
        request.setUserAgent("RedProperty/" + UserAgent.instance());
        // A fresh HttpResponseListener per request keeps that call's activity, request, parameters
        // and callback.
        requestQueue.add(what, request, new HttpResponseListener<T>(activity, request, requestParams, callback,
                canCancel, isLoading));
    }

    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

    public void stop() {
        requestQueue.stop();
    }


    public void download(int what, DownloadRequest request, DownloadListener callback) {
        mDownloadQueue.add(what, request, callback);
    }

    public void cancelBySignDown(Object sign) {
        mDownloadQueue.cancelBySign(sign);
    }

    public void stopDown() {
        mDownloadQueue.stop();
    }
}
