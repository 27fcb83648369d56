// Replacement for FlycoRoundView (com.flyco.roundview): the delegate that gives a view a rounded background
// with a stroke and pressed colours (no registry serves the library). Read from the rv_* attributes of
// src/main/res/values/attrs_roundview.xml.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.mimerel.propertyred.R;

public class RoundViewDelegate {

    private static final int UNSET = Integer.MAX_VALUE;

    private final View view;
    private int backgroundColor;
    private int backgroundPressColor;
    private int strokeColor;
    private int strokePressColor;
    private final int strokeWidth;
    private final float cornerRadius;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Only these six rv_* attributes are read; the library's delegate also honours others,
        // such as per-corner radii and a radius of half the height.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        backgroundPressColor = a.getColor(R.styleable.RoundView_rv_backgroundPressColor, UNSET);
        cornerRadius = a.getDimension(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        strokePressColor = a.getColor(R.styleable.RoundView_rv_strokePressColor, UNSET);
        a.recycle();
        setBgSelector();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        setBgSelector();
    }

    public void setBackgroundPressColor(int color) {
        backgroundPressColor = color;
        setBgSelector();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        setBgSelector();
    }

    public void setStrokePressColor(int color) {
        strokePressColor = color;
        setBgSelector();
    }

    /**
     * This stub always builds a plain StateListDrawable; the library's delegate uses a ripple
     * background on Lollipop and later when ripple is enabled.
     */
    private void setBgSelector() {
        StateListDrawable background = new StateListDrawable();
        if (backgroundPressColor != UNSET || strokePressColor != UNSET) {
            background.addState(new int[]{android.R.attr.state_pressed},
                    shape(backgroundPressColor != UNSET ? backgroundPressColor : backgroundColor,
                            strokePressColor != UNSET ? strokePressColor : strokeColor));
        }
        background.addState(new int[]{}, shape(backgroundColor, strokeColor));
        view.setBackground(background);
    }

    private GradientDrawable shape(int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }
}
