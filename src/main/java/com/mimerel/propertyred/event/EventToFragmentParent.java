package com.mimerel.propertyred.event;

/**
 * PropertyFragment asks its host for an area (3036); the answer comes back as EventToFragmentSon.
 */
public class EventToFragmentParent {
    private int message;

    public EventToFragmentParent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
