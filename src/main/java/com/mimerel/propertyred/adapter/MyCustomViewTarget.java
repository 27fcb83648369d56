/*
 * Routes the outcomes of a Glide request into a layout's background. Glide calls onResourceReady
 * with the decoded drawable, onLoadFailed with the request's error drawable, and onResourceCleared
 * with its placeholder when the request is cleared, and each replaces whatever background was
 * there before.
 */
package com.mimerel.propertyred.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that shows a loaded image as the background of a ConstraintLayout.
 */
public class MyCustomViewTarget extends CustomViewTarget<ConstraintLayout, Drawable> {

    public MyCustomViewTarget(@NonNull ConstraintLayout view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // When the request set no error drawable this is null, and setBackground(null) leaves the
        // layout with no background.
        view.setBackground(errorDrawable);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // Clearing puts back the placeholder, so a recycled layout does not keep the previous
        // image.
        view.setBackground(placeholder);
    }
}
