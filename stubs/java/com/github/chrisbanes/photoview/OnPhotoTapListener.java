// Replacement for OnPhotoTapListener (com.github.chrisbanes.photoview) (no registry serves it in the form
// the code calls).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y are the tap's place on the photo, from 0 to 1 of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
