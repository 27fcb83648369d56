/*
 * Wheel picker whose labels are replaced at run time by setData; it returns the label at the
 * current position.
 */
package com.mimerel.propertyred.ui.pickers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel of rent payment modes (dialoghousepaytype), filled from the server's list.
 */
public class HousePayTypePicker extends NumberPicker {

    /**
     * Holds one empty label before setData is called, so getSelected then returns an empty string.
     */
    private String[] values = {""};

    public HousePayTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    public void setData(List<String> data) {
        values = data.isEmpty() ? new String[]{""} : data.toArray(new String[0]);
        // Displayed values are cleared before the range changes, so the old array never meets the
        // new range; an empty list becomes one empty label with range 0 to 0.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    public String getSelected() {
        return values[getValue()];
    }
}
