/*
 * Carries an int message code, an int value and a string notice id.
 */
package com.mimerel.propertyred.event;

public class EventFromNoticeDetail {
    private int message;//标识
    private int valueContent;//传递的值
    private String noticeId;

    /**
     * Takes the notice id before the int value, the reverse of the field order; since one is a
     * String and one an int, a swapped call fails to compile.
     */
    public EventFromNoticeDetail(int message, String noticeId, int valueContent) {
        this.message = message;
        this.noticeId = noticeId;
        this.valueContent = valueContent;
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

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
