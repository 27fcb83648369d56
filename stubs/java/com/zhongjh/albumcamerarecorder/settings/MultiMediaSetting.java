// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): the entry point.
package com.zhongjh.albumcamerarecorder.settings;

import androidx.fragment.app.FragmentActivity;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

/**
 * Keeps the activity and passes it, with the chosen types, to a new GlobalSetting.
 */
public final class MultiMediaSetting {

    private final FragmentActivity activity;

    private MultiMediaSetting(FragmentActivity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(FragmentActivity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }
}
