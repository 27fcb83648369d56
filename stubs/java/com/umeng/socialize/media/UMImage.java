// Stand-in for the Umeng share SDK (com.umeng.socialize; an outside service no registry serves): an image to share.
// Nothing is sent anywhere, so the content is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
