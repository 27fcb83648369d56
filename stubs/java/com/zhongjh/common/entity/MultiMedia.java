// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): a picked file shown in a preview.
package com.zhongjh.common.entity;

public class MultiMedia extends LocalFile {

    public MultiMedia(String path, String mimeType) {
        super(path, mimeType);
    }
}
