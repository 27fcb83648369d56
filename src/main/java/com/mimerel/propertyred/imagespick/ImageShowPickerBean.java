package com.mimerel.propertyred.imagespick;

/**
 * One picture shown by ImageShowPickerView: its file path or URL.
 */
public abstract class ImageShowPickerBean {

    public abstract String getImageShowPickerUrl();
}
