/*
 * Finds matches in a lower-cased copy of the text and sets spans at the same indices in the
 * original.
 */
package com.mimerel.propertyred.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Colours every occurrence of a keyword in a text (ignoring case).
 */
public class SearchHighlightUtils {

    public static CharSequence highlightKeyword(String text, String keyword, int color) {
        SpannableString spannable = new SpannableString(text);
        // A null or blank keyword gives back the text with no span.
        if (keyword == null || keyword.trim().isEmpty()) {
            return spannable;
        }
        String lower = text.toLowerCase(Locale.ROOT), key = keyword.trim().toLowerCase(Locale.ROOT);
        // Each search starts after the previous match, so matches never overlap: "aaa" with "aa"
        // colours only the first two characters.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
