/*
 * A Glide bitmap transformation whose output depends only on the radius. transform first
 * center-crops to the requested size and then rounds that bitmap, both through Glide's bitmap
 * pool. equals, hashCode and the disk cache key each combine the fixed ID with the radius, so
 * Glide treats transforms with the same radius as one and can reuse their cached results.
 */
package com.mimerel.propertyred.views;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to fill the target, then rounds its corners by a radius in
 * pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    /**
     * Part of the disk cache key, so changing it stops earlier cached results from matching.
     */
    private static final String ID = "com.mimerel.propertyred.views.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes before rounding so the corners sit on the output's edges; rounding first
        // would let the crop cut the corners off.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Radius 8 gives ID.hashCode() + 8, so transforms that are equal by radius get equal
        // hashes, as equals requires.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the ID followed by the radius in decimal digits, e.g. the ID then "8".
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
