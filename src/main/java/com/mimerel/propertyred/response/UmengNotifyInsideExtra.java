package com.mimerel.propertyred.response;

/**
 * The custom extra of a push notification: what to open and the notice it names.
 */
public class UmengNotifyInsideExtra {
    private String open;
    private String noticeId;

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
