package com.mimerel.propertyred.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of texts (a NumberPicker showing the given values).
 */
public class PickerView extends NumberPicker {

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the values and keeps the selection where it still fits.
     */
    public void setDataList(List<String> values) {
        int selected = Math.min(getValue(), values.size() - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.size() - 1);
        setDisplayedValues(values.toArray(new String[0]));
        setValue(selected);
    }

    public void setCanScrollLoop(boolean loop) {
        setWrapSelectorWheel(loop);
    }
}
