// Replacement for PhotoView (com.github.chrisbanes.photoview): an ImageView that reports single taps on
// its photo (no registry serves it in the form the code calls).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final GestureDetector mDetector;
    private OnPhotoTapListener mListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Drawable d = getDrawable();
                if (mListener == null || d == null) {
                    return false;
                }
                RectF photo = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                getImageMatrix().mapRect(photo);
                photo.offset(getPaddingLeft(), getPaddingTop());
                if (!photo.contains(e.getX(), e.getY())) {
                    return false;
                }
                mListener.onPhotoTap(PhotoView.this, (e.getX() - photo.left) / photo.width(), (e.getY() - photo.top) / photo.height());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches only feed the single-tap detector here: unlike the library's PhotoView, this
        // stub has no pinch or double-tap zoom and no panning.
        return isEnabled() && mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
