/*
 * Wraps one int code, set at construction and exposed through getMsg and setMsg.
 */
package com.mimerel.propertyred.event;

/**
 * @describe 房产表单键盘提交
 */

public class EventKeyBoard {
    private int mMsg;

    public EventKeyBoard(int mMsg) {
        this.mMsg = mMsg;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
