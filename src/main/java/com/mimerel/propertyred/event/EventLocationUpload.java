/*
 * Wraps one int code, set by the constructor and accessed through getmMsg and setmMsg.
 */
package com.mimerel.propertyred.event;

/**
 * @describe 定位添加到请求头里面
 */

public class EventLocationUpload {
    private int mMsg;//location的

    public EventLocationUpload(int mMsg) {
        this.mMsg = mMsg;
    }

    public int getmMsg() {
        return mMsg;
    }

    public void setmMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
