package com.mimerel.propertyred.verifcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The block puzzle: the background with its hole and, above it, the piece that the slider below moves.
 * Releasing the slider reports where the piece stands, in pixels of the background image.
 */
public class DragImageView extends LinearLayout {

    public interface DragListener {
        void onDrag(double x);
    }

    private final SeekBar seekBar;
    private final View picture;
    private Bitmap back, piece;
    private DragListener dragListener;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        picture = new View(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int width = MeasureSpec.getSize(widthSpec);
                setMeasuredDimension(width, back == null ? 0 : width * back.getHeight() / back.getWidth());
            }

            @Override
            protected void onDraw(Canvas canvas) {
                if (back != null) {
                    float scale = getWidth() / (float) back.getWidth();
                    canvas.scale(scale, scale);
                    canvas.drawBitmap(back, 0, 0, null);
                    canvas.drawBitmap(piece, seekBar.getProgress(), 0, null);
                }
            }
        };
        addView(picture, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekBar = new SeekBar(context);
        // Nothing to drag until a puzzle is shown.
        seekBar.setMax(0);
        addView(seekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                picture.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (dragListener != null && back != null) {
                    seekBar.setEnabled(false);
                    dragListener.onDrag(bar.getProgress());
                }
            }
        });
    }

    /** Shows a new puzzle with the piece at the left. */
    public void setUp(Bitmap back, Bitmap piece) {
        this.back = back;
        this.piece = piece;
        seekBar.setMax(back.getWidth() - piece.getWidth());
        reset();
        picture.requestLayout();
    }

    /** Puts the piece back to the left for another try. */
    public void reset() {
        seekBar.setProgress(0);
        seekBar.setEnabled(true);
        picture.invalidate();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }
}
