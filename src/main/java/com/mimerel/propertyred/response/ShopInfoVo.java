/*
 * Plain holder of a community id, a shop id and one shared name field, with getters and setters
 * and no checks. Each field stays null until it is set or parsed, and there is only the default
 * constructor, so parsers fill it through the setters.
 */
package com.mimerel.propertyred.response;

/**
 * The community (or shop) a user last used.
 */
public class ShopInfoVo {

    private String communityId;
    private String shopInfoId;
    private String shopInfoOrCommunityName;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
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
