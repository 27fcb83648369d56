/*
 * Wraps a single int code, given to the constructor and exposed through getMsg and setMsg.
 */
package com.mimerel.propertyred.event;

/**
 * @describe 提示刷新家人的数量
 */

public class EventFamily {
    private int mMsg;

    public EventFamily(int mMsg) {
        this.mMsg = mMsg;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
