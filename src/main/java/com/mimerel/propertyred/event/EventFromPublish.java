package com.mimerel.propertyred.event;

/**
 * Posted when an article has been published (323), so the community news list reloads.
 */
public class EventFromPublish {
    private int message;

    public EventFromPublish(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
