/*
 * Carries an int code from the constructor and an optional string content that stays null until
 * setContent is called.
 */
package com.mimerel.propertyred.event;

/**
 * 跳转到房产验证界面
 */
public class EventHouseAuth {


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;
    private int mMsg;

    public EventHouseAuth(int mMsg) {
        this.mMsg = mMsg;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
