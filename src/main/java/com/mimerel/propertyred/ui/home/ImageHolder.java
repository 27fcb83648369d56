/*
 * Wraps a banner page whose root view is itself the ImageView; the constructor casts it, so
 * passing any other View type throws ClassCastException.
 */
package com.mimerel.propertyred.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder{
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
