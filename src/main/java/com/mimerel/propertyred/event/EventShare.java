/*
 * Wraps one int code given to the constructor, with getMsg and setMsg to read or replace it.
 */
package com.mimerel.propertyred.event;

public class EventShare {
    private int mMsg;//发送消息的标志 0

    public EventShare(int mMsg) {
        this.mMsg = mMsg;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
