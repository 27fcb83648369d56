/*
 * Reserves a one-pixel strip below each item in getItemOffsets, then paints that strip in onDraw,
 * so the line sits in space no item covers.
 */
package com.mimerel.propertyred.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimerel.propertyred.R;

/**
 * A one-pixel grey line under every item of a vertical list.
 */
public class DividerItemDecorationLine extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public DividerItemDecorationLine(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.gray14));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw paints beneath the children, so without this reserved pixel the next item would
        // cover the line.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so each pass costs in proportion to the visible
        // rows, not to the size of the list.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
