package com.mimerel.propertyred.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FJEditTextCount for published articles and listings (up to 1000 characters).
 */
public class FJEditTextCountPublish extends FJEditTextCount {

    public FJEditTextCountPublish(Context context, AttributeSet attrs) {
        super(context, attrs, 1000);
    }
}
