package com.mimerel.propertyred.event;

/**
 * RxBus event that sets a web page's toolbar title (message 15) to contentString.
 */
public class RxMiddleTitle {
    private int message;//标识
    private String contentString;//标题

    public RxMiddleTitle(int message, String contentString) {
        this.message = message;
        this.contentString = contentString;
    }

    public int getMessage() {
        return message;
    }

    public String getContentString() {
        return contentString;
    }
}
