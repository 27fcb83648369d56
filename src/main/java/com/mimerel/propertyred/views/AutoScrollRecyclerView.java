/*
 * Drives its own scrolling with a Runnable that posts itself again. Attaching to a window queues
 * the first step. Each step scrolls one pixel on each axis and queues the next step one frame
 * later. Detaching removes the queued step, which stops the loop.
 */
package com.mimerel.propertyred.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that keeps scrolling its content slowly by itself while it is attached to a window
 * (a ticker).
 */
public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * With one pixel per step, 16 ms gives 62.5 steps, and so 62.5 pixels, per second.
     */
    private static final long FRAME_MILLIS = 16;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // RecyclerView only scrolls along an axis its layout manager can scroll, so a vertical
            // list ignores the x step.
            scrollBy(1, 1);
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(step, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the queued step is what ends the loop; otherwise the step would keep reposting
        // itself.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
