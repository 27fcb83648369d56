/*
 * Pairs an int message code with a string value; it has only the implicit no-argument constructor,
 * so both fields start as 0 and null until set.
 */
package com.mimerel.propertyred.event;

/**
 * 分享事件的数据源刷新的eventBus
 */
public class EventBusComPublish {
    private int message;

    private String valueContent;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getValueContent() {
        return valueContent;
    }

    public void setValueContent(String valueContent) {
        this.valueContent = valueContent;
    }
}
