/*
 * Wheel picker over ten fixed facing directions that returns the chosen label and does not wrap
 * around.
 */
package com.mimerel.propertyred.ui.pickers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel of a house's facings (dialoghouseface).
 */
public class HouseFacePicker extends NumberPicker {

    private static final String[] FACES = {"东", "南", "西", "北", "东南", "东北", "西南", "西北", "南北", "东西"};

    public HouseFacePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayedValues(FACES);
        setMinValue(0);
        setMaxValue(FACES.length - 1);
        setWrapSelectorWheel(false);
    }

    /**
     * The picker value runs from 0 to 9, so it indexes FACES directly.
     */
    public String getSelected() {
        return FACES[getValue()];
    }
}
