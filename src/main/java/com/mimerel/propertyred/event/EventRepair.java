package com.mimerel.propertyred.event;

/**
 * Tells the repair list that a repair changed (evaluated, signed, cancelled).
 */
public class EventRepair {
    private int message;

    public EventRepair(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
