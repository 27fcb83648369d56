/*
 * Carries an int message code plus optional strings for a community id, a shop info id, a shop or
 * community name and a content value.
 */
package com.mimerel.propertyred.event;

/**
 * 首页传递过来的eventBus的javabean
 */
public class SingleHomeEvent {


    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Set only through setCommunityId.
     */
    private String communityId;

    private int message;

    private String shopInfoId;

    private String shopInfoOrCommunityName;


    private String contentValue;


    /**
     * Sets only the code; each of the four strings stays null until its setter is called, so a
     * sender fills in what the receiver needs after construction.
     */
    public SingleHomeEvent(int message) {
        this.message = message;

    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(String shopInfoId) {
        this.shopInfoId = shopInfoId;
    }

    public String getShopInfoOrCommunityName() {
        return shopInfoOrCommunityName;
    }

    public void setShopInfoOrCommunityName(String shopInfoOrCommunityName) {
        this.shopInfoOrCommunityName = shopInfoOrCommunityName;
    }

    public String getContentValue() {
        return contentValue;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }
}
