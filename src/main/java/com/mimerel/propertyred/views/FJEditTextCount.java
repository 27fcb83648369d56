/*
 * Builds its children in code: an EditText above a right-aligned counter TextView. A LengthFilter
 * caps input at maxLength. A text watcher refreshes the counter after every change, and the
 * constructor sets it once, so it reads e.g. 0/200 before any typing. Subclasses choose the limit
 * through the protected constructor, and the text accessors go to the inner EditText.
 */
package com.mimerel.propertyred.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line input with a "typed/max" counter under it. The max length is 200 here; the
 * Apply and Publish variants set their own.
 */
public class FJEditTextCount extends LinearLayout {

    private final EditText editText;
    private final TextView textViewCount;
    /**
     * Set once at construction; the filter and the counter both read it, so they always agree.
     */
    private final int maxLength;

    public FJEditTextCount(Context context, AttributeSet attrs) {
        // Used when the plain class is inflated from XML.
        this(context, attrs, 200);
    }

    protected FJEditTextCount(Context context, AttributeSet attrs, int maxLength) {
        super(context, attrs);
        this.maxLength = maxLength;
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setTextSize(14);
        editText.setBackground(null);
        // Only android:hint is read from this layout's XML attributes and copied to the inner
        // EditText.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(array.getText(0));
        // A TypedArray must be recycled once it has been read.
        array.recycle();
        // The filter truncates typed, pasted and setText input past the limit; pasting 250
        // characters into the 200 version keeps the first 200.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textViewCount = new TextView(context);
        textViewCount.setGravity(Gravity.END);
        textViewCount.setTextSize(12);
        addView(textViewCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Sets the first count, because the watcher only fires on later changes.
        updateCount();
    }

    private void updateCount() {
        // length() counts UTF-16 chars, the same unit LengthFilter counts, so the counter never
        // passes maxLength.
        textViewCount.setText(editText.length() + "/" + maxLength);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
