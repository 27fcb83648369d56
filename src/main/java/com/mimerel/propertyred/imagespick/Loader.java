/*
 * Shows ImageShowPickerView pictures: Glide loads a path or URL and center-crops it to fill the
 * view, while a resource id needs no loading.
 */
package com.mimerel.propertyred.imagespick;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the pictures of ImageShowPickerView with Glide.
 */
public class Loader extends ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide ties the request to the context's lifecycle and takes the ImageView as its target.
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        // A bundled resource is set directly on the view, with no cropping.
        imageView.setImageResource(resId);
    }
}
