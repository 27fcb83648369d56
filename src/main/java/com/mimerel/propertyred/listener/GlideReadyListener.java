/*
 * One callback that receives a ready Bitmap from its caller.
 */
package com.mimerel.propertyred.listener;

import android.graphics.Bitmap;

public interface GlideReadyListener {
    void chatPngReady(Bitmap bitmap);

}
