// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): album settings; its filters are applied
// to the picked files.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.Filter;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlbumSetting {

    final List<Filter> filters = new ArrayList<>();

    public AlbumSetting(boolean supportSingleMediaType) {
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public AlbumSetting originalEnable(boolean originalEnable) {
        return this;
    }

    public AlbumSetting maxOriginalSize(int maxOriginalSize) {
        return this;
    }
}
