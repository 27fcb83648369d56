package com.mimerel.propertyred.event;

/**
 * A register form asks RegisterMainActivity for an area (3037 resident, 3038 house owner); the answer
 * comes back as EventToRegisterSon with the same message.
 */
public class EventToRegisterParent {
    private int message;

    public EventToRegisterParent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
