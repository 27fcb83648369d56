package com.mimerel.propertyred.response;

/**
 * A tab of a list screen: the status code it shows and its label.
 */
public class TabsEntity {
    private final int status;
    private final String text;

    public TabsEntity(int status, String text) {
        this.status = status;
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
