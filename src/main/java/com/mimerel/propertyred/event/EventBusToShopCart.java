package com.mimerel.propertyred.event;

/**
 * Sent by the home screen's toolbar to the cart tab: 2734 the edit/done text was tapped.
 */
public class EventBusToShopCart {
    private int message;

    public EventBusToShopCart(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
