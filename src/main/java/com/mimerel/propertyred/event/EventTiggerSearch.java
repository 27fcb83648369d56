/*
 * Carries an int code and, optionally, a single ComKeyWordHistoryBean entry; the one-argument
 * constructor leaves the entry null.
 */
package com.mimerel.propertyred.event;

import com.mimerel.propertyred.response.ComKeyWordHistoryBean;

/**
 * @describe 通知历史关键字
 */

public class EventTiggerSearch {
    private int mMsg;//发送消息的标志
    private ComKeyWordHistoryBean keyWordHistoryBean;

    /**
     * Stores the given bean reference as is, so the receiver works on the same entry object the
     * sender holds.
     */
    public EventTiggerSearch(int mMsg, ComKeyWordHistoryBean keyWordHistoryBean) {
        this.mMsg = mMsg;
        this.keyWordHistoryBean = keyWordHistoryBean;
    }

    public EventTiggerSearch(int mMsg) {
        this.mMsg = mMsg;
    }

    public ComKeyWordHistoryBean getKeyWordHistoryBean() {
        return keyWordHistoryBean;
    }

    public void setKeyWordHistoryBean(ComKeyWordHistoryBean keyWordHistoryBean) {
        this.keyWordHistoryBean = keyWordHistoryBean;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
