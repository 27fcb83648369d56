/*
 * Carries an int message code and, optionally, an ISelectAble item; the one-argument constructor
 * leaves the item null.
 */
package com.mimerel.propertyred.event;

import com.mimerel.propertyred.ui.jdselect.ISelectAble;

/**
 * 测试当前eventBus通讯
 */
public class EventBusReceiptSelector {
    private int message;
    private ISelectAble iSelectAble;

    public EventBusReceiptSelector(int message) {
        this.message = message;
    }

    /**
     * Used when a selected item accompanies the code; the item reference is stored without
     * copying.
     */
    public EventBusReceiptSelector(int message, ISelectAble iSelectAble) {
        this.message = message;
        this.iSelectAble = iSelectAble;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public ISelectAble getiSelectAble() {
        return iSelectAble;
    }

    public void setiSelectAble(ISelectAble iSelectAble) {
        this.iSelectAble = iSelectAble;
    }
}
