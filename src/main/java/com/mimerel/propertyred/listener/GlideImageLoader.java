/*
 * ImageLoader whose Object-path overload loads any model Glide accepts, such as a URL string or
 * File.
 */
package com.mimerel.propertyred.listener;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null context skips loading and leaves the view unchanged.
        if(context!=null) {
            // The application context ties the load to the app rather than an activity; one
            // drawable serves as placeholder and error image.
            Glide.with(context.getApplicationContext()).load(path).placeholder(R.drawable.icon_error_bannerb).error(R.drawable.icon_error_bannerb).into(imageView);
        }
    }

    @Override
    public void displayImage(Context context, Integer path, ImageView imageView) {

    }
}
