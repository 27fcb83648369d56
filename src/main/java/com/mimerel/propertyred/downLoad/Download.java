package com.mimerel.propertyred.downLoad;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

/**
 * 下载队列: one NoHttp download queue (3 threads) for the files screens save.
 */
public class Download {

    private static Download instance;
    private final DownloadQueue mDownloadQueue = NoHttp.newDownloadQueue(3);

    public static synchronized Download getInstance() {
        if (instance == null) {
            instance = new Download();
        }
        return instance;
    }

    public void download(int what, DownloadRequest request, DownloadListener listener) {
        mDownloadQueue.add(what, request, listener);
    }

    /**
     * Cancels the downloads whose cancel sign is sign; each reports onCancel.
     */
    public void cancelBySign(Object sign) {
        mDownloadQueue.cancelBySign(sign);
    }
}
