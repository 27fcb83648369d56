// Replacement for NoHttp (com.yanzhenjie.nohttp): a queue of downloads (no registry serves it).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicQueue;

public class DownloadQueue extends BasicQueue {

    public DownloadQueue(int threadPoolSize) {
        super(threadPoolSize);
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        execute(request, () -> request.download(what, listener));
    }
}
