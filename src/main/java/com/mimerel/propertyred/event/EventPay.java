/*
 * Carries an int message code and an optional error string; the one-argument constructor leaves
 * errorStr null.
 */
package com.mimerel.propertyred.event;

/**
 * @describe 微信支付的事件
 * 扫一扫的返回的内容
 */

public class EventPay {
    private int message;

    public EventPay(int message) {
        this.message = message;
    }

    /**
     * Supplies the error text with the code; getErrorStr returns null for events built without it.
     */
    public EventPay(int message, String errorStr) {
        this.message = message;
        this.errorStr = errorStr;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    private String errorStr;

    public String getErrorStr() {
        return errorStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }
}
