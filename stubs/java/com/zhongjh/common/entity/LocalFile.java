// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): a picked file, copied to local storage.
package com.zhongjh.common.entity;

public class LocalFile {

    private final String path;
    private final String mimeType;

    public LocalFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
