// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): camera settings. The camera is a device;
// the stand-in has none (see GlobalSetting).
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        return this;
    }
}
