package com.mimerel.propertyred.imagespick;

import java.util.List;

/**
 * Taps on ImageShowPickerView. remainNum is the number of free places minus one.
 */
public interface ImageShowPickerListener {

    void addOnClickListener(int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);

    void delOnClickListener(int position, int remainNum);

    void longClickListener(List<ImageShowPickerBean> list, int position, int remainNum);
}
