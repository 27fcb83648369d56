/*
 * filter returns null to accept a file or the refusal text to reject it; the limits are fixed at
 * construction.
 */
package com.mimerel.propertyred.configeng;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhongjh.albumcamerarecorder.album.filter.Filter;
import com.zhongjh.common.entity.LocalFile;

import java.io.File;

/**
 * Refuses a picked GIF smaller than minWidth x minHeight pixels or larger than maxSize bytes;
 * other images pass.
 */
public class GifSizeFilter implements Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, LocalFile file) {
        if (!"image/gif".equals(file.getMimeType())) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding pixels, so measuring a
        // large GIF allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // If the file cannot be decoded the bounds are -1, which is below any non-negative
        // minimum, so such a file is refused as too small.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight) {
            return "图片尺寸不能小于" + mMinWidth + "x" + mMinHeight;
        }
        // File.length counts bytes. For example, a limit of 5242880 bytes appears as 5M in the
        // message.
        if (new File(file.getPath()).length() > mMaxSize) {
            return "图片大小不能超过" + mMaxSize / 1024 / 1024 + "M";
        }
        return null;
    }
}
