package com.mimerel.propertyred.imagespick;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a picture, from a path or URL or from a resource id, in an ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, String path, ImageView imageView);

    public abstract void displayImage(Context context, Integer resId, ImageView imageView);
}
