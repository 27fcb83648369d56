/*
 * Trims the text after each edit once it passes maxLength and shows a toast with the given
 * message; only afterTextChanged does any work.
 */
package com.mimerel.propertyred.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input at most maxLength characters: longer text is cut back and the message is shown.
 */
public class MaxLengthWatcher implements TextWatcher {
    private final int maxLength;
    private final EditText editText;
    private final String message;

    public MaxLengthWatcher(int maxLength, EditText editText, String message) {
        this.maxLength = maxLength;
        this.editText = editText;
        this.message = message;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Deleting calls afterTextChanged again, but the length then equals maxLength, so it
            // stops there; pasting 15 characters with a maxLength of 10 keeps the first 10.
            s.delete(maxLength, s.length());
            CommUtils.displayToastShort(editText.getContext(), message);
        }
    }
}
