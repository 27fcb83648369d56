package com.mimerel.propertyred.imagespick;

/**
 * A picked picture, by its file path or URL.
 */
public class ImageBean extends ImageShowPickerBean {

    private String imageShowPickerUrl;

    public ImageBean(String imageShowPickerUrl) {
        this.imageShowPickerUrl = imageShowPickerUrl;
    }

    @Override
    public String getImageShowPickerUrl() {
        return imageShowPickerUrl;
    }
}
