package com.mimerel.propertyred.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FJEditTextCount for the return-application reason (up to 200 characters).
 */
public class FJEditTextCountApply extends FJEditTextCount {

    public FJEditTextCountApply(Context context, AttributeSet attrs) {
        super(context, attrs, 200);
    }
}
