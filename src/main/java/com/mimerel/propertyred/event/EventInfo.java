/*
 * Pairs an int action flag with a string message, both given to the single constructor; getMsg and
 * setMsg read and replace the string.
 */
package com.mimerel.propertyred.event;

/**
 * 发送的内容信息
 */
public class EventInfo {
    private int actionFlag;
    private String mMsg;

    public EventInfo(int actionFlag, String mMsg) {
        this.actionFlag = actionFlag;
        this.mMsg = mMsg;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }
}
