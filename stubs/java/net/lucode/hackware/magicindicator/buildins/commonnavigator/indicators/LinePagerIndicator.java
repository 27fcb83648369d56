// Replacement for LinePagerIndicator (net.lucode.hackware.magicindicator): a line under the current title
// that slides with the pager (no registry serves it in the form the code calls).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private LinearLayout mTitles;
    private Integer[] mColors = {0xFFFF0000};
    private int mMode;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** 0: the line spans the title; 1: it spans the title's text. */
    public void setMode(int mode) {
        // Any mode but 1, the library's fixed-width mode 2 included, draws the line across the
        // whole title in this stub.
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void setTitleContainer(LinearLayout titles) {
        mTitles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mPosition >= mTitles.getChildCount()) {
            return;
        }
        int next = Math.min(mPosition + 1, mTitles.getChildCount() - 1);
        float[] from = edges(mTitles.getChildAt(mPosition));
        float[] to = edges(mTitles.getChildAt(next));
        float left = from[0] + (to[0] - from[0]) * mOffset;
        float right = from[1] + (to[1] - from[1]) * mOffset;
        // One colour per page with no blending; the library's LinePagerIndicator fades between the
        // two pages' colours by the scroll offset.
        mPaint.setColor(mColors[mPosition % mColors.length]);
        canvas.drawRoundRect(left, getHeight() - mLineHeight, right, getHeight(), mLineHeight / 2, mLineHeight / 2, mPaint);
    }

    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == 1 && title instanceof TextView) {
            TextView tv = (TextView) title;
            float textWidth = Math.min(tv.getPaint().measureText(tv.getText().toString()), right - left);
            left += (right - left - textWidth) / 2;
            right = left + textWidth;
        }
        return new float[]{left, right};
    }
}
