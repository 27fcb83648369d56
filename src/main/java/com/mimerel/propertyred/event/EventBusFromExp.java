package com.mimerel.propertyred.event;

/**
 * Posted by FaceExpActivity when the face capture ends; the start screen closes on it.
 */
public class EventBusFromExp {
    private int message;

    public EventBusFromExp(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
