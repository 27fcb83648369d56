/*
 * Carries an int code and an optional keyword string; the one-argument constructor leaves keyWord
 * null.
 */
package com.mimerel.propertyred.event;

/**
 * @describe 传递keyword
 */

public class EventSearchResult {
    private int mMsg;//发送消息的标志 0
    private String keyWord;//传递关键数

    public EventSearchResult(int mMsg, String keyWord) {
        this.mMsg = mMsg;
        this.keyWord = keyWord;
    }

    /**
     * For events with no keyword, so getKeyWord returns null unless setKeyWord is called later.
     */
    public EventSearchResult(int mMsg) {
        this.mMsg = mMsg;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }
}
