/*
 * Carries an int code and an unread-message count; the one-argument constructor leaves the count
 * at 0, which receivers cannot tell apart from a real zero.
 */
package com.mimerel.propertyred.event;

public class EventNumber {
    private int mMsg;
    private int unreadMessageNumberCount;

    public EventNumber(int mMsg) {
        this.mMsg = mMsg;
    }

    /**
     * Used when a count accompanies the code.
     */
    public EventNumber(int mMsg, int unreadMessageNumberCount) {
        this.mMsg = mMsg;
        this.unreadMessageNumberCount = unreadMessageNumberCount;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int mMsg) {
        this.mMsg = mMsg;
    }

    public int getUnreadMessageNumberCount() {
        return unreadMessageNumberCount;
    }

    public void setUnreadMessageNumberCount(int unreadMessageNumberCount) {
        this.unreadMessageNumberCount = unreadMessageNumberCount;
    }
}
