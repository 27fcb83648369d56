/*
 * Holds one membership card use record as read from the server. All four values are strings, so
 * createTime is text to show, not a date to compare.
 */
package com.mimerel.propertyred.response;

/**
 * A use record of the membership card (getVipCustomerRecordList).
 */
public class PersonOrderBean {

    private String vipUseRecordId;
    private String title;
    /**
     * Free text from the server, stored as given with no checks, like title.
     */
    private String useContent;
    private String createTime;

    public String getVipUseRecordId() { return vipUseRecordId; }
    public void setVipUseRecordId(String vipUseRecordId) { this.vipUseRecordId = vipUseRecordId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUseContent() { return useContent; }
    public void setUseContent(String useContent) { this.useContent = useContent; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
}
