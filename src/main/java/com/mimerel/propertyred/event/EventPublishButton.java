/*
 * Bundles an int message code, an int value and a LableBean reference, all required by its single
 * constructor and each replaceable by a setter.
 */
package com.mimerel.propertyred.event;

import com.mimerel.propertyred.response.LableBean;

/**
 * @describe 发布改变键盘上的点评
 */

public class EventPublishButton {
    private int message;//标识

    private int valueContent;//传递的值

    private LableBean lableBean;

    /**
     * The two ints come first in the order message then valueContent; swapping them still
     * compiles, so callers must keep this order.
     */
    public EventPublishButton(int message, int valueContent,LableBean lableBean) {
        this.message = message;
        this.valueContent = valueContent;
        this.lableBean = lableBean;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getValueContent() {
        return valueContent;
    }

    public void setValueContent(int valueContent) {
        this.valueContent = valueContent;
    }

    public LableBean getLableBean() {
        return lableBean;
    }

    public void setLableBean(LableBean lableBean) {
        this.lableBean = lableBean;
    }
}
