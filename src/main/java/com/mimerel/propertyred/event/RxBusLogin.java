/*
 * Carries an int code and an optional phone string; the one-argument constructor leaves the phone
 * null.
 */
package com.mimerel.propertyred.event;

public class RxBusLogin {
    private int mMsg;//发送消息的标志
    private String yourPhone;

    public RxBusLogin(int mMsg) {
        this.mMsg = mMsg;
    }

    /**
     * Sets the phone along with the code, so getYourPhone returns it instead of null.
     */
    public RxBusLogin(int mMsg, String yourPhone) {
        this.mMsg = mMsg;
        this.yourPhone = yourPhone;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }

    public String getYourPhone() {
        return yourPhone;
    }

    public void setYourPhone(String yourPhone) {
        this.yourPhone = yourPhone;
    }
}
