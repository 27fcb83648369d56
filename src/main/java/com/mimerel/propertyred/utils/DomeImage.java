package com.mimerel.propertyred.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;

/**
 * 图片转base64
 */
public class DomeImage {

    /**
     * The file's bytes in Base64 (no line breaks); null when the path is empty or unreadable.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
