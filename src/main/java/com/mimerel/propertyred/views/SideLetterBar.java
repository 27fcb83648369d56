/*
 * Splits its height into 27 equal cells, one each for A to Z and #. It draws each letter centred
 * in its cell and maps a touch's y to the cell under it. While the finger is down, every touch
 * event reports the letter to the listener and shows it in the optional overlay. On release or
 * cancel, the overlay hides and nothing is reported.
 */
package com.mimerel.propertyred.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z and # bar beside the community list: touching a letter reports it and shows it in the overlay.
 */
public class SideLetterBar extends View {
    /**
     * The lookahead splits between every pair of characters but not before the first one. This
     * yields 27 one-character strings with no leading empty string.
     */
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("(?!^)");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12 sp to pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits three quarters down the cell. With a 540 px bar each cell is 20
            // px, so A's baseline is at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 540 and y 100, 100/540*27 gives 5.0, which is index 5, the letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The clamp keeps touches above the top on A and touches below the bottom on #; a y at or
        // past the height would otherwise give index 27.
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        // Treating cancel like release ensures the overlay hides whenever the gesture ends.
        boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
        if (overlay != null) {
            overlay.setText(letter);
            overlay.setVisibility(up ? GONE : VISIBLE);
        }
        // Fires on down and on every move, so one letter can be reported many times while the
        // finger stays in its cell.
        if (!up && onLetterChangedListener != null) {
            onLetterChangedListener.onLetterChanged(letter);
        }
        // Consuming every event, down included, is what brings the following move and up events to
        // this view.
        return true;
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }
}
