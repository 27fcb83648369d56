// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): where picked files are kept (directory,
// under the app's cache).
package com.zhongjh.common.entity;

public class SaveStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
