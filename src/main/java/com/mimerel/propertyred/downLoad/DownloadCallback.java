/*
 * Turns NoHttp download errors into one of four Chinese messages for the user and hands them to
 * the subclass's onException; the other listener callbacks are left to subclasses.
 */
package com.mimerel.propertyred.downLoad;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

/**
 * A DownloadListener for a screen (the context): a failure arrives as a message for the user
 * (onException).
 */
public abstract class DownloadCallback implements DownloadListener {

    protected final Context mContext;

    public DownloadCallback(Context context) {
        mContext = context;
    }

    public abstract void onException(String message);

    @Override
    public void onDownloadError(int what, Exception exception) {
        // Network, timeout and unknown-host errors each get their own retry message; any other
        // exception, null included, gets 下载失败.
        String message;
        if (exception instanceof NetworkError) {
            message = "网络不给力，请稍后重试";
        } else if (exception instanceof TimeoutError) {
            message = "请求超时，请稍后重试";
        } else if (exception instanceof UnKnownHostError) {
            message = "连接失败，请稍后重试";
        } else {
            message = "下载失败";
        }
        onException(message);
    }
}
