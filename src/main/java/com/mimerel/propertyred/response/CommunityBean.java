package com.mimerel.propertyred.response;

/**
 * A community of the community picker.
 */
public class CommunityBean {

    private String areaId;
    private String communityId;
    private String communityName;
    private String shopInfoId;
    private String shopInfoOrCommunityName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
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
}
