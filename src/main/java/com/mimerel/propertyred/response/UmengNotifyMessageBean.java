package com.mimerel.propertyred.response;

/**
 * The "body" of a tapped push notification; only its custom extra is read.
 */
public class UmengNotifyMessageBean {
    private UmengNotifyInsideExtra extra;

    public UmengNotifyInsideExtra getExtra() {
        return extra;
    }

    public void setExtra(UmengNotifyInsideExtra extra) {
        this.extra = extra;
    }
}
