/*
 * Asks the subclass, per adapter position, for a Y_Divider; getItemOffsets reserves space under
 * the item as tall as the line, and onDraw paints the line there, inset by the start and end
 * paddings. Sizes come in dp and are turned into pixels with the screen density.
 */
package com.mimerel.propertyred.divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws, under each item, the line its subclass's getDivider gives.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a view being removed,
        // so getDivider must cope with -1; a null divider reserves nothing.
        Y_Divider divider = getDivider(parent.getChildAdapterPosition(view));
        outRect.set(0, 0, 0, divider != null && divider.bottomHave ? px(divider.bottomWidth) : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider != null && divider.bottomHave) {
                // One Paint serves every item, so its colour is set again before each line.
                paint.setColor(divider.bottomColor);
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(child.getLeft() + px(divider.bottomStartPadding), top,
                        child.getRight() - px(divider.bottomEndPadding), top + px(divider.bottomWidth), paint);
            }
        }
    }

    private int px(float dp) {
        // Rounds to the nearest pixel: 1.5 dp at density 2 is 3.0 + 0.5, giving 3 px; 0.5 dp at
        // density 3 is 1.5 + 0.5, giving 2 px.
        return (int) (dp * density + 0.5f);
    }
}
