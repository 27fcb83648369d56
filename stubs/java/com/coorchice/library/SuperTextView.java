// Replacement for SuperTextView (com.coorchice.library): a TextView that can draw a rounded, filled and
// outlined background (no registry serves it in the form the code calls).
// XML: app:stv_corner, app:stv_solid, app:stv_stroke_width, app:stv_stroke_color
// (res/values/attrs_coorchice_library.xml).
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimerel.propertyred.R;

public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoorchiceSuperTextView);
        if (a.hasValue(R.styleable.CoorchiceSuperTextView_stv_solid)
                || a.hasValue(R.styleable.CoorchiceSuperTextView_stv_stroke_width)) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(a.getDimension(R.styleable.CoorchiceSuperTextView_stv_corner, 0));
            background.setColor(a.getColor(R.styleable.CoorchiceSuperTextView_stv_solid, 0));
            background.setStroke(a.getDimensionPixelSize(R.styleable.CoorchiceSuperTextView_stv_stroke_width, 0),
                    a.getColor(R.styleable.CoorchiceSuperTextView_stv_stroke_color, 0));
            setBackground(background);
        }
        a.recycle();
    }
}
