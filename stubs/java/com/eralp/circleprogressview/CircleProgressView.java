// Replacement for CircleProgressView (com.eralp.circleprogressview): a ring with an arc for the progress
// (no registry serves it in the form the code calls).
package com.eralp.circleprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    /**
     * Apart from super, attrs are ignored here, so the stroke width and both colours are fixed;
     * the library's view reads them from its XML attributes and setters.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Progress from 0 to 100. */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2;
        RectF ring = new RectF(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        mPaint.setColor(0xFFE0E0E0);
        canvas.drawOval(ring, mPaint);
        mPaint.setColor(0xFFF5A623);
        canvas.drawArc(ring, -90, 360 * mProgress / 100, false, mPaint);
    }
}
