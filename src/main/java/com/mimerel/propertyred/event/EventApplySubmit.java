package com.mimerel.propertyred.event;

/**
 * A return application was submitted (message 324).
 */
public class EventApplySubmit {
    private int message;

    public EventApplySubmit(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
