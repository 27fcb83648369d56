/*
 * Holds one pick-up point from a paged reply, where it sits in PickUpOutSideBean.dataList. The
 * selfMention fields carry its id, name and address.
 */
package com.mimerel.propertyred.response;

/**
 * A self pick-up point; checked is 1 for the chosen one.
 */
public class PickUpBean {

    private String selfMentionId;
    private String selfMentionName;
    private String selfMentionAddress;
    /**
     * An int flag, not a boolean. It is 0 when the reply omits it, which reads as not chosen.
     */
    private int checked;

    public String getSelfMentionId() { return selfMentionId; }
    public void setSelfMentionId(String selfMentionId) { this.selfMentionId = selfMentionId; }
    public String getSelfMentionName() { return selfMentionName; }
    public void setSelfMentionName(String selfMentionName) { this.selfMentionName = selfMentionName; }
    public String getSelfMentionAddress() { return selfMentionAddress; }
    public void setSelfMentionAddress(String selfMentionAddress) { this.selfMentionAddress = selfMentionAddress; }
    public int getChecked() { return checked; }
    public void setChecked(int checked) { this.checked = checked; }
}
