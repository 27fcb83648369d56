// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): a rule a picked file must pass.
package com.zhongjh.albumcamerarecorder.album.filter;

import android.content.Context;

import com.zhongjh.common.entity.LocalFile;

public interface Filter {

    /** Returns null when the file passes, else the message shown to the user (the file is dropped). */
    String filter(Context context, LocalFile file);
}
