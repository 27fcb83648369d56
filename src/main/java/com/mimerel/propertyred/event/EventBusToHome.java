package com.mimerel.propertyred.event;

/**
 * Sent to the home screen by the tabs: 2730 hides the toolbar's edit text, 2731 shows 完成, 2732 shows 编辑.
 */
public class EventBusToHome {
    private int message;

    public EventBusToHome(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
