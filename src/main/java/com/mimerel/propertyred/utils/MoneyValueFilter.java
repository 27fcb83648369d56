/*
 * Judges each edit by the text the field would hold after it.
 */
package com.mimerel.propertyred.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a money field take at most two digits after the decimal point.
 */
public class MoneyValueFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Three decimals or a second dot is refused: "12.34" plus "5" becomes "12.345"; returning
        // the replaced span leaves the field as it was, while null accepts the edit.
        if (dot >= 0 && (result.length() - dot - 1 > 2 || result.indexOf('.', dot + 1) >= 0)) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
