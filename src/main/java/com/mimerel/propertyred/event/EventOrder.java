package com.mimerel.propertyred.event;

/**
 * Order lists reload on message 276 (an order changed: paid, cancelled, received, return applied).
 */
public class EventOrder {
    private int message;

    public EventOrder(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
