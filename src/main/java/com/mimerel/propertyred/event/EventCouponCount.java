/*
 * Pairs an int action flag with a string message, both required by the single constructor and
 * replaceable through setters.
 */
package com.mimerel.propertyred.event;

/**
 * @describe 优惠券信息
 */

public class EventCouponCount {
    private int actionFlag;

    private String message;

    public EventCouponCount(int actionFlag, String message) {
        this.actionFlag = actionFlag;
        this.message = message;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    /**
     * Returns whatever string the constructor or setMessage last stored, which may be null.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
