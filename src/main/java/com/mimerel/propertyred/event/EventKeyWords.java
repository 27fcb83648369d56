/*
 * Carries an int action code and, optionally, a list of ComKeyWordHistoryBean entries; the
 * one-argument constructor leaves the list null.
 */
package com.mimerel.propertyred.event;

import com.mimerel.propertyred.response.ComKeyWordHistoryBean;

import java.util.ArrayList;

/**
 * @describe 传递历史关键字
 */

public class EventKeyWords {
    private int mMsg;//action的
    private ArrayList<ComKeyWordHistoryBean> keywordsList;


    public ArrayList<ComKeyWordHistoryBean> getKeywordsList() {
        return keywordsList;
    }

    public void setKeywordsList(ArrayList<ComKeyWordHistoryBean> keywordsList) {
        this.keywordsList = keywordsList;
    }

    public EventKeyWords(int mMsg) {
        this.mMsg = mMsg;
    }

    /**
     * Keeps the caller's ArrayList itself rather than a copy, so edits to it after posting are
     * visible through getKeywordsList.
     */
    public EventKeyWords(int mMsg, ArrayList<ComKeyWordHistoryBean> keywordsList) {
        this.mMsg = mMsg;
        this.keywordsList = keywordsList;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
