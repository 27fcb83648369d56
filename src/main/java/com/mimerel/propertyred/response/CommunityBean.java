/*
 * Extends the face-access community with the id and display name of its shop, so one object
 * carries the inherited area and community ids together with the shop data.
 */
package com.mimerel.propertyred.response;

/**
 * A community of the community picker, with its shop.
 */
public class CommunityBean extends FaceCommunityBean {

    private String shopInfoId;
    private String shopInfoOrCommunityName;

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
