package com.mimerel.propertyred.event;

/**
 * A scanned home-menu code: the menu id and the whole scanned text, for the home tab.
 */
public class SingleJumpToQrCode {
    private int message;
    private String value;

    public SingleJumpToQrCode(int message, String value) {
        this.message = message;
        this.value = value;
    }

    public int getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }
}
