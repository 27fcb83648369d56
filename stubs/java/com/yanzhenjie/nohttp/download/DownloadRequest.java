// Replacement for NoHttp (com.yanzhenjie.nohttp): a download into a file (no registry serves it).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.ServerError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the body into fileFolder/fileName (through a temporary file beside it). An existing file
 * is replaced when isDeleteOld is set, else it is reported as finished. Downloads always start
 * from the beginning (isRange, resuming, is not offered; callers pass false). A cancelled download
 * reports onCancel.
 */
public class DownloadRequest extends BasicRequest {

    private final File mFolder;
    private final String mFileName;
    private final boolean mDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        super(url, method);
        mFolder = new File(fileFolder);
        mFileName = fileName;
        mDeleteOld = isDeleteOld;
    }

    /** Runs on a worker thread; the listener is called on the main thread. */
    void download(int what, DownloadListener listener) {
        File file = new File(mFolder, mFileName);
        File temp = new File(mFolder, mFileName + ".download");
        try {
            if (isCanceled()) {
                throw new IOException("Canceled");
            }
            if (file.exists() && !mDeleteOld) {
                post(() -> listener.onFinish(what, file.getAbsolutePath()));
                return;
            }
            Headers headers = connect();
            if (headers.getResponseCode() / 100 != 2) {
                throw new ServerError(headers.getResponseCode());
            }
            String length = headers.getFirstValue("Content-Length");
            long total = length == null ? -1 : Long.parseLong(length.trim());
            post(() -> listener.onStart(what, false, 0, headers, total));
            mFolder.mkdirs();
            long start = System.currentTimeMillis();
            try (InputStream in = responseStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        long count = done;
                        long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        post(() -> listener.onProgress(what, progress, count, speed));
                    }
                }
            }
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
            post(() -> listener.onFinish(what, file.getAbsolutePath()));
        } catch (Exception e) {
            temp.delete();
            if (isCanceled()) {
                post(() -> listener.onCancel(what));
            } else {
                Exception error = translate(e);
                post(() -> listener.onDownloadError(what, error));
            }
        }
    }
}
