/*
 * Keeps the end compound drawable in step with focus and text. The focus listener and the text
 * watcher both call showClear, which sets or removes the clear icon. onTouchEvent treats a release
 * over the end padding as a tap on the icon while it is shown.
 */
package com.mimerel.propertyred.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input with a clear button at its end, shown while it has focus and text; a tap on it empties the input.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // The icon is 1.2 times the text size; a 40 px text size gives a 48 px icon. setBounds is
        // needed because setCompoundDrawables uses the bounds as given.
        int size = (int) (getTextSize() * 1.2f);
        clear.setBounds(0, 0, size, size);
        setOnFocusChangeListener((v, hasFocus) -> showClear());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear();
            }
        });
    }

    private void showClear() {
        // Reads the current drawables first so the start, top and bottom ones keep their places;
        // only index 2, the right-hand drawable, changes.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, only while the icon is shown, and only when x falls in the right
        // padding that holds it; getTotalPaddingRight includes the drawable's width.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Emptying the text fires afterTextChanged, which hides the icon again. Returning true
            // keeps this release from reaching the EditText's own touch handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
